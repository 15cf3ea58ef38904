/*
 * Turns the dialog_change_language tree into typed references. Both inflate overloads build the
 * tree and end in bind, which finds the cancel, done and list views by id before the constructor
 * stores them in final fields. A layout that lacks any of the three ids therefore fails when the
 * binding is created, not later when a field is used.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

/**
 * Holds the views of R.layout.dialog_change_language, with a LinearLayout root: the language
 * list, a cancel button and a done button.
 */
public final class ChangeLanguageDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView doneButton;

    @NonNull
    public final RecyclerView dataList;

    public ChangeLanguageDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
            @NonNull RecyclerView rcv) {
        this.rootView = rootView;
        this.cancelButton = btnCancel;
        this.doneButton = btnDone;
        this.dataList = rcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no container to build layout params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching happens below by hand, so parent must be non-null
        // whenever attachToParent is true or addView throws.
        View root = inflater.inflate(R.layout.dialog_change_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeLanguageDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block checks ids in the order cancel, done, list, and the first null lookup
        // breaks out with id still naming it; e.g. a missing done button reaches the throw with id
        // = R.id.btnDone.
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

            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new ChangeLanguageDialogBinding((LinearLayout) rootView, btnCancel, btnDone, rcv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
