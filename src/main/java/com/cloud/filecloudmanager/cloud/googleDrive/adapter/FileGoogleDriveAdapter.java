/*
 * Shows Google Drive file metadata as rows in a RecyclerView, with one row layout for every item.
 * onCreateViewHolder inflates the vertical item layout, and onBindViewHolder hands each file to
 * ViewHolderVertical. The holder fills in the name, icon, date and size line, and divider from
 * stored preferences. Taps on a row or its more button go to the listeners set through the two
 * setters. The public fileSelected field, matched by Drive id, dims its row.
 */
package com.cloud.filecloudmanager.cloud.googleDrive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.ApkChecker;

import mime.MimeTypeUtils;

import app.util.SettingsProvider;

import com.bumptech.glide.Glide;
import com.google.api.services.drive.model.File;

import com.welnetix.fileguanlijh.R;

import java.util.List;

import app.util.FileUtils;

import app.ui.base.ContextListAdapter;

import time.DateFormatter;

import prefs.PrefUtils;

import layout.FileItemBinding;

import listener.OnItemClickListener;
import listener.OnItemMoreListener;

public class FileGoogleDriveAdapter extends ContextListAdapter<File, RecyclerView.ViewHolder> {

    private OnItemClickListener<File> itemClickListener;
    private OnItemMoreListener<File> itemMoreListener;
    /**
     * Set by outside code and checked only in bindData, so rows already on screen keep their alpha
     * until they are bound again.
     */
    public File fileSelected;

    public FileGoogleDriveAdapter(Context context, List<File> list) {
        super(context, list);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a ViewHolderVertical whatever the
        // viewType.
        ViewHolderVertical viewHolderVertical = (ViewHolderVertical) holder;
        viewHolderVertical.bindData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_vertical, parent, false);
        return new ViewHolderVertical(view);
    }


    public class ViewHolderVertical extends RecyclerView.ViewHolder {
        private FileItemBinding verticalBinding;

        public ViewHolderVertical(View itemView) {
            super(itemView);
            verticalBinding = FileItemBinding.bind(itemView);

        }

        @SuppressLint("SetTextI18n")
        public void bindData(File file) {
            if (file != null) {
                if (!TextUtils.isEmpty(file.getName())) {
                    // This preference and the two below default to true when unset.
                    if (PrefUtils.getBoolean("show full name", true))
                        verticalBinding.nameText.setText(FileUtils.getFileName(file.getName()));
                    else
                        verticalBinding.nameText.setText(FileUtils.getShortName(file.getName()));
                }
                // Clearing the icon and restoring tvInfo is needed because holders are recycled;
                // without it a row could keep the previous file's icon or a hidden info line, or
                // get the previous file's thumbnail when its load ends.
                Glide.with(itemView.getContext()).clear(verticalBinding.iconImage);
                verticalBinding.iconImage.setImageResource(0);
                verticalBinding.detailText.setVisibility(View.VISIBLE);


                // The first match sets the icon. A non-empty type from MimeTypeUtils comes first,
                // and folders also hide the detail line. Next, names ApkChecker flags as apk or
                // image load the Drive thumbnail. Any other name gets an icon from
                // ApkChecker.loadIcon.
                if (!"".equals(MimeTypeUtils.getFileType(file.getMimeType()))) {
                    verticalBinding.iconImage.setImageResource(MimeTypeUtils.getIconResource(file.getMimeType()));
                    if (MimeTypeUtils.getFileType(file.getMimeType()).equals("folder"))
                        verticalBinding.detailText.setVisibility(View.GONE);
                } else if (ApkChecker.isApk(file.getName()) || ApkChecker.isImage(file.getName())) {
                    // Files with a preview use the Drive thumbnail
                    Glide.with(itemView.getContext()).load(file.getThumbnailLink()).placeholder(R.drawable.placeholder_file).error(R.drawable.placeholder_file).into(verticalBinding.iconImage);
                } else {
                    ApkChecker.loadIcon(verticalBinding.iconImage, file.getName());

                }
                // The date is the modified time, or the created time when that is null, formatted
                // as "dd MMM yyyy". A missing size counts as 0. With sizes on, the text is the
                // date, three tabs, then the formatted size. Any exception is swallowed and
                // detailText is left as it was.
                try {
                    if (PrefUtils.getBoolean("show file size", true))
                        verticalBinding.detailText.setText(DateFormatter.format((file.getModifiedTime() != null ? file.getModifiedTime() : file.getCreatedTime()).getValue(), "dd MMM yyyy") + "\t\t\t" + SettingsProvider.formatFileSize(file.getSize() != null ? file.getSize() : 0));
                    else
                        verticalBinding.detailText.setText(DateFormatter.format((file.getModifiedTime() != null ? file.getModifiedTime() : file.getCreatedTime()).getValue(), "dd MMM yyyy"));


                } catch (Exception ignored) {

                }
                // The divider is set on every bind in both branches, so a recycled row never keeps
                // the last file's setting.
                if (PrefUtils.getBoolean("show dividers in explorer", true))
                    verticalBinding.divider.setVisibility(View.VISIBLE);
                else
                    verticalBinding.divider.setVisibility(View.GONE);
                itemView.setOnClickListener(v -> {
                    if (itemClickListener != null)
                        itemClickListener.onClick(file);
                });
                // getAdapterPosition is read when the button is clicked, not at bind time, so it
                // reports the row's position at that moment.
                verticalBinding.moreButton.setOnClickListener(v -> {
                    if (itemMoreListener != null)
                        itemMoreListener.onMoreClick(file, verticalBinding.moreButton, getAdapterPosition());
                });
                // The match uses Drive ids rather than object identity, so a freshly fetched File
                // for the same item is still dimmed.
                if (fileSelected != null && fileSelected.getId().equals(file.getId())) {
                    itemView.setAlpha(0.3f);
                } else
                    itemView.setAlpha(1);
            }

        }
    }

    /**
     * The click lambdas read this field when tapped, so a listener set after binding still gets
     * the clicks; while it is null, clicks are dropped.
     */
    public void setItemClickListener(OnItemClickListener<File> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The more listener receives the file, the more button as an anchor view, and the row
     * position.
     */
    public void setItemMoreListener(OnItemMoreListener<File> itemMoreListener) {
        this.itemMoreListener = itemMoreListener;
    }

}
