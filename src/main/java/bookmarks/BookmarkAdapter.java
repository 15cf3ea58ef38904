/*
 * Shows File rows from the list held by BaseListAdapter: a folder icon for directories, and for
 * other files an icon loaded through ApkChecker. Each tap goes to the one listener as the row's
 * current adapter position.
 */
package bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

import app.media.ApkChecker;
import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;
import com.welnetix.fileguanlijh.R;
import ui.binding.FileNameItemBinding;

/** The bookmarked files and folders on Home; a tap reports the row's position. */
public class BookmarkAdapter extends BaseListAdapter<File> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener positionListener;

    public BookmarkAdapter(Context context, List<File> list) {
        super(list, context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        positionListener = listener;
    }

    /**
     * clear and addAll change items in place and redraw every row, since no diff is computed; a
     * reload is clear followed by addAll.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<File> files) {
        items.addAll(files);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<FileNameItemBinding>(
                FileNameItemBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_name, parent, false))) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        FileNameItemBinding row = (FileNameItemBinding) holder.binding;
        File file = items.get(position);
        row.tvFileName.setText(file.getName());
        // A folder always gets the fixed folder icon; only other files go through ApkChecker.
        if (file.isDirectory()) {
            row.ivIcon.setImageResource(R.drawable.ic_folder);
        } else {
            ApkChecker.loadIcon(row.ivIcon, file.getPath());
        }
        row.getRoot().setOnClickListener(v -> {
            // The position is read when the row is clicked, not captured at bind time, so it
            // follows later inserts and removals. A row that has already been removed reports
            // RecyclerView.NO_POSITION (-1). With no listener set, taps are ignored.
            if (positionListener != null && !isRapidClick()) {
                positionListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }
}
