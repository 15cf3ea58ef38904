/*
 * Binds dialog_info. inflate produces the tree unattached and attaches it only when asked, then
 * bind resolves the message text and done button by id and wraps them with the root. Binding fails
 * with a NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/**
 * Holds the views of R.layout.dialog_info, with a LinearLayout root: a message and a done button.
 */
public final class InfoDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView btnDone;

    public InfoDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView btnDone) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it while leaving
        // attachment to the explicit addView; a null parent is allowed only with attachToParent
        // false.
        View root = inflater.inflate(R.layout.dialog_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // tvMessage is looked up first; if it is missing, btnDone is never searched and the
        // message names tvMessage.
        missingId: {
            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.btnDone;
            AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // Requires the dialog root to be a LinearLayout, otherwise the cast throws.
            return new InfoDialogBinding((LinearLayout) rootView, tvMessage, btnDone);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
