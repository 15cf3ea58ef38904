/*
 * Binds one item_language view tree: a RelativeLayout root with a radio button and a title text
 * view. Both inflate overloads build the tree unattached, add it to the parent only when asked,
 * and call bind. bind looks up the two children in order and throws a NullPointerException naming
 * the first id missing. Otherwise it casts the root to RelativeLayout and stores both children.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A plain platform RadioButton, found under the rd_select id; a view of another class there
     * makes bind throw ClassCastException.
     */
    @NonNull
    public final RadioButton rdSelect;

    @NonNull
    public final AppCompatTextView tvTitle;

    public ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rdSelect,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.rdSelect = rdSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned unattached with no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the RelativeLayout root itself, which bind
        // expects.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            // parent is used directly, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // rd_select is checked before tv_title, so when both are missing the message names
            // rd_select.
            id = R.id.rd_select;
            RadioButton rdSelect = ViewBindings.findChildViewById(rootView, id);
            if (rdSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both children are found.
            return new ItemLanguageBinding((RelativeLayout) rootView, rdSelect, tvTitle);
        }
        // Reached only through a break, when id still holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
