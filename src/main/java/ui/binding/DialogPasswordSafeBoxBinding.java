/*
 * Binds the dialog_password_safe_box layout: a LinearLayout root holding cancel and done text
 * views and two edit texts named for a new password and its confirmation. Both inflate overloads
 * end in bind. bind finds five children by id in a fixed order and throws a NullPointerException
 * naming the first id not found. The root is cast to LinearLayout only after every lookup
 * succeeds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class DialogPasswordSafeBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnDone;

    /**
     * Both edit texts share one type, so only the field name tells confirmation input from
     * new-password input.
     */
    @NonNull
    public final AppCompatEditText edtConfirmPassword;

    @NonNull
    public final AppCompatEditText edtNewPassword;

    /**
     * edtConfirmPassword comes before edtNewPassword here, and a positional swap of these two
     * same-typed arguments compiles without error.
     */
    public DialogPasswordSafeBoxBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
            @NonNull AppCompatEditText edtConfirmPassword,
            @NonNull AppCompatEditText edtNewPassword, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtNewPassword = edtNewPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPasswordSafeBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached and no container supplies the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordSafeBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use it for layout params while
        // still returning the layout's own root for bind.
        View root = inflater.inflate(R.layout.dialog_password_safe_box, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordSafeBoxBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.btnCancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDone;
            AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            // Ids here mix snake_case and camelCase, while the variables are camelCase throughout;
            // edt_confirm_password maps to edtConfirmPassword.
            id = R.id.edt_confirm_password;
            AppCompatEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmPassword == null) {
                break missingId;
            }

            id = R.id.edt_new_password;
            AppCompatEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtNewPassword == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all five lookups succeed, so a wrong root
            // class fails with ClassCastException here.
            return new DialogPasswordSafeBoxBinding((LinearLayout) rootView, btnCancel, btnDone,
                    edtConfirmPassword, edtNewPassword, tvTitle);
        }
        // id still names the lookup that returned null, so the exception reports that view's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
