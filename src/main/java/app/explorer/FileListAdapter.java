/*
 * Shows a list of Dropbox file and folder entries in a RecyclerView, with every row built from one
 * layout and filled in by the nested view holder. Each bind reads display preferences for name
 * length, date and size text, and dividers. Files get a thumbnail or a type icon, and folders get
 * a folder icon. Row taps and more-button taps go to optional listeners that callers set. A row
 * whose lowercase path matches the selected item is drawn dimmed.
 */
package app.explorer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SettingsProvider;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxRequestHandler;

import app.media.ApkChecker;

import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;

import java.util.List;

import images.ImageLoader;

import layout.FileItemBinding;

import listener.ItemClickListener;
import listener.OnItemMoreListener;

import app.ui.base.ContextListAdapter;

import app.util.FileUtils;

import time.DateFormatter;

import prefs.PrefUtils;

import com.welnetix.fileguanlijh.R;

public class FileListAdapter extends ContextListAdapter<Metadata, RecyclerView.ViewHolder> {

    public ItemClickListener<Metadata> itemClickListener;
    public OnItemMoreListener<Metadata> itemMoreListener;
    /**
     * Compared with each row by lowercase path during bind; a matching row is drawn at 30%
     * opacity.
     */
    public Metadata selectedItem;

    public FileListAdapter(Context context, List<Metadata> itemsList) {
        super(context, itemsList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout is used for every view type, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.item_file_vertical, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FileViewHolder instances.
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.bind(items.get(position), position);
    }

    public void setItemClickListener(ItemClickListener<Metadata> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(OnItemMoreListener<Metadata> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;

        public FileViewHolder(View itemView) {
            super(itemView);
            binding = FileItemBinding.bind(itemView);
        }

        private void onItemClicked(Metadata item, View view) {
            // With no listener set, taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void onItemMoreClicked(Metadata item, int position, View view) {
            if (itemMoreListener != null) {
                // Sends the more button view along with the item and its adapter position.
                itemMoreListener.onMoreClick(item, binding.moreButton, position);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bind(Metadata item, int position) {
            // A null item returns early, so a recycled row keeps whatever it showed before.
            if (item == null) {
                return;
            }
            // An empty path leaves the name text as it was.
            if (!TextUtils.isEmpty(item.getPathDisplay())) {
                if (PrefUtils.getBoolean("show full name", true)) {
                    binding.nameText.setText(FileUtils.getFileName(item.getPathDisplay()));
                } else {
                    binding.nameText.setText(FileUtils.getShortName(item.getPathDisplay()));
                }
            }
            // Clears any icon left from a recycled row before a new one is chosen.
            binding.iconImage.setImageResource(0);

            if (item instanceof FileMetadata) {
                // Made visible again because a recycled row may have had it hidden while showing a
                // folder.
                binding.detailText.setVisibility(View.VISIBLE);
                binding.detailText.setText(SettingsProvider.formatFileSize(((FileMetadata) item).getSize()));

                // When on, the detail text is the modified date, three tabs, then the formatted
                // size; when off, it shows only the date.
                if (PrefUtils.getBoolean("show file size", true)) {
                    binding.detailText.setText(DateFormatter.format(((FileMetadata) item).getServerModified(), "dd MMM yyyy") + "\t\t\t" + SettingsProvider.formatFileSize(((FileMetadata) item).getSize()));
                } else {
                    binding.detailText.setText(DateFormatter.format(((FileMetadata) item).getServerModified(), "dd MMM yyyy"));
                }
                // Image and video files get a loaded thumbnail, everything else a type icon
                if (ApkChecker.isImage(item.getPathDisplay()) || ApkChecker.isVideo(item.getPathDisplay())) {
                    // The same placeholder covers both the loading state and a failed load.
                    ImageLoader.getInstance().load(DropboxRequestHandler.toUri((FileMetadata) item))
                            .placeholder(R.drawable.ic_thumbnail_placeholder).error(R.drawable.ic_thumbnail_placeholder).into(binding.iconImage);
                } else {
                    ApkChecker.loadIcon(binding.iconImage, item.getPathDisplay());
                }


            } else if (item instanceof FolderMetadata) {
                binding.iconImage.setImageResource(R.drawable.ic_folder);
                // Folders show no detail line.
                binding.detailText.setVisibility(View.GONE);
            }

            if (PrefUtils.getBoolean("show dividers in explorer", true)) {
                binding.divider.setVisibility(View.VISIBLE);
            } else {
                binding.divider.setVisibility(View.GONE);
            }
            // Listeners are set again on each bind so the captured item and position belong to the
            // row's current entry.
            itemView.setOnClickListener(view -> onItemClicked(item, view));
            binding.moreButton.setOnClickListener(view -> onItemMoreClicked(item, position, view));


            if (selectedItem != null && selectedItem.getPathLower().equals(item.getPathLower())) {
                itemView.setAlpha(0.3f);
            } else {
                itemView.setAlpha(1.0f);
            }
        }
    }

}
