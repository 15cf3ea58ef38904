/*
 * Connects the activity_special_file layout, whose root is a LinearLayout, to a MyActionBar, an
 * empty-folder image and a folder RecyclerView. Both inflate overloads end in bind. Bind looks up
 * the three children in order and either returns the binding or throws naming the first id it
 * could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class SpecialFileBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The binding for the view {@code R.id.actionbar}.
     */
    @NonNull
    public final MyActionBar actionBar;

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
     * Stores the three children as given; bind has already ensured each one is non-null before
     * calling.
     */
    public SpecialFileBinding(
            @NonNull LinearLayout rootView,
            @NonNull MyActionBar actionBar,
            @NonNull AppCompatImageView emptyFolderIcon,
            @NonNull RecyclerView folderList) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.emptyFolderIcon = emptyFolderIcon;
        this.folderList = folderList;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without
     * casting.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SpecialFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with a null parent, so no parent lends layout parameters and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialFileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the parent only supplies layout parameters; with attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_special_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialFileBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id first, so a null result breaks out with id naming that view. Lookups
        // after it are skipped, so the error names only the earliest missing view.
        missingId: {
            id = R.id.actionbar;
            MyActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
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

            // Unlike ConstraintLayout roots, this cast needs a LinearLayout root; any other type
            // throws ClassCastException.
            return new SpecialFileBinding((LinearLayout) rootView, actionBar, emptyFolderIcon,
                    folderList);
        }
        // For example, if actionbar is found but iv_empty_folder is not, id is
        // R.id.iv_empty_folder, rcv_folder is never searched, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
