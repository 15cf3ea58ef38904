/*
 * Wraps the activity_main layout's view tree in typed references. Both inflate overloads build the
 * tree from the layout without attaching it, add it to the parent only on request, and hand the
 * root to bind. bind treats the root as a DrawerLayout and looks up the required children by id in
 * a fixed order. It binds the first child found as a nested DashboardBinding, so that binding's
 * own lookups run inside this one. It either returns the finished binding or throws, naming the
 * first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.welnetix.fileguanlijh.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    /**
     * In a binding made by bind this is the same object as rootView, since both come from the
     * single root view passed in.
     */
    @NonNull
    public final DrawerLayout mainLayout;

    @NonNull
    public final DashboardBinding contentMain;

    @NonNull
    public final NavigationView navView;

    public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout mainLayout,
            @NonNull DashboardBinding contentMain, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.contentMain = contentMain;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive the root's layout params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the call returns the layout's own root rather than
        // the parent; attaching is then done by hand, and bind still receives the DrawerLayout.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and addView is called on parent directly,
            // so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a DrawerLayout fails with
        // ClassCastException, not with the missing-id message.
        DrawerLayout mainLayout = (DrawerLayout) rootView;

        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.mainLayout;
            View contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }
            // Any exception thrown while binding the nested dashboard propagates out of this
            // method before nav_view is even looked up.
            DashboardBinding binding_contentMain = DashboardBinding.bind(contentMain);

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, mainLayout,
                    binding_contentMain, navView);
        }
        // Reached only through a break, so id still holds the lookup that returned null; the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
