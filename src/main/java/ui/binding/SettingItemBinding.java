/*
 * Binds one settings row from layout_item_setting: a title, a description, a switch and a next
 * arrow under a ConstraintLayout root. inflate inflates detached, optionally adds the row to the
 * parent, and then calls bind. bind casts the root first and then checks the four children in
 * order. It passes the same root as both the root view and the item root argument.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class SettingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView nextButton;
    public final SwitchCompat switchView;
    public final AppCompatTextView description;
    public final AppCompatTextView title;

    public SettingItemBinding(ConstraintLayout rootView, ConstraintLayout itemSettingRoot, AppCompatImageView nextButton, SwitchCompat switchView, AppCompatTextView description, AppCompatTextView title) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.switchView = switchView;
        this.description = description;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params during inflation. If attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingItemBinding bind(View rootView) {
        // Unlike the other bindings, this cast happens before any lookup. A root that is not a
        // ConstraintLayout therefore fails with ClassCastException even when children are also
        // absent.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.imvNext;
        AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.imvNext);
        if (nextButton != null) {
            // sw is checked only after imvNext is found, so a row missing both reports imvNext.
            id = R.id.sw;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, R.id.sw);
            if (switchView != null) {
                id = R.id.tvDescription;
                AppCompatTextView description = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                if (description != null) {
                    id = R.id.tvTitle;
                    AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    if (title != null) {
                        // The same root object fills both the rootView and itemSettingRoot
                        // parameters.
                        return new SettingItemBinding(root, root, nextButton, switchView, description, title);
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
