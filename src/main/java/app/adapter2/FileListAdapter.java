/*
 * Shows file entries as rows built from ItemDocumentBinding, each with a name, a formatted date,
 * an optional size and an icon loaded from the entry's path. onBindViewHolder fills a FileHolder
 * and points the row and its menu button at two private handlers, which look the entry up by
 * position and pass it to the listener. Both handlers return early while isRapidClick from the
 * base adapter reports true.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseListAdapter;
import app.ui.base.BindingViewHolder;

import ui.binding.ItemDocumentBinding;

import java.util.Date;
import java.util.List;

import app.model.FileEntry;

import app.util.SettingsProvider;

import app.media.ApkChecker;

import time.DateFormatter;

import prefs.PrefUtils;

/**
 * Lists FileEntry rows. Row taps and menu taps go to fileActionListener and are dropped while it is null.
 */
public class FileListAdapter extends BaseListAdapter<FileEntry> {
    public interface OnFileActionListener {
        void onFileClick(FileEntry entry);

        /**
         * index is the adapter position the row was bound at, the same value used to look the
         * entry up in items.
         */
        void onFileMenuClick(FileEntry entry, int index);
    }

    /**
     * Public field that setListener also writes, so callers can assign it directly or through the
     * setter with the same effect.
     */
    public FileListAdapter.OnFileActionListener fileActionListener;

    public FileListAdapter(List<FileEntry> list, Context context) {
        super(list, context);
    }

    /**
     * The View argument is not used; only the position decides which entry is reported.
     */
    private void onMenuClick(int position, View v) {
        if (isRapidClick()) return;
        if (fileActionListener != null)
            fileActionListener.onFileMenuClick(items.get(position), position);
    }

    private void onItemClick(int position, View v) {
        if (isRapidClick()) return;
        if (fileActionListener != null)
            fileActionListener.onFileClick(items.get(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(ItemDocumentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public class FileHolder extends BindingViewHolder<ItemDocumentBinding> {
        public FileHolder(ItemDocumentBinding binding) {
            super(binding);
        }

        public void bind(FileEntry entry) {
            // A null display name leaves the name view's text as it already was.
            if (entry.getDisplayName() != null) binding.name.setText(entry.getDisplayName());
            // The size is appended after the date only when the "show file size" preference is on,
            // which defaults to true. getDate() is treated as epoch milliseconds.
            if (PrefUtils.getBoolean("show file size", true))
                binding.size.setText(DateFormatter.format(new Date(entry.getDate()), "dd MMM yyyy") + "\t\t\t" + SettingsProvider.formatFileSize(entry.getSize()));
            else
                binding.size.setText(DateFormatter.format(new Date(entry.getDate()), "dd MMM yyyy"));
            // Runs on every bind, including when the holder is reused for a different entry.
            ApkChecker.loadIcon(binding.image, entry.getPath());
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (holder instanceof FileHolder) {
            FileHolder fileHolder = (FileHolder) holder;
            fileHolder.bind(items.get(position));
            // Both lambdas capture this bind's position, so a tap reports items.get(position) as
            // the list holds it at tap time.
            fileHolder.binding.getRoot().setOnClickListener(view -> onItemClick(position, view));
            fileHolder.binding.menu.setOnClickListener(view -> onMenuClick(position, view));
        }
    }

    public void setListener(FileListAdapter.OnFileActionListener listener) {
        fileActionListener = listener;
    }
}
