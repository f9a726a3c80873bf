/*
 * Groups the app's share and app-launch actions into one object, built on the Umeng share SDK, the
 * WeChat OpenSDK and plain Android send intents. Most methods first check that the target app is
 * present, through PackageManager (isAppInstalled) or UMShareAPI.isInstall. If it is missing, they
 * show a short toast or call a NotInstalledCallback. Umeng shares are built as ShareAction chains.
 * File shares put a content Uri into a send intent and start a chooser for result with request
 * code 1014 or 1015. Many later functions only fix a platform, a package and activity pair or a
 * MIME type, then forward to shareFileToPackage, shareFileToPackageChooser, shareImageToPlatform
 * or launchWeChat.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.high.texiao.R
import com.quaronia.finevideo.utils.FileUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * 分享、跳转第三方应用相关方法
 */

object ShareHelper {

    // 缩略图边长
    const val THUMB_SIZE = 100

    /**
     * MIME type for shareFileToChooser and every share routed through shareFileToPackageChooser;
     * the direct package shares use SHARE_MIME_TYPE instead.
     */
    @JvmField
    val SECONDARY_SHARE_MIME_TYPE = StringDecoder.decode("", "")
    /**
     * Package checked by isAppInstalled before launchWeChat, shareEmojiToWeChat and the WeChat
     * file shares; those file shares also use it as the package half of the explicit component.
     */
    @JvmField
    val WECHAT_PACKAGE = StringDecoder.decode("", "")
    /**
     * Activity class paired with WECHAT_PACKAGE by shareFileToWeChat and shareFileToWeChatChooser.
     */
    @JvmField
    val WECHAT_ACTIVITY = StringDecoder.decode("", "")
    /**
     * Second activity class in the same package, used only by shareFileToWeChatSecondaryActivity.
     */
    @JvmField
    val WECHAT_SECONDARY_ACTIVITY = StringDecoder.decode("", "")
    /**
     * Package for launchPartnerApp and the partner file shares; PARTNER_APP_ACTIVITY below is the
     * class half of their component.
     */
    @JvmField
    val PARTNER_APP_PACKAGE = StringDecoder.decode("", "")
    @JvmField
    val PARTNER_APP_ACTIVITY = StringDecoder.decode("", "")
    /**
     * Package for launchExternalApp and both external-app file shares, paired with
     * EXTERNAL_APP_ACTIVITY.
     */
    @JvmField
    val EXTERNAL_APP_PACKAGE = StringDecoder.decode("", "")
    @JvmField
    val EXTERNAL_APP_ACTIVITY = StringDecoder.decode("", "")
    /**
     * Package and class pair below serve only shareFileToOtherApp and its chooser variant.
     */
    @JvmField
    val OTHER_APP_PACKAGE = StringDecoder.decode("", "")
    @JvmField
    val OTHER_APP_ACTIVITY = StringDecoder.decode("", "")
    /**
     * Package and class pair below serve only the two alt-app file shares.
     */
    @JvmField
    val ALT_APP_PACKAGE = StringDecoder.decode("", "")
    @JvmField
    val ALT_APP_ACTIVITY = StringDecoder.decode("", "")

