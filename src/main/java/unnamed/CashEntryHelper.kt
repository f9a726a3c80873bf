package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.module.newuser.NewUserCashProgressDialog

/** Opens the new-user cash entry: the progress popup with the balance, the tasks and the withdrawal. */
object CashEntryHelper {
    fun show(context: Context) {
        (context as? AppCompatActivity)?.let { NewUserCashProgressDialog(it).showPopupWindow() }
    }
}
