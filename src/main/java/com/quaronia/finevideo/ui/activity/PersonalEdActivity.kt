/*
 * Edits the signed-in user's profile and sends the changes through PersonEdPresenter. A new avatar
 * comes from the camera, the album or EasyPhoto. Camera and album images go through a crop step
 * keyed by request codes 1001, 1000 and 1002, while EasyPhoto images are compressed instead. The
 * final file is uploaded to an OSS bucket, and its public URL is kept for the save request. The
 * hasChanges flag is shared by every editor: each edit sets it, bindUserInfo and a successful save
 * clear it, and close or back ask hasUnsavedChanges first. Profile data comes from cached login
 * info, or from a presenter request that is answered in onResult.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.CityModel
import com.quaronia.finevideo.mvp.model.DistrictModel
import com.quaronia.finevideo.mvp.model.ProvinceModel
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.utils.DialogUtils
import com.quaronia.finevideo.utils.EasyPhoto

import java.io.File

import kotlinx.android.synthetic.main.activity_person_info.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import top.zibin.luban.OnCompressListener

import unnamed.AddressPicker
import unnamed.AdConfig
import unnamed.AppEventBus
import unnamed.CacheConfig
import unnamed.ConfigKeys
import unnamed.EditSessionManager
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.ImageCompressor
import unnamed.KeyboardHelper
import unnamed.NetworkHelper
import unnamed.ResultContract
import unnamed.StringDecoder

/**
 * Implements View.OnClickListener so initView can route all six clickable views to onClick, and
 * ResultCallback so presenter responses arrive in onResult.
 */
class PersonalEdActivity : BaseMvpActivity(), View.OnClickListener, ResultContract.ResultCallback {

    /**
     * Dirty flag checked on save and on leaving. Save refuses with a toast while it is false, and
     * close or back show a discard dialog while it is true.
     */
    var hasChanges = false

    var loginInfo: LoginResponse? = null
    /**
     * Public URL of the last avatar upload that completed. It stays null until one succeeds and is
     * sent as it stands in UpdateUserRequest.
     */
    var uploadedUrl: String? = null
    /**
     * Working image shared by the camera, album, crop and upload steps; each step reads whatever
     * the previous step stored here.
     */
    var photoFile: File? = null
    /**
     * Computed in bindUserInfo and reused after an upload, so both avatar loads pass the same VIP
     * flag to the loader.
     */
    var isVip: Boolean = false

    /**
     * Set only by the address picker, so these stay null in the update request when no address is
     * picked, even if bindUserInfo showed one.
     */
    var province: String? = null
    var city: String? = null
    var district: String? = null

    /**
     * Remembers which view was passed to showPhotoChoice, so the dialog's positive callback can
     * branch on its id.
     */
    var clickedView: View? = null

    /**
     * Created on first access; initView attaches this activity to it before any request is sent.
     */
    val presenterHolder by lazy { PersonEdPresenter() }

    /**
     * Once EasyPhoto hands over a file, it is compressed. Only a compressed file that exists on
     * disk replaces photoFile and starts an upload; compression errors are dropped.
     */
    val photoPicker by lazy {
        EasyPhoto()
            .setOnFileReady { inputFile ->
                ImageCompressor.compress(
                    this,
                    inputFile.absolutePath,
                    object : OnCompressListener {
                        override fun onStart() {}
                        override fun onSuccess(compressed: File?) {
                            if (compressed != null && compressed.exists()) {
                                photoFile = compressed
                                uploadPhoto()
                            }
                        }
                        override fun onError(e: Throwable?) {}
                    }
                )
            }
    }

    /**
     * Permission handling is left to EditSessionManager; showPhotoChoice runs only from its
     * callback, with the view that callback passes back.
     */
    private fun checkPermissionAndPick(source: View) {
        EditSessionManager.getInstance().checkPermission(this, source) { view ->
            showPhotoChoice(view)
        }
    }

    /**
     * Dismisses the session manager's dialog, then offers two options. On positive,
     * R.id.tv_take_photo prepares a timestamped file and opens the camera, R.id.tv_select_album
     * hands off to EasyPhoto, and any other id does nothing.
     */
    fun showPhotoChoice(view: View) {
        EditSessionManager.getInstance().dismissDialog()
        clickedView = view
        showOptionDialog(
            options = listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            title = StringDecoder.decode("", ""),
           onPositive =  {
                when (clickedView?.id) {
                    R.id.tv_take_photo -> {
                        val file = createPhotoFile()
                        // createPhotoFile returns null when no external files directory is
                        // available; the camera is then not opened.
                        if (file != null) {
                            photoFile = file
                            openCamera(file)
                        }
                    }
                    R.id.tv_select_album -> photoPicker.pickFromAlbum(this)
                }
           },
            onNegative = {},
            showCancel = true
        )
    }