    /**
     * 微信小程序分享
     *
     * @param context               context
     * @param thumbFilePath         本地文件路径
     * @param title                 小程序title
     * @param useInputTitle         是否使用输入的title
     * @param url                   兼容低版本的网页链接
     * @param description           小程序描述
     * @param path                  小程序路径
     * @param userName              ID
     * @param umShareListener       友盟分享、授权的listener
     */
    fun shareMiniProgram(
        context: Context,
        thumbFilePath: String,
        title: String,
        useInputTitle: Boolean,
        url: String,
        description: String,
        path: String?,
        userName: String,
        umShareListener: UMShareListener?
    ) {
        // A null path becomes an empty string, so the trim further down always has a value.
        var realPath = path
        if (realPath == null) {
            realPath = ""
        }
        val umMin = UMMin(url)
        // 兼容低版本的网页链接
        // 小程序消息封面图片
        umMin.setThumb(UMImage(context, thumbFilePath))
        // When useInputTitle is false, the title argument is ignored and a decoded constant is
        // used instead; shareMiniProgramWithDefaultTitle depends on this.
        if (useInputTitle) {
            umMin.title = title
        } else {
            umMin.title = StringDecoder.decode("", "")
        }
        // 小程序消息描述
        umMin.description = description
        // 小程序页面路径
        umMin.path = realPath.trim { it <= ' ' }
        // 小程序原始id
        umMin.userName = userName
        // Config.setMiniPreView is a global SDK switch; it is set only when ChannelConfig does not
        // report production mode.
        if (!ChannelConfig.isProductionMode()) {
            // 开启小程序预览版分享
            Config.setMiniPreView()
        }
        // The context must really be an Activity, otherwise this cast throws ClassCastException; a
        // null listener means the share result is not reported.
        ShareAction(context as Activity)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * The install check looks up the package by name; when it is found, the package's own launch
     * intent is started.
     */
    fun launchWeChat(activity: Activity) {
        if (isAppInstalled(activity, WECHAT_PACKAGE)) {
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE))
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * The UMImage is built from the path before the install check; the share sends empty text and
     * has no callback, so callers get no result.
     */
    fun shareImageToPlatform(
        activity: Activity,
        umShareAPI: UMShareAPI,
        shareMedia: SHARE_MEDIA,
        path: String,
    ) {
        val umImage = UMImage(activity, path)
        if (umShareAPI.isInstall(activity, shareMedia)) {
            ShareAction(activity).setPlatform(shareMedia)
                .withText("").withMedia(umImage).share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package; NameNotFoundException is printed
     * and yields false.
     */
    fun isAppInstalled(activity: Activity, packageName: String): Boolean {
        var pi: PackageInfo? = null
        try {
            pi = activity.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return pi != null
    }

    /**
     * Lets callers replace the default "not installed" toast; the UMImage Weibo and moments shares
     * always call it, and shareBitmapToWeChatCircle calls it when one is given.
     */
    interface NotInstalledCallback {
        fun onNotInstalled()
    }

    /**
     * Sends a local file as a WeChat emoji message with a launcher-icon thumbnail, straight
     * through the OpenSDK rather than Umeng.
     */
    fun shareEmojiToWeChat(
        activity: Activity,
        emojiPath: String,
        emojiTitle: String,
        emojiDescription: String,
    ) {
        // The file check runs before the install check, so a missing file shows its own toast even
        // when WeChat is absent.
        if (!File(emojiPath).exists()) {
            ToastUtils.showShort(R.string.toast_file_no_exists)
            return
        }
        if (isAppInstalled(activity, WECHAT_PACKAGE)) {
            // A new API object is created and registered with a decoded app id on each call, with
            // signature checking turned on.
            val wxApi = WXAPIFactory.createWXAPI(
                activity, StringDecoder.decode("", ""), true
            )
                .apply {
                    registerApp(StringDecoder.decode("", ""))
                }
            val emoji = WXEmojiObject().apply {
                // Reads the whole file from offset 0; the byte count is the file size narrowed to
                // Int.
                emojiData = FileUtils.readFileBytes(emojiPath, 0, FileUtils.getFileSize(emojiPath).toInt())
            }
            val msg = WXMediaMessage(emoji).apply {
                title = emojiTitle
                description = emojiDescription
            }
            // The launcher icon is decoded at full size, scaled to THUMB_SIZE by THUMB_SIZE
            // (100×100) with filtering, and the full-size bitmap is recycled once the scaled copy
            // exists.
            val thumb = BitmapFactory.decodeResource(
                activity.resources,
                R.mipmap.ic_launcher
            ).let {
                Bitmap.createScaledBitmap(
                    it,
                    THUMB_SIZE,
                    THUMB_SIZE,
                    true
                ).also { _ ->
                    it.recycle()
                }
            }
            // needRecycle is true, so the thumbnail is recycled right after it is compressed and
            // must not be used again.
            msg.thumbData =
                bitmapToPngBytes(thumb, true)
            // The transaction is a decoded prefix plus the current millisecond time;
            // WXSceneSession sends to a chat session, not to moments.
            wxApi.sendReq(SendMessageToWX.Req().apply {
                transaction = buildTransactionId(StringDecoder.decode("", ""))
                message = msg
                scene = SendMessageToWX.Req.WXSceneSession
            })
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * The image is set as its own thumbnail; the listener defaults to null, in which case no
     * result is reported.
     */
    fun shareImageFileToPlatform(
        activity: Activity, umShareAPI: UMShareAPI,
        shareMedia: SHARE_MEDIA, imageFile: File,
        umShareListener: UMShareListener? = null
    ) {
        if (umShareAPI.isInstall(activity, shareMedia)) {
            val umImage = UMImage(activity, imageFile).also { image ->
                image.setThumb(image)
            }
            ShareAction(activity).setPlatform(shareMedia)
                .withText("").withMedia(umImage)
                .setCallback(umShareListener).share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Shares one file with no app check: the system chooser lists every app that takes the decoded
     * send action and SECONDARY_SHARE_MIME_TYPE.
     */
    fun shareFileToChooser(activity: Activity, path: String, chooserTitle: String) {
        // The Uri comes from UriUtils.file2Uri; FLAG_ACTIVITY_NEW_TASK is set on the inner intent.
        val intent = Intent(StringDecoder.decode("", ""))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setType(SECONDARY_SHARE_MIME_TYPE)
            .putExtra(
                StringDecoder.decode("", ""),
                UriUtils.file2Uri(File(path))
            )
        // Request code 1015 is also used by shareFileToAnyApp, so onActivityResult cannot tell
        // these two shares apart.
        activity.startActivityForResult(
            Intent.createChooser(
                intent,
                chooserTitle
            ), 1015
        )

        // 输出能处理该分享的应用
        activity.packageManager.queryIntentActivities(intent, 0)
            .let {
                // Logging only: the plain intent is resolved after the chooser starts, and each
                // match logs its package, class and parent activity name; no match logs one fixed
                // message. Nothing here changes the share.
                if (it.isNotEmpty()) {
                    it.forEach { resolveInfo ->
                        val activityInfo = resolveInfo.activityInfo
                        Logger.log(
                            StringDecoder.decode("", "") + activityInfo.packageName + StringDecoder.decode(
                                "", ""
                            ) + activityInfo.name + StringDecoder.decode(
                                "", ""
                            ) + activityInfo.parentActivityName
                        )
                    }
                } else {
                    Logger.log(StringDecoder.decode("", ""))
                }
            }
    }

    /**
     * The description stored on the image is sent as the share text; when Weibo is missing the
     * callback runs and no toast is shown.
     */
    fun shareUMImageToWeibo(
        activity: Activity, umShareAPI: UMShareAPI,
        umImage: UMImage, umShareListener: UMShareListener,
        notInstalledCallback: NotInstalledCallback
    ) {
        val shareMedia = SHARE_MEDIA.SINA
        if (umShareAPI.isInstall(activity, shareMedia)) {
            ShareAction(activity).setPlatform(shareMedia)
                .withText(umImage.getDescription())
                .withMedia(umImage).setCallback(umShareListener).share()
        } else {
            notInstalledCallback.onNotInstalled()
        }
    }

    /**
     * 打开微信的小程序页面
     *
     * @param context               context
     * @param miniProgramOriginId   小程序原始ID
     * @param miniProgramPath       小程序路径
     * @param miniprogramType       小程序类型，取值 0~2
     */
    fun launchMiniProgram(
        context: Context,
        miniProgramOriginId: String,
        miniProgramPath: String?,
        miniprogramType: Int = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    ) {
        // Opens a mini program page without sharing; on bad input it returns with no request, no
        // toast and no callback.
        var realMiniProgramPath = miniProgramPath
        // The app id comes from the WEIXIN platform configuration registered with Umeng.
        val appId = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appid
        // Any empty id or a type outside 0..2 stops the call; for example, miniprogramType 3 sends
        // nothing.
        if (TextUtils.isEmpty(appId)
            || TextUtils.isEmpty(miniProgramOriginId)
            || miniprogramType < 0
            || miniprogramType > 2
        ) {
            return
        }
        // A null path becomes empty, then edge characters at or below space are trimmed.
        if (realMiniProgramPath == null) {
            realMiniProgramPath = ""
        }
        // Unlike shareEmojiToWeChat, no registerApp call is made before sendReq here.
        WXAPIFactory.createWXAPI(context, appId).let {
            it.sendReq(
                WXLaunchMiniProgram.Req().apply {
                    userName = miniProgramOriginId
                    path = realMiniProgramPath.trim { c -> c <= ' ' }
                    this.miniprogramType = miniprogramType
                }
            )
        }
    }

    /**
     * Same launch-or-toast pattern as launchWeChat, using PARTNER_APP_PACKAGE.
     */
    fun launchPartnerApp(activity: Activity) {
        if (isAppInstalled(activity, PARTNER_APP_PACKAGE)) {
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage(PARTNER_APP_PACKAGE))
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * 分享 UMImage 到微信朋友圈
     *
     * @param activity
     * @param umShareApi
     * @param umImage
     * @param umShareListener
     */
    fun shareUMImageToWeChatCircle(
        activity: Activity, umShareApi: UMShareAPI,
        umImage: UMImage, umShareListener: UMShareListener,
        notInstalledCallback: NotInstalledCallback
    ) {
        // Missing moments support goes to the callback, never to a toast.
        val shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareApi.isInstall(activity, shareMedia)) {
            ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umImage).setCallback(umShareListener).share()
        } else {
            notInstalledCallback.onNotInstalled()
        }
    }

    /**
     * 分享 Bitmap 到微信朋友圈
     *
     * @param activity
     * @param umShareApi
     * @param bitmap
     * @param umShareListener
     * @param notInstalledCallback
     */
    fun shareBitmapToWeChatCircle(
        activity: Activity, umShareApi: UMShareAPI,
        bitmap: Bitmap, umShareListener: UMShareListener,
        notInstalledCallback: NotInstalledCallback?
    ) {
        // Three outcomes: installed shares the bitmap with itself as thumbnail, a non-null
        // callback is called, and otherwise the toast is shown.
        val shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareApi.isInstall(activity, shareMedia)) {
            val umImage = UMImage(activity, bitmap).also { image ->
                image.setThumb(image)
            }
            ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umImage).setCallback(umShareListener).share()
        } else if (notInstalledCallback != null) {
            notInstalledCallback.onNotInstalled()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * The image is built from the file before the install check; the file is its own thumbnail.
     */
    fun shareFileToWeChatCircle(
        activity: Activity, file: File,
        umShareApi: UMShareAPI, umShareListener: UMShareListener
    ) {
        val umImage = UMImage(activity, file).also { image ->
            image.setThumb(image)
        }
        val shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareApi.isInstall(activity, shareMedia)) {
            ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(umImage).setCallback(umShareListener).share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Compresses to PNG at quality 100, which PNG treats as lossless; recycling happens after
     * compress, so the bytes are already in the stream.
     */
    fun bitmapToPngBytes(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        // Closing a ByteArrayOutputStream does nothing to the collected bytes; the IOException
        // branch only prints.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Sends a file to one named activity through a chooser; only the package is checked for
     * installation, not the class name.
     */
    fun shareFileToPackage(
        activity: Activity, mimeType: String,
        path: String, chooserTitle: String,
        packageName: String, className: String
    ) {
        // setComponent names the target outright, so the chooser wraps an explicit intent; the
        // request code here is 1014.
        if (isAppInstalled(activity, packageName)) {
            activity.startActivityForResult(
                Intent.createChooser(
                    Intent(StringDecoder.decode("", ""))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage(packageName)
                        .setType(mimeType)
                        .setComponent(
                            ComponentName(packageName, className)
                        )
                        .putExtra(
                            StringDecoder.decode("", ""),
                            UriUtils.file2Uri(File(path))
                        ), chooserTitle
                ), 1014
            )
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Shares a web link with a title, description and thumbnail taken from a local image path.
     */
    fun shareWebPage(
        activity: Activity, umShareAPI: UMShareAPI,
        shareMedia: SHARE_MEDIA, path: String,
        title: String, thumbImgPath: String,
        shareDes: String?, umShareListener: UMShareListener
    ) {
        // A null description becomes an empty string before UMWeb is built.
        var realShareDes = shareDes
        if (realShareDes == null) {
            realShareDes = ""
        }
        if (umShareAPI.isInstall(activity, shareMedia)) {
            val umWeb = UMWeb(
                path, title, realShareDes, UMImage(activity, thumbImgPath)
            )
            ShareAction(activity).setPlatform(shareMedia)
                .withMedia(umWeb).setCallback(umShareListener).share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Same as shareFileToChooser but uses SHARE_MIME_TYPE and logs no handlers; no app is checked.
     */
    fun shareFileToAnyApp(activity: Activity, path: String, chooserTitle: String) {
        activity.startActivityForResult(
            Intent.createChooser(
                Intent(
                    StringDecoder.decode("", "")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setType(
                        SHARE_MIME_TYPE
                    ).putExtra(
                        StringDecoder.decode("", ""),
                        UriUtils.file2Uri(File(path))
                    ), chooserTitle
            ), 1015
        )
    }

    /**
     * Launch-or-toast for EXTERNAL_APP_PACKAGE.
     */
    fun launchExternalApp(activity: Activity) {
        if (isAppInstalled(activity, EXTERNAL_APP_PACKAGE)) {
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage(EXTERNAL_APP_PACKAGE))
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Differs from shareFileByPackage only in using SECONDARY_SHARE_MIME_TYPE.
     */
    fun shareFileToPackageChooser(
        activity: Activity, path: String,
        chooserTitle: String, packageName: String,
        className: String
    ) {
        shareFileToPackage(
            activity, SECONDARY_SHARE_MIME_TYPE,
            path, chooserTitle, packageName, className
        )
    }

    /**
     * Direct share to the alt app pair with SHARE_MIME_TYPE.
     */
    fun shareFileToAltApp(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, ALT_APP_PACKAGE, ALT_APP_ACTIVITY
        )
    }

    /**
     * Direct share to the partner app pair with SHARE_MIME_TYPE.
     */
    fun shareFileToPartnerApp(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(activity, SHARE_MIME_TYPE, path, chooserTitle, PARTNER_APP_PACKAGE, PARTNER_APP_ACTIVITY)
    }

    /**
     * Local image to SINA through shareImageToPlatform, with no callback.
     */
    fun shareImageToWeibo(activity: Activity, umShareAPI: UMShareAPI, imagePath: String) {
        shareImageToPlatform(activity, umShareAPI, SHARE_MEDIA.SINA, imagePath)
    }

    fun shareImageToWeChat(activity: Activity, umShareAPI: UMShareAPI, imagePath: String) {
        shareImageToPlatform(activity, umShareAPI, SHARE_MEDIA.WEIXIN, imagePath)
    }

    fun shareFileToWeChat(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, WECHAT_PACKAGE, WECHAT_ACTIVITY
        )
    }

    fun shareFileToOtherApp(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, OTHER_APP_PACKAGE, OTHER_APP_ACTIVITY
        )
    }

    fun shareFileToPartnerAppChooser(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackageChooser(activity, path, chooserTitle, PARTNER_APP_PACKAGE, PARTNER_APP_ACTIVITY)
    }

    /**
     * Appends the current millisecond time to type, for example "img" at 12345 ms gives
     * "img12345"; a null type gives only the digits.
     */
    fun buildTransactionId(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * Alt app pair with the secondary MIME type.
     */
    fun shareFileToAltAppChooser(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackageChooser(
            activity, path, chooserTitle,
            ALT_APP_PACKAGE, ALT_APP_ACTIVITY
        )
    }

    /**
     * Local image to QQ through shareImageToPlatform.
     */
    fun shareImageToQQ(activity: Activity, umShareAPI: UMShareAPI, imagePath: String) {
        shareImageToPlatform(activity, umShareAPI, SHARE_MEDIA.QQ, imagePath)
    }

    /**
     * Goes through shareFileByPackage, so it reaches the same shareFileToPackage call as
     * shareFileToExternalAppDirect.
     */
    fun shareFileToExternalApp(activity: Activity, path: String, chooserTitle: String) {
        shareFileByPackage(activity, path, chooserTitle, EXTERNAL_APP_PACKAGE, EXTERNAL_APP_ACTIVITY)
    }

    /**
     * 微信小程序分享，使用默认title
     *
     * @param context               context
     * @param thumbFilePath         本地文件路径
     * @param title                 小程序title，不会被使用
     * @param url                   兼容低版本的网页链接
     * @param description           小程序描述
     * @param path                  小程序路径
     * @param miniProgramOriginId   原始ID
     * @param umShareListener       友盟分享、授权的listener
     */
    fun shareMiniProgramWithDefaultTitle(
        context: Context, thumbFilePath: String,
        title: String, url: String, description: String, path: String?,
        miniProgramOriginId: String, umShareListener: UMShareListener?
    ) {
        // Passes useInputTitle false, so the given title never reaches the message.
        shareMiniProgram(
            context, thumbFilePath, title,
            false, url, description, path,
            miniProgramOriginId, umShareListener
        )
    }

    /**
     * WeChat pair with the secondary MIME type.
     */
    fun shareFileToWeChatChooser(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackageChooser(activity, path, chooserTitle, WECHAT_PACKAGE, WECHAT_ACTIVITY)
    }

    /**
     * EXTERNAL_APP_PACKAGE and EXTERNAL_APP_ACTIVITY with SHARE_MIME_TYPE.
     */
    fun shareFileToExternalAppDirect(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, EXTERNAL_APP_PACKAGE, EXTERNAL_APP_ACTIVITY
        )
    }

    /**
     * Other app pair with the secondary MIME type.
     */
    fun shareFileToOtherAppChooser(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackageChooser(
            activity, path, chooserTitle, OTHER_APP_PACKAGE, OTHER_APP_ACTIVITY
        )
    }

    /**
     * Local image to WEIXIN_CIRCLE through shareImageToPlatform.
     */
    fun shareImageToWeChatMoments(activity: Activity, umShareAPI: UMShareAPI, imagePath: String) {
        shareImageToPlatform(activity, umShareAPI, SHARE_MEDIA.WEIXIN_CIRCLE, imagePath)
    }

    /**
     * Same package as shareFileToWeChat, but targets WECHAT_SECONDARY_ACTIVITY.
     */
    fun shareFileToWeChatSecondaryActivity(activity: Activity, path: String, chooserTitle: String) {
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, WECHAT_PACKAGE, WECHAT_SECONDARY_ACTIVITY
        )
    }

    /**
     * 通过指定应用的页面分享文件
     *
     * @param activity
     * @param path
     * @param chooserTitle
     */
    fun shareFileByPackage(
        activity: Activity, path: String, chooserTitle: String,
        packageName: String, className: String
    ) {
        // Fixes SHARE_MIME_TYPE and forwards the caller's package and class.
        shareFileToPackage(
            activity, SHARE_MIME_TYPE,
            path, chooserTitle, packageName, className
        )
    }

    /**
     * Declared last, but the object is fully initialized before any of its functions run, so every
     * caller sees it set.
     */
    @JvmField
    val SHARE_MIME_TYPE =
        StringDecoder.decode("", "")

    // The names the screens call these shares by.
    fun shareFileToWeChatFriend(activity: Activity, path: String, chooserTitle: String) = shareFileToWeChat(activity, path, chooserTitle)

    /**
     * Forwards to the WeChat chooser share with the secondary MIME type.
     */
    fun shareFileToWeChatFriendChooser(activity: Activity, path: String, chooserTitle: String) = shareFileToWeChatChooser(activity, path, chooserTitle)

    /**
     * Moments file shares go to WECHAT_SECONDARY_ACTIVITY, not the default WeChat activity.
     */
    fun shareFileToWeChatMoments(activity: Activity, path: String, chooserTitle: String) = shareFileToWeChatSecondaryActivity(activity, path, chooserTitle)

    /**
     * Only starts WeChat's launch intent; nothing is shared.
     */
    fun openWeChatMoments(activity: Activity) = launchWeChat(activity)

    /**
     * Forwards to the partner app direct share.
     */
    fun shareFileToQQ(activity: Activity, path: String, chooserTitle: String) = shareFileToPartnerApp(activity, path, chooserTitle)

    /**
     * Forwards to the partner app share with the secondary MIME type.
     */
    fun shareFileToQQChooser(activity: Activity, path: String, chooserTitle: String) = shareFileToPartnerAppChooser(activity, path, chooserTitle)

    /**
     * Forwards to the EXTERNAL_APP_PACKAGE and EXTERNAL_APP_ACTIVITY direct share.
     */
    fun shareFileToWeiboDirect(activity: Activity, path: String, chooserTitle: String) = shareFileToExternalAppDirect(activity, path, chooserTitle)

    /**
     * Forwards to the open chooser with logging and request code 1015.
     */
    fun shareFileToAnyAppChooser(activity: Activity, path: String, chooserTitle: String) = shareFileToChooser(activity, path, chooserTitle)
}
