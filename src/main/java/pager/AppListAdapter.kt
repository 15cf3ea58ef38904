/*
 * Shows AppManager.AppInfo rows in a RecyclerView. submit replaces the whole list and redraws
 * every row. Each bind wires the row to the onOpen callback and the menu button to the onMore
 * callback given at construction.
 */
package pager

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.manager.AppManager
import app.util.SettingsProvider
import ui.binding.ItemAppManagerBinding

/** Rows of installed apps: a tap opens the app, the menu button asks for its actions. */
class AppListAdapter(
    private val context: Context,
    private val onOpen: (AppManager.AppInfo) -> Unit,
    private val onMore: (AppManager.AppInfo) -> Unit
) : RecyclerView.Adapter<AppListAdapter.Holder>() {
    /**
     * submit copies the given list into this one, so later changes to the caller's list do not
     * show until submit runs again.
     */
    val items = arrayListOf<AppManager.AppInfo>()

    class Holder(val binding: ItemAppManagerBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(list: List<AppManager.AppInfo>) {
        items.clear()
        items.addAll(list)
        // Rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAppManagerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        holder.binding.imv.setImageDrawable(info.icon)
        holder.binding.tvName.text = info.label
        holder.binding.tvPackage.text = info.packageName
        // Install time and size share one text view, separated by two spaces.
        holder.binding.tvDate.text = SettingsProvider.formatDateTime(info.installTime) + "  " +
                SettingsProvider.formatFileSize(info.size)
        holder.binding.root.setOnClickListener { onOpen(info) }
        holder.binding.imvMenu.setOnClickListener { onMore(info) }
    }
}