    /**
     * Passes a URI for the prepared file as an extra so the capture is written there; the result
     * comes back with request code 1001.
     */
    private fun openCamera(file: File) {
        val intent = Intent(StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), toCaptureUri(file))
        startActivityForResult(intent, 1001)
    }

    /**
     * Starts a picker on the external images collection; the result comes back with request code
     * 1000.
     */
    private fun openAlbum() {
        val intent = Intent(
            StringDecoder.decode("", ""),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""))
        startActivityForResult(intent, 1000)
    }

    /**
     * Empty nickname or description fields leave the current view text in place. Gender 1 and 2
     * map to two labels and any other value to a third. The address shows only when both province
     * and city are non-empty, joined with no separator: province "A" and city "B" show "AB".
     */
    private fun bindUserInfo(info: LoginResponse) {
        isVip = isVipUser(info)
        if (isNotEmptyText(info.avatarUrl)) {
            GlideImageLoader.loadEmptyHeadColored(this, info.avatarUrl, iv_mine_head, true, isVip)
        } else {
            iv_mine_head.setImageResource(R.mipmap.ic_empty_head)
        }

        if (!isEmptyText(info.nickname)) {
            tv_mine_nike.text = info.nickname
        }

        tv_mine_sex.text = when (info.gender) {
            1 -> StringDecoder.decode("", "")
            2 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }

        if (!isEmptyText(info.province) && !isEmptyText(info.city)) {
            tv_mine_address.text = "${info.province}${info.city}"
        }
        if (!isEmptyText(info.describe)) {
            et_mine_des.setText(info.describe)
        }
        // Setting the description above fires the TextWatcher, which sets hasChanges, so the flag
        // is cleared last to keep a freshly loaded form from counting as edited.
        hasChanges = false
    }

    /**
     * Takes the bucket name from CacheConfig, which onHttpResult fills from server config.
     */
    private fun uploadPhoto() {
        val bucketName = CacheConfig.getValue(StringDecoder.decode("", ""))
        val file = photoFile!!
        val fileName = FileUtils.getFileName(file)
        val filePath = file.absolutePath
        uploadToOss(bucketName, fileName, filePath)
    }

    /**
     * The object key is a prefix, then the current millis, then the extension returned by
     * FileUtils. So an upload at millis 1700000000000 gets the prefix followed by 1700000000000
     * and the extension, and uploads in different milliseconds get different keys.
     */
    private fun uploadToOss(bucketName: String?, fileName: String?, filePath: String) {
        val endPoint = CacheConfig.getValue(StringDecoder.decode("", ""))
        val objectKey = StringDecoder.decode("", "") +
                System.currentTimeMillis() + "" +
                FileUtils.getFileExtension(filePath)

        val put = PutObjectRequest(bucketName, objectKey, filePath)
        val meta = ObjectMetadata()
        meta.setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        meta.setHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        put.setMetadata(meta)

        // putObject blocks, so it runs on Dispatchers.IO; the result is handled back on the main
        // dispatcher. When the OSS client is null the let block is skipped and nothing changes,
        // and exceptions are only printed. On success the URL is built from bucket, endpoint and
        // key, stored, marked as a change and shown in the avatar view.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { AppContext.config.getApp().getOssClient()?.putObject(put) }?.let { _ ->
                    val fullUrl = StringDecoder.decode("", "") + bucketName + "" + endPoint + "" + objectKey
                    uploadedUrl = fullUrl
                    hasChanges = true
                    GlideImageLoader.loadEmptyHeadColored(this@PersonalEdActivity, fullUrl, iv_mine_head, true, isVip)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles two tags. One carries a LoginResponse, which is stored and bound if non-null. The
     * other reports the update: only code 0 shows a toast, posts event 10002 and finishes, while
     * any other code leaves the screen open with the edits kept.
     */
    override fun onResult(tag: String, result: IHttpResult<*>) {
        if (tag == StringDecoder.decode("", "")) {
            // This tag's result is cast to HttpResult; any other IHttpResult here would throw
            // ClassCastException.
            val data = (result as HttpResult<*>).data as LoginResponse?
            loginInfo = data
            if (data != null) bindUserInfo(data)
        } else if (tag == StringDecoder.decode("", "")) {
            if (result.code == 0) {
                showToast(StringDecoder.decode("", ""))
                AppEventBus.getDefault().post(EventMessage<Any>(10002))
                // Cleared before finish so the saved form is not treated as unsaved.
                hasChanges = false
                finish()
            }
        }
    }

    /**
     * Does nothing when buildCropIntent gives no intent; otherwise the crop result comes back with
     * request code 1002.
     */
    private fun startCropActivity(file: File) {
        val intent = buildCropIntent(file) ?: return
        startActivityForResult(intent, 1002)
    }

    /**
     * Creates the directory if it is missing, and returns null when getExternalFilesDir does.
     */
    private fun getPhotoDir(): File? {
        val dir = AppContext.config.getApp().getExternalFilesDir(
            StringDecoder.decode("", "")
        ) ?: return null
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    // 1000: album pick, 1001: camera capture, 1002: crop
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 1001, the file prepared in showPhotoChoice goes to cropping whenever it exists on
        // disk.
        if (requestCode == 1001 && photoFile != null && photoFile!!.exists()) {
            photoFile?.let { startCropActivity(it) }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Returns without change when the album result has no URI; if uri2File yields no
            // existing file, nothing happens either.
            val uri = data?.data ?: return
            val f = UriUtils.uri2File(uri)
            if (f != null && f.exists()) {
                photoFile = f
                startCropActivity(photoFile!!)
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // After cropping, uploads whatever photoFile now holds, as long as it still exists.
            if (photoFile != null && photoFile!!.exists()) uploadPhoto()
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.iv_mine_close -> {
                // When there are changes, hasUnsavedChanges has already shown its dialog; that
                // dialog's confirm button does the finishing.
                if (hasUnsavedChanges()) {
                    return
                }
                finish()
            }
            R.id.iv_mine_ok -> {
                if (!hasChanges) {
                    showToast(StringDecoder.decode("", ""))
                    return
                }
                // Turns the shown label back into a code: 1 or 2 for the two matching labels and 0
                // otherwise, the reverse of bindUserInfo's mapping.
                var sex = 0
                val sexText = tv_mine_sex.text.toString()
                if (sexText == StringDecoder.decode("", "")) sex = 1
                else if (sexText == StringDecoder.decode("", "")) sex = 2

                // District keeps its last picked value, and uploadedUrl is null unless an upload
                // succeeded.
                val request = UpdateUserRequest(
                    uploadedUrl,
                    sex,
                    tv_mine_nike.text.toString(),
                    province,
                    city,
                    district,
                    et_mine_des.text.toString()
                )
                presenterHolder.updateUser(request)
            }
            R.id.iv_mine_head -> checkPermissionAndPick(v )
            R.id.tv_mine_address -> {
                // p and c are dereferenced with !!, so the picker must supply both; a null
                // district keeps the earlier value. The label updates only when both names are
                // non-null, but hasChanges is set either way.
                AddressPicker(this) { p: ProvinceModel?, c: CityModel?, d: DistrictModel? ->
                    province = p!!.name
                    city = c!!.name
                    if (d != null) district = d.name
                    if (p.name != null && c.name != null) {
                        tv_mine_address.text = "${p.name}${c.name}"
                    }
                    hasChanges = true
                }.show()
            }
            R.id.ll_mine_sex -> {
                // Sets the first label, then overwrites it for item 0 or 1; any other index keeps
                // the first label.
                showSingleChoice(R.array.gender) { _, which: Int ->
                    tv_mine_sex.setText(StringDecoder.decode("", ""))
                    if (0 == which) tv_mine_sex.setText(StringDecoder.decode("", ""))
                    if (1 == which) tv_mine_sex.setText(StringDecoder.decode("", ""))
                    hasChanges = true
                }
            }
            R.id.ll_mine_nike -> {
                val originalText = tv_mine_nike.text.toString()
                DialogUtils.showInput(
                    v.context,
                    originalText,
                    object : DialogUtils.OnInputListener {
                        // Empty input and input longer than 10 characters get a toast and return
                        // false; 10 characters pass and 11 fail. Only accepted text updates the
                        // label and marks a change.
                        override fun onConfirm(content: String?): Boolean {
                            if (isEmptyText(content)) {
                                showToast(getString(R.string.toast_nickname_can_not_null))
                                return false
                            }
                            if (content!!.length > 10) {
                                showToast(getString(R.string.toast_nickname_can_not_more_than8))
                                return false
                            }
                            tv_mine_nike.text = content
                            hasChanges = true
                            return true
                        }

                        override fun onDismiss() {
                        }
                    }
                )
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view each time the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        KeyboardHelper.hideKeyboard(this, this.currentFocus)
    }

    /**
     * The file name is a prefix, the current millis and a suffix; returns null when there is no
     * photo directory.
     */
    private fun createPhotoFile(): File? {
        val dir = getPhotoDir() ?: return null
        return File(dir, StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""))
    }

    override fun getLayoutId(): Int = R.layout.activity_person_info

    /**
     * Wires click handling for six views and attaches the presenter before any request. The
     * description watcher shows the current length plus a suffix and marks a change on every edit.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ll_mine_nike.setOnClickListener(this)
        ll_mine_sex.setOnClickListener(this)
        iv_mine_close.setOnClickListener(this)
        iv_mine_head.setOnClickListener(this)
        tv_mine_address.setOnClickListener(this)
        iv_mine_ok.setOnClickListener(this)
        presenterHolder.attachView(this)
        setTitleText(StringDecoder.decode("", ""))
        et_mine_des.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_mine_number.text = et_mine_des.text.length.toString() + StringDecoder.decode("", "")
                hasChanges = true
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // On a 2G mobile network, fresh user info is requested from the presenter; otherwise the
        // cached login info is bound directly. With no cached login info neither step runs and the
        // form stays empty.
        loginInfo = AdConfig.getLoginInfo()
        loginInfo?.let {
            if (!NetworkHelper.isMobile2G(AppContext.config.getApp())) {
                bindUserInfo(it)
            } else {
                presenterHolder.getUserInfo(UserDeRequest(AdConfig.getUserId()))
            }
        }
    }

    override fun getSensorEventId(): String? =
        getString(R.string.sensor_event_id_edit_info)

    override fun getSensorTitle(): String? =
        getString(R.string.sensor_title_edit_info)

    override fun getSensorSource(): String? = null

    /**
     * While there are unsaved changes, only the dialog shows and super.onBackClick is skipped.
     */
    override fun onBackClick() {
        if (hasUnsavedChanges()) {
            return
        }
        super.onBackClick()
    }

    /**
     * From API 24 (N) on, it uses a FileProvider content URI whose authority is built from the
     * package name, because file URIs cannot be shared with other apps there; older versions use
     * Uri.fromFile.
     */
    private fun toCaptureUri(outFile: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val c = AppContext.config
            FileProvider.getUriForFile(c.getApp(), c.getApp().packageName + StringDecoder.decode("", ""), outFile)
        } else Uri.fromFile(outFile)
    }

    /**
     * On N and above, grants read and write permission on the FileProvider URI so the crop app can
     * use it. The same URI is also put in as an extra, along with integer extras of 1 and 1 and
     * the JPEG format name.
     */
    private fun buildCropIntent(backgroundFile: File): Intent? {
        val uri = toCropUri(backgroundFile) ?: return null
        val intent = Intent(StringDecoder.decode("", ""))
        intent.setDataAndType(uri, StringDecoder.decode("", ""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        intent.putExtra(StringDecoder.decode("", ""), uri)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), true)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), false)
        intent.putExtra(StringDecoder.decode("", ""), Bitmap.CompressFormat.JPEG.toString())
        return intent
    }

    /**
     * Same conversion as toCaptureUri, so the crop step gets a URI of the same form.
     */
    private fun toCropUri(outFile: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val c = AppContext.config
            FileProvider.getUriForFile(c.getApp(), c.getApp().packageName + StringDecoder.decode("", ""), outFile)
        } else Uri.fromFile(outFile)
    }

    /**
     * With changes, shows a confirm dialog and returns true so callers return early. The positive
     * button clears hasChanges and finishes; the other button has no listener, so the screen
     * stays.
     */
    private fun hasUnsavedChanges(): Boolean {
        if (hasChanges) {
            showConfirmDialog(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                DialogInterface.OnClickListener { _, _ ->
                    hasChanges = false
                    finish()
                },
                StringDecoder.decode("", ""),
                null
            )
            return true
        }
        return false
    }

    /**
     * Acts only when the config key matches, the value is non-empty and the tag matches. It parses
     * the value as JSON, copies six fields into CacheConfig for the upload code to read, then
     * refreshes app data. optString gives an empty string for a missing field, and malformed JSON
     * is caught and ignored.
     */
    override fun onHttpResult(configKey: String, tag: String, result: HttpResult<*>) {
        if (configKey == ConfigKeys.getConfigKey()) {
            val getConfigResponse = result.data as GetConfigResponse
            if (isNotEmptyText(getConfigResponse.value) && tag == StringDecoder.decode("", "")) {
                try {
                    val value = JSONObject(getConfigResponse.value)
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    CacheConfig.putValue(StringDecoder.decode("", ""), value.optString(StringDecoder.decode("", "")))
                    AppContext.config.getApp().refreshAppData()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * VIP needs a positive vip value and a non-empty expiry text; a null info counts as not VIP.
     */
    private fun isVipUser(info: LoginResponse?): Boolean {
        return info != null && info.vip > 0 && isNotEmptyText(info.vipExpireTime)
    }
}
