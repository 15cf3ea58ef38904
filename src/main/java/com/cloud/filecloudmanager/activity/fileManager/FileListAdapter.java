/*
 * A RecyclerView adapter that shows a directory listing of FileItem rows and marks the ones whose
 * path is in a selection list. It stores the item list and the selection list it is given by
 * reference, without copying either, so the owner edits them and then calls a notify or refresh
 * method to redraw. A leading row flagged isParent stands for the "..." entry: it is not counted
 * as selectable, not refreshed by refreshItems and never shows the selection badge. Clicks and
 * long clicks go to the listener along with the row's current adapter position.
 */
package com.cloud.filecloudmanager.activity.fileManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import data.FileItem;

import layout.CircleAvatarBinding;

import java.util.Date;
import java.util.List;

import app.media.ApkChecker;

import com.welnetix.fileguanlijh.R;

import time.DateFormatter;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * Set in onCreateViewHolder from the parent, so it is null until the first holder is created;
     * bind needs it to look up strings for directory rows.
     */
    public Context context;
    public List<FileItem> items;
    public OnFileItemListener listener;
    /**
     * Read on every bind to decide badge versus avatar, so a row only changes its look after it is
     * rebound.
     */
    public List<String> selectedPaths;

    public FileListAdapter(List<FileItem> items, List<String> selectedPaths, OnFileItemListener listener) {
        this.items = items;
        this.listener = listener;
        this.selectedPaths = selectedPaths;
    }

    /**
     * Clears the list in place and then fills it; a null argument leaves the list empty.
     */
    public void addAll(List<FileItem> files) {
        items.clear();
        if (files != null) {
            items.addAll(files);
            notifyDataSetChanged();
        }
    }

    /**
     * Example: five items whose first is the "..." row gives 4. Directory rows are still counted
     * here.
     */
    public int getSelectableCount() {
        if (!items.isEmpty() && items.get(0).isParent) {
            return items.size() - 1; //vì nút ... cũng có trong list items
        }
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<FileItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        // Captured here because holders have no other route to a Context for getString.
        context = parent.getContext();
        return new FileViewHolder(view);
    }

    // refresh every row except the "..." entry
    public void refreshItems() {
        if (items.isEmpty()) return;
        for (int i = items.get(0).isParent ? 1 : 0; i < items.size(); i++) {
            notifyItemChanged(i);
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        public CircleAvatarBinding binding;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = CircleAvatarBinding.bind(itemView);
        }

        /**
         * Holders are recycled, so visibility and alpha are set on both branches to overwrite
         * whatever the previous item left.
         */
        @SuppressLint("SetTextI18n")
        public void bind(FileItem item) {
            if (item == null) return;
            if (!TextUtils.isEmpty(item.name)) {
                binding.title.setText(item.name);
            }

            if (item.lastModified != 0L) {
                binding.subtitle.setText(DateFormatter.format(new Date(item.lastModified), "dd MMM yyyy"));
            }

            if (item.isDirectory) {
                //nếu có file con thì hiển thị lên
                if (item.childCount != 0) binding.subtitle.setText(
                        context.getString(R.string.item_count, item.childCount) + " " + DateFormatter.format(new Date(item.lastModified), "dd MMM yyyy")
                );

                binding.icon.setVisibility(View.VISIBLE);
                binding.avatar.setImageResource(R.drawable.ic_folder);
                // Runs last in the directory branch, so the "..." row's title and subtitle win
                // over the name and count set above.
                if (item.isParent) { //nếu là ctạo nút ...
                    binding.subtitle.setText(context.getString(R.string.parent_folder));
                    binding.title.setText("...");
                }
            } else {
                binding.icon.setVisibility(View.GONE);
                /////tải hình ảnh icon/////
                ApkChecker.loadIcon(binding.avatar, item.path);
                binding.avatar.clearColorFilter();
            }

            //nếu show hidden files thì mờ đi, ko thì đậm đi
            if (item.isHidden) binding.avatar.setAlpha(0.3f);
            else binding.avatar.setAlpha(1f);

            // Reset before the scan so a recycled holder does not keep a badge. The scan is linear
            // over selectedPaths and stops at the first match.
            binding.badge.setVisibility(View.GONE);
            binding.avatar.setVisibility(View.VISIBLE);
            for (String selectedPath : selectedPaths) {
                if (item.path.equals(selectedPath)) {
                    if (!item.isParent) { //nếu ko phải nút ...
                        binding.badge.setVisibility(View.VISIBLE);
                        binding.avatar.setVisibility(View.GONE);
                    }
                    break;
                }
            }

            // Rebound each time so the lambdas capture the item now shown, not a recycled one.
            binding.container.setOnClickListener(v -> onItemClick(item, v));

            binding.container.setOnLongClickListener(v -> onItemLongClick(item, v));
        }

        private void onItemClick(FileItem item, View v) {
            if (listener != null) {
                // getAdapterPosition is the position at click time, which can differ from the bind
                // position or be RecyclerView.NO_POSITION while the row is being removed.
                listener.onItemClick(item, getAdapterPosition());
            }
        }

        private boolean onItemLongClick(FileItem item, View v) {
            if (listener != null) {
                listener.onItemLongClick(item, getAdapterPosition());
            }
            // Returning true consumes the long press.
            return true;
        }

    }

    public interface OnFileItemListener {
        void onItemClick(FileItem item, int position);

        void onItemLongClick(FileItem item, int position);
    }
}
