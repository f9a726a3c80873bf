package unnamed

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ServiceUtils
import com.quaronia.finevideo.AppContext
import java.io.File

object CameraUtils {
    /** A new file for the camera's picture, in the app's pictures folder. */
    fun getCaptureFile(): File? {
        val dir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        dir.mkdirs()
        return File(dir, "capture_" + System.currentTimeMillis() + ".jpg")
    }

    /** Opens the camera to take a picture into [file]; the result comes to [requestCode]. */
    fun openCamera(activity: Activity, file: File, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}

/** Whether a screen hides its content from screenshots: none does. */
object SecureWindowConfig {
    fun shouldAddWindowFlag(): Boolean = false
}

object ServiceChecker {
    fun isRunning(service: Class<out Service>): Boolean = ServiceUtils.isServiceRunning(service)
}

object Md5Utils {
    /** The file's MD5 digest in Base64, or null when it can't be read. */
    fun getFileMd5(file: File): String? = EncryptUtils.encryptMD5File(file)?.let { Base64.encodeToString(it, Base64.DEFAULT) }
}

/** Opens the app's page in the installed app market, for the user to rate it. */
object MarketNavigator {
    fun open(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}

typealias NetworkChecker = NetworkUtils
typealias NetworkHelper = NetworkUtils
