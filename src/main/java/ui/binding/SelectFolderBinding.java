/*
 * Connects the activity_select_folder layout to a close icon, an empty-folder image, two
 * RecyclerViews (folder contents and folder path), a move-here label and a title. Inflate builds
 * the tree and hands the root to bind. Bind checks seven ids in a fixed order, starting with
 * card_top, and stops at the first absent one. The card_top view must exist for binding to
 * succeed, but no field keeps it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class SelectFolderBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.iv_close}.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * The binding for the view {@code R.id.iv_empty_folder}.
     */
    @NonNull
    public final AppCompatImageView emptyFolderIcon;

    /**
     * The binding for the view {@code R.id.rcv_folder}.
     */
    @NonNull
    public final RecyclerView folderList;

    /**
     * The binding for the view {@code R.id.rcv_folder_path}.
     */
    @NonNull
    public final RecyclerView folderPathList;

    /**
     * The binding for the view {@code R.id.tv_move_here}.
     */
    @NonNull
    public final AppCompatTextView moveHereText;

    /**
     * The binding for the view {@code R.id.tv_title}.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The cardTop argument is accepted but never assigned; callers reach only the six other
     * children and the root.
     */
    public SelectFolderBinding(
            @NonNull ConstraintLayout rootView,
            @SuppressWarnings("unused") @NonNull CardView cardTop,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView emptyFolderIcon,
            @NonNull RecyclerView folderList,
            @NonNull RecyclerView folderPathList,
            @NonNull AppCompatTextView moveHereText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.emptyFolderIcon = emptyFolderIcon;
        this.folderList = folderList;
        this.folderPathList = folderPathList;
        this.moveHereText = moveHereText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for building a detached tree: no parent supplies layout parameters and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectFolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the parent only lends layout parameters during inflation; attaching is
        // left to the addView below.
        View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
        // When attachToParent is true, parent must be non-null; the null default used by the
        // one-argument overload pairs with false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectFolderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before searching, so a null result breaks out with id naming that
        // view. Lookups after it are skipped, so the error reports only the earliest missing view
        // in this order.
        missingId: {
            // Searched only so that a layout without the card fails to bind; the reference reaches
            // the constructor and is discarded there.
            id = R.id.card_top;
            CardView cardTop = ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_empty_folder;
            AppCompatImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyFolderIcon == null) {
                break missingId;
            }

            id = R.id.rcv_folder;
            RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
            if (folderList == null) {
                break missingId;
            }

            id = R.id.rcv_folder_path;
            RecyclerView folderPathList = ViewBindings.findChildViewById(rootView, id);
            if (folderPathList == null) {
                break missingId;
            }

            id = R.id.tv_move_here;
            AppCompatTextView moveHereText = ViewBindings.findChildViewById(rootView, id);
            if (moveHereText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with another root type throws
            // ClassCastException instead.
            return new SelectFolderBinding((ConstraintLayout) rootView, cardTop, closeIcon,
                    emptyFolderIcon, folderList, folderPathList, moveHereText, titleText);
        }
        // Converts the failed id to its resource name for the message. For example, if card_top,
        // iv_close and iv_empty_folder are found but rcv_folder is not, id equals R.id.rcv_folder
        // and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
