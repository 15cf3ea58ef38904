/*
 * Binds dialog_permission. The only inflate overload takes a parent and an attach flag, inflates
 * unattached, optionally attaches, and passes the root to bind, which resolves the later and allow
 * buttons. A missing button becomes a NullPointerException naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/** Holds the views of R.layout.dialog_permission: its two buttons. */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnLater;

    @NonNull
    public final Button btnAllow;

    public DialogPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnLater,
            @NonNull Button btnAllow) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnAllow = btnAllow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView runs on null and throws; with
        // false, parent may be null.
        View root = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        // btnLater is checked before btnAllow, so when both are missing the message names
        // btnLater.
        missingId: {
            id = R.id.btnLater;
            Button btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btnAllow;
            Button btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
            return new DialogPermissionBinding((LinearLayout) rootView, btnLater, btnAllow);
        }
        // getResourceName turns the integer id into its package:type/entry form, e.g. ending in
        // :id/btnAllow, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
