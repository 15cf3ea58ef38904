/*
 * Binds one item_image_home view tree: a ConstraintLayout root holding a rounded image view and a
 * check-mark image view. This class has only the three-argument inflate, so every caller must name
 * a parent and an attach flag. bind looks up both children in order and throws a
 * NullPointerException naming the first id missing. Otherwise it casts the root and stores both
 * children.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemImageHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the imported rounded image class, so the view under the imv id must be that class
     * or bind throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView imv;

    @NonNull
    public final AppCompatImageView imvChecked;

    public ItemImageHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView imv,
            @NonNull AppCompatImageView imvChecked) {
        this.rootView = rootView;
        this.imv = imv;
        this.imvChecked = imvChecked;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive the root's layout params
        // from it while returning the item root for bind.
        View root = inflater.inflate(R.layout.item_image_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageHomeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // imv is checked first, so with both children missing the message names imv.
            id = R.id.imv;
            RoundedImageView imv = ViewBindings.findChildViewById(rootView, id);
            if (imv == null) {
                break missingId;
            }

            id = R.id.imvChecked;
            AppCompatImageView imvChecked = ViewBindings.findChildViewById(rootView, id);
            if (imvChecked == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes only after both lookups succeed.
            return new ItemImageHomeBinding((ConstraintLayout) rootView, imv, imvChecked);
        }
        // Reached only via a break, when id still holds the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
