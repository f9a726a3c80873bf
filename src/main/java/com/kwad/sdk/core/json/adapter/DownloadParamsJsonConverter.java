/*
 * Maps a DownloadParams model to and from a JSONObject. read and write cast the generic JsonModel,
 * so any other model type throws ClassCastException. fromJson then fills the fields from keys made
 * by StringDecoder.decode, and toJson writes them back under the same keys in the same order. Both
 * directions use the same defaults: an empty or null string, a zero number and false are all left
 * out on write, and all come back as empty, 0 or false on read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadParamsJsonConverter implements JsonConverter {
    @Override
    public final void read(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((DownloadParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject write(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns the object it was given with the fields added, or a new object when given null.
        return toJson((DownloadParams) jsonModel, jSONObject);
    }

    /**
     * A null JSONObject returns at once, leaving every field of the model untouched, including
     * values set earlier.
     */
    private static void fromJson(DownloadParams downloadParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        downloadParams.mDownloadid = jSONObject.optString(StringDecoder.decode("", ""));
        // optString gives "" for a missing key. A value whose text equals JSONObject.NULL's string
        // form, which includes a literal "null" string, is set to "", so a missing key and a JSON
        // null both leave the field empty. The same pair of steps repeats for every string field
        // below.
        if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
            downloadParams.mDownloadid = "";
        }
        downloadParams.mAppName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
            downloadParams.mAppName = "";
        }
        downloadParams.mPkgname = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
            downloadParams.mPkgname = "";
        }
        downloadParams.mVersion = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
            downloadParams.mVersion = "";
        }
        downloadParams.mVersionCode = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
            downloadParams.mVersionCode = "";
        }
        // optLong and optInt give 0 for a missing or non-numeric key, and optBoolean gives false,
        // so the number and flag fields are overwritten on every call with a non-null object.
        downloadParams.mAppSize = jSONObject.optLong(StringDecoder.decode("", ""));
        downloadParams.mFileMd5 = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
            downloadParams.mFileMd5 = "";
        }
        downloadParams.mFileUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
            downloadParams.mFileUrl = "";
        }
        downloadParams.mAppIcon = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
            downloadParams.mAppIcon = "";
        }
        downloadParams.mShortDesc = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
            downloadParams.mShortDesc = "";
        }
        downloadParams.mTaskId = jSONObject.optInt(StringDecoder.decode("", ""));
        downloadParams.filePath = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
            downloadParams.filePath = "";
        }
        downloadParams.requestInstallPermission = jSONObject.optBoolean(StringDecoder.decode("", ""));
        downloadParams.downloadEnablePause = jSONObject.optBoolean(StringDecoder.decode("", ""));
        downloadParams.downloadPlace = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * A null target makes a fresh object; otherwise the keys are added into the caller's object,
     * which is also what gets returned.
     */
    private static JSONObject toJson(DownloadParams downloadParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings are written only when non-null and non-empty, so a null field is dropped and
        // reads back as "", not null.
        if (downloadParams.mDownloadid != null && !downloadParams.mDownloadid.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mDownloadid);
        }
        if (downloadParams.mAppName != null && !downloadParams.mAppName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mAppName);
        }
        if (downloadParams.mPkgname != null && !downloadParams.mPkgname.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mPkgname);
        }
        if (downloadParams.mVersion != null && !downloadParams.mVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mVersion);
        }
        if (downloadParams.mVersionCode != null && !downloadParams.mVersionCode.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mVersionCode);
        }
        // Example: mAppSize 0 writes no key, and fromJson's optLong then restores 0, so the round
        // trip keeps the value.
        if (downloadParams.mAppSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mAppSize);
        }
        if (downloadParams.mFileMd5 != null && !downloadParams.mFileMd5.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mFileMd5);
        }
        if (downloadParams.mFileUrl != null && !downloadParams.mFileUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mFileUrl);
        }
        if (downloadParams.mAppIcon != null && !downloadParams.mAppIcon.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mAppIcon);
        }
        if (downloadParams.mShortDesc != null && !downloadParams.mShortDesc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mShortDesc);
        }
        if (downloadParams.mTaskId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.mTaskId);
        }
        if (downloadParams.filePath != null && !downloadParams.filePath.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.filePath);
        }
        // Booleans are written only when true; false is the optBoolean default on read, so leaving
        // it out loses nothing.
        if (downloadParams.requestInstallPermission) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.requestInstallPermission);
        }
        if (downloadParams.downloadEnablePause) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.downloadEnablePause);
        }
        if (downloadParams.downloadPlace != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), downloadParams.downloadPlace);
        }
        return jSONObject;
    }
}
