/*
 * Reads and writes the four integer settings of InstallActivateReminderConfig. Reading uses optInt
 * with a fallback parsed from a decoded string, so absent keys get that fallback instead of 0.
 * Writing puts all four values, zeros included, so the output always carries every key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InstallActivateReminderConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((InstallActivateReminderConfigItem.InstallActivateReminderConfig) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((InstallActivateReminderConfigItem.InstallActivateReminderConfig) jsonModel,jsonObject);
    }

    private static void readFields(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        // The fallback is built by new Integer on the decoded text each time the field is read. If
        // that text is not a valid integer, the constructor throws NumberFormatException and
        // parsing stops at this field.
        installActivateReminderConfig.noticeTotalCount=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());
        installActivateReminderConfig.perAppNoticeCount=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());
        installActivateReminderConfig.noticeAppearTime=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());
        installActivateReminderConfig.noticeContinueTime=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());

    }

    private static JSONObject writeFields(InstallActivateReminderConfigItem.InstallActivateReminderConfig installActivateReminderConfig,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        // There is no zero check here, unlike parsers that drop defaults, because a 0 left out
        // would read back as the fallback rather than staying 0.
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),installActivateReminderConfig.noticeTotalCount);
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),installActivateReminderConfig.perAppNoticeCount);
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),installActivateReminderConfig.noticeAppearTime);
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),installActivateReminderConfig.noticeContinueTime);
        return jsonObject;
    }
}
