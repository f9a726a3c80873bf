package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quaronia.finevideo.mvp.model.bean.LocalFolder

/**
 * The album folders of the photo pickers' folder list: one row a folder, its name and how many files
 * it holds. The first folder is the one the picker shows first.
 */
class FolderAdapter(private val context: Context, private val folders: List<LocalFolder>) : BaseAdapter() {

    @get:JvmName("selectedFolderValue")
    val selectedFolder: LocalFolder? get() = folders.firstOrNull()

    fun selectedFolder(): LocalFolder? = selectedFolder

    override fun getCount(): Int = folders.size

    override fun getItem(position: Int): LocalFolder = folders[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        val folder = getItem(position)
        view.text = "${folder.name} (${folder.localFiles.size})"
        return view
    }
}

typealias FolderListAdapter = FolderAdapter
