/*
 * Binds one item_intro view tree: a ConstraintLayout root with an image view and a title text
 * view. This class has only the three-argument inflate, so callers always supply a parent and an
 * attach flag. bind looks up the two children in order and throws a NullPointerException naming
 * the first id missing. Otherwise it casts the root and stores both children in public final
 * fields.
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

public final class ItemIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imvIntro;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The constructor stores its arguments without checks; only bind guarantees they are non-null
     * and come from the same tree.
     */
    public ItemIntroBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imvIntro, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imvIntro = imvIntro;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root, not the parent, is returned; parent still
        // supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_intro, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIntroBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // Ids here are snake_case while fields are camelCase; imv_intro maps to imvIntro.
            id = R.id.imv_intro;
            AppCompatImageView imvIntro = ViewBindings.findChildViewById(rootView, id);
            if (imvIntro == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after both lookups pass, so a wrong root class fails here
            // with ClassCastException.
            return new ItemIntroBinding((ConstraintLayout) rootView, imvIntro, tvTitle);
        }
        // id still holds the lookup that returned null, so its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
