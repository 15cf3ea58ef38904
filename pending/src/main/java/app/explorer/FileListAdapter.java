package app.explorer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import formatting.FileSizeFormatter;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxRequestHandler;

import app.media.ApkChecker;

import model.FileItem;
import model.RegularFile;
import model.FolderItem;

import java.util.List;

import images.ImageLoader;

import databinding.FileItemBinding;

import listeners.ItemClickListener;
import listeners.ItemMoreListener;

import base.ItemListAdapter;

import files.FileUtils;

import dates.DateFormats;

import prefs.PrefUtils;

import res.Drawables;
import res.Layouts;

public class FileListAdapter extends ItemListAdapter<FileItem, RecyclerView.ViewHolder> {

    public ItemClickListener<FileItem> itemClickListener;
    public ItemMoreListener<FileItem> itemMoreListener;
    public FileItem selectedItem;

    public FileListAdapter(Context context, List<FileItem> itemsList) {
        super(context, itemsList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(Layouts.item_file, parent, false);
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.bind(list.get(position), position);
    }

    public void setItemClickListener(ItemClickListener<FileItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemMoreListener(ItemMoreListener<FileItem> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;

        public FileViewHolder(View itemView) {
            super(itemView);
            binding = FileItemBinding.bind(itemView);
        }

        private void onItemClicked(FileItem item, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }

        private void onItemMoreClicked(FileItem item, int position, View view) {
            if (itemMoreListener != null) {
                itemMoreListener.onMoreClick(item, binding.moreButton, position);
            }
        }

        @SuppressLint("SetTextI18n")
        public void bind(FileItem item, int position) {
            if (item == null) {
                return;
            }
            if (!TextUtils.isEmpty(item.getPath())) {
                if (PrefUtils.getBoolean("show full name", true)) {
                    binding.nameView.setText(FileUtils.getFullName(item.getPath()));
                } else {
                    binding.nameView.setText(FileUtils.getShortName(item.getPath()));
                }
            }
            binding.iconView.setImageResource(0);

            if (item instanceof RegularFile) {
                binding.dateView.setVisibility(View.VISIBLE);
                binding.dateView.setText(FileSizeFormatter.formatSize(((RegularFile) item).getSize()));

                if (PrefUtils.getBoolean("show file size", true)) {
                    binding.dateView.setText(DateFormats.format(((RegularFile) item).getModifiedDate(), "dd MMM yyyy") + "\t\t\t" + FileSizeFormatter.formatSize(((RegularFile) item).getSize()));
                } else {
                    binding.dateView.setText(DateFormats.format(((RegularFile) item).getModifiedDate(), "dd MMM yyyy"));
                }
                // Image and video files get a loaded thumbnail, everything else a type icon
                if (ApkChecker.isImage(item.getPath()) || ApkChecker.isVideo(item.getPath())) {
                    ImageLoader.getInstance().load(DropboxRequestHandler.toUri((RegularFile) item))
                            .g(Drawables.ic_thumbnail_placeholder).c(Drawables.ic_thumbnail_placeholder).into(binding.iconView);
                } else {
                    ApkChecker.loadIcon(binding.iconView, item.getPath());
                }


            } else if (item instanceof FolderItem) {
                binding.iconView.setImageResource(Drawables.ic_folder);
                binding.dateView.setVisibility(View.GONE);
            }

            if (PrefUtils.getBoolean("show dividers in explorer", true)) {
                binding.divider.setVisibility(View.VISIBLE);
            } else {
                binding.divider.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(view -> onItemClicked(item, view));
            binding.moreButton.setOnClickListener(view -> onItemMoreClicked(item, position, view));


            if (selectedItem != null && selectedItem.getId().equals(item.getId())) {
                itemView.setAlpha(0.3f);
            } else {
                itemView.setAlpha(1.0f);
            }
        }
    }

}
