/*
 * Gives the storage screen typed access to its close, delete, menu, more and share buttons, the
 * empty-folder icon, the title and two lists, all from the activity_storage layout. inflate is the
 * one-argument entry and forwards to inflateAttached with no parent and no attachment.
 * inflateAttached inflates detached, optionally adds the root to the parent, and then calls bind.
 * bind resolves the nine children in a fixed order, casts the root to LinearLayout, and builds the
 * object only when all nine are present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/**
 * Typed view holder for the storage screen.
 */
public final class ActivityStorageBinding implements ViewBinding {
    public final AppCompatImageView closeButton;
    /**
     * Found by rcv_folder. bind attaches no adapter or layout manager; it only locates the view.
     */
    public final RecyclerView folderList;
    /**
     * Found by rcv_folder_path and checked only after folderList has been found.
     */
    public final RecyclerView folderPathList;
    /**
     * bind casts the given view to LinearLayout only after every child lookup has succeeded. A
     * root of another type that has all its children therefore fails with ClassCastException, not
     * with the missing-view exception.
     */
    public final LinearLayout rootView;
    public final AppCompatImageView deleteButton;
    public final AppCompatImageView emptyFolderIcon;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView shareButton;
    public final AppCompatTextView title;

    public ActivityStorageBinding(LinearLayout rootView, AppCompatImageView closeButton, AppCompatImageView deleteButton, AppCompatImageView emptyFolderIcon, AppCompatImageView menuButton, AppCompatImageView moreButton, AppCompatImageView shareButton, RecyclerView folderList, RecyclerView folderPathList, AppCompatTextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.emptyFolderIcon = emptyFolderIcon;
        this.menuButton = menuButton;
        this.moreButton = moreButton;
        this.shareButton = shareButton;
        this.folderList = folderList;
        this.folderPathList = folderPathList;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityStorageBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build the root's layout params from.
        // Because attachToParent is false, addView is never reached with that null parent.
        return inflateAttached(inflater, null, false);
    }

    public static ActivityStorageBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the explicit addView below does the attaching.
        // That call throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_storage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStorageBinding bind(View rootView) {
        // Each id assignment comes before its lookup, so the first lookup that returns null leaves
        // its ID in id. For example, if iv_close through iv_share are found but rcv_folder is
        // absent, the message carries the resource name ending in id/rcv_folder.
        int id = R.id.iv_close;
        AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (closeButton != null) {
            id = R.id.iv_delete;
            AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
            if (deleteButton != null) {
                id = R.id.iv_empty_folder;
                AppCompatImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, R.id.iv_empty_folder);
                if (emptyFolderIcon != null) {
                    id = R.id.iv_menu;
                    AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, R.id.iv_menu);
                    if (menuButton != null) {
                        id = R.id.iv_more;
                        AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, R.id.iv_more);
                        if (moreButton != null) {
                            id = R.id.iv_share;
                            AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.iv_share);
                            if (shareButton != null) {
                                id = R.id.rcv_folder;
                                RecyclerView folderList = ViewBindings.findChildViewById(rootView, R.id.rcv_folder);
                                if (folderList != null) {
                                    id = R.id.rcv_folder_path;
                                    RecyclerView folderPathList = ViewBindings.findChildViewById(rootView, R.id.rcv_folder_path);
                                    if (folderPathList != null) {
                                        id = R.id.tv_title;
                                        AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                        if (title != null) {
                                            return new ActivityStorageBinding((LinearLayout) rootView, closeButton, deleteButton, emptyFolderIcon, menuButton, moreButton, shareButton, folderList, folderPathList, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
