/*
 * Binds a list of File objects into selectable rows for a file browser, showing name, modification
 * date, optional size or child count, icon and selection state. Display choices come from boolean
 * preferences read on every bind, so changed settings show up once rows rebind. The caller owns
 * selectedFiles and the three listener properties. The adapter only reads the selection. After a
 * row click or long click it rebinds that row, so any selection change the listener made is shown.
 * A non-empty selectedFiles puts every bound row into selection mode.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.formatSize
import app.media.ApkChecker.loadIcon
import prefs.PrefUtils.getBoolean
import time.DateFormatter
import app.ui.base.ContextListAdapter
import app.util.getFileName
import app.util.getShortName
import com.welnetix.fileguanlijh.R
import ui.binding.SelectableItemBinding
import java.io.File

class FileListAdapter(
    context: Context,
    list: MutableList<File>,
    val isHideCheckBox: Boolean
) : ContextListAdapter<File, RecyclerView.ViewHolder>(context, list) {

    private val map = mutableMapOf<String, Boolean>()
    private val map2 = mutableMapOf<File, Boolean>()
    /**
     * Membership is tested with contains, so it follows File.equals on the path. While the list is
     * non-empty, rows show a checkbox instead of the more button.
     */
    var selectedFiles: MutableList<File> = mutableListOf()
    var clickListener: ((File) -> Unit)? = null
    var longClickListener: ((File) -> Unit)? = null
    var iconClickListener: ((File, View) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = items[position]
        (holder as FileViewHolder).bind(file)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileViewHolder(inflater.inflate(R.layout.item_folder_manager, parent, false))
    }

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SelectableItemBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(file: File) {
            // Each preference key is read with true as the fallback argument, so a missing setting
            // shows the full name, sizes and dividers.
            binding.titleText.text = if (getBoolean("show full name", true)) file.path.getFileName() else file.path.getShortName()
            if (file.isDirectory) {
                // listFiles returns null for an unreadable folder, and null or empty adds no
                // count. For a folder with three children, tabs, 3 and the item string are
                // appended after the date.
                val folderSize = if (!file.listFiles().isNullOrEmpty() && getBoolean("show folder size", true)) "\t\t\t${file.listFiles().size} ${itemView.context.getString(R.string.item)}" else ""
                binding.dateText.text = DateFormatter.format(file.lastModified(), "dd MMM yyyy") + folderSize
            } else {
                val fileSize = file.formatSize()
                if (getBoolean("show file size", true)) {
                    binding.dateText.text = DateFormatter.format(file.lastModified(), "dd MMM yyyy") + "\t\t\t$fileSize"
                } else {
                    binding.dateText.text = DateFormatter.format(file.lastModified(), "dd MMM yyyy")
                }
            }
            binding.moreLayout.visibility = if (isHideCheckBox) View.GONE else View.VISIBLE
            loadIcon(binding.icon, file.path)
            // Alpha is reset before the hidden check because holders are recycled; without the
            // reset, a hidden file's 0.3 would carry over to the next row bound here.
            binding.icon.alpha = 1f
            if (file.isHidden) binding.icon.alpha = 0.3f
            if (selectedFiles.isNotEmpty()) {
                binding.selectedButton.visibility = View.VISIBLE
                binding.moreButton.visibility = View.GONE
            } else {
                binding.selectedButton.visibility = View.GONE
                binding.moreButton.visibility = View.VISIBLE
            }
            if (selectedFiles.contains(file)) {
                itemView.setBackgroundColor(context.resources.getColor(R.color.color_item_selected))
                binding.selectedButton.isChecked = true
            } else {
                binding.selectedButton.isChecked = false
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            binding.lineView.visibility = if (getBoolean("show dividers in explorer", true)) View.VISIBLE else View.GONE
            binding.maskView.setOnClickListener {
                if (!isRapidClick()) {
                    clickListener?.invoke(file)
                    notifyItemChanged(adapterPosition)
                }
            }
            binding.maskView.setOnLongClickListener {
                longClickListener?.invoke(file)
                notifyItemChanged(adapterPosition)
                // Returning true consumes the long press, so the click handler does not also fire
                // for the same gesture.
                true
            }
            binding.moreButton.setOnClickListener {
                if (!isRapidClick()) iconClickListener?.invoke(file, it)
            }
        }
    }
}
