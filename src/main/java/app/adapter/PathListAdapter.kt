/*
 * Renders a path as a chain of tappable segments, each string being one full path shown by its
 * short name, with the storage root labelled as internal storage. The last segment gets the title
 * colour and no arrow; every other segment uses the sub colour with a next arrow. Taps pass the
 * full path string to clickListener, which the caller sets.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaStoreQuery
import app.ui.base.ContextListAdapter
import app.util.getShortName
import com.welnetix.fileguanlijh.R
import ui.binding.ItemNextTitleBinding

class PathListAdapter(
    context: Context?,
    list: MutableList<String>
) : ContextListAdapter<String, PathListAdapter.PathViewHolder>(context, list) {

    var clickListener: ((String) -> Unit)? = null
    override fun onBindViewHolder(holder: PathViewHolder, position: Int) {
        val path = items[position]
        holder.bind(path)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PathViewHolder {
        return PathViewHolder(inflater.inflate(R.layout.item_path_folder, parent, false))
    }

    inner class PathViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemNextTitleBinding.bind(itemView)
        fun bind(path: String) {
            if (path == MediaStoreQuery.StoragePaths.storageRoot) {
                binding.title.text = context.getString(R.string.internal_storage)
            } else {
                binding.title.text = path.getShortName()
            }
            // The colour is reset to sub first because a recycled holder may still carry the last
            // segment's title colour.
            binding.title.setTextColor(context.resources.getColor(R.color.color_text_sub))

            // A lone segment is the current folder, so it gets the same styling as the last
            // segment.
            if (items.size == 1) {
                binding.nextIcon.visibility = View.INVISIBLE
                binding.title.setTextColor(context.resources.getColor(R.color.color_text_title))
            } else {
                if (adapterPosition == items.size - 1) {
                    binding.nextIcon.visibility = View.INVISIBLE
                    binding.title.setTextColor(context.resources.getColor(R.color.color_text_title))
                } else {
                    binding.nextIcon.visibility = View.VISIBLE
                }
            }

            binding.title.setOnClickListener {
                clickListener?.invoke(path)
            }
        }
    }
}
