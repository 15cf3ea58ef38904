/*
 * Binds the dialog_quick_access layout: a LinearLayout root with cancel and done text views and a
 * RecyclerView. Both inflate overloads end in bind. bind finds the three children by id in order
 * and throws a NullPointerException naming the first id missing. Otherwise it casts the root to
 * LinearLayout and stores all three children in public final fields.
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

public final class DialogQuickAccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnDone;

    /**
     * The list view is only located here; nothing in this class sets an adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView rcv;

    public DialogQuickAccessBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnDone,
            @NonNull RecyclerView rcv) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.rcv = rcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so nothing is attached and the caller places getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root, not the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.dialog_quick_access, parent, false);
        if (attachToParent) {
            // parent is dereferenced, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickAccessBinding bind(@NonNull View rootView) {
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

            // The list is checked last, so it is reported only when both buttons were found.
            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            // Casting the root happens after all three lookups, so a non-LinearLayout root
            // surfaces as ClassCastException.
            return new DialogQuickAccessBinding((LinearLayout) rootView, btnCancel, btnDone, rcv);
        }
        // id still holds the lookup that returned null, giving its full resource name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
