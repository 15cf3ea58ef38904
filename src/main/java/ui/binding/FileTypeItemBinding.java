/*
 * Connects the item_type_of_file layout to typed references for its close icon and name text. The
 * static inflate method builds the view tree and passes its root to bind. Bind looks up each
 * required child by id in a fixed order. It either returns a filled binding or throws, naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class FileTypeItemBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The binding for the view {@code R.id.imvClose}.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * The binding for the view {@code R.id.tvName}.
     */
    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Stores the views exactly as given; bind is the path that has already checked each one for
     * null before calling here.
     */
    public FileTypeItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FileTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters; the
        // addView below does the attaching when asked. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_type_of_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileTypeItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imvClose;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FileTypeItemBinding((ConstraintLayout) rootView, closeIcon, nameText);
        }
        // Reached only through a break, so id holds the lookup that returned null. For example, if
        // imvClose is found but tvName is not, id is R.id.tvName and the message carries that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
