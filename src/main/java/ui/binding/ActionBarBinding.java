/*
 * Holds typed references to the action bar layout's views, inflated from layout_action_bar or
 * bound to an existing view tree. inflate always inflates detached, adds the root to the parent
 * only when asked, and then hands it to bind. bind looks up each required child in a fixed order
 * and wraps the search bar part in its own SearchBarBinding. The object is built only when every
 * lookup succeeds; otherwise bind throws, naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;

public final class ActionBarBinding implements ViewBinding {
    public final AppCompatImageView leftButton;
    public final AppCompatImageView rightButton;
    /**
     * Nested binding that SearchBarBinding.bind builds from the view found under layout_search, so
     * the search bar's own children are reached through this object.
     */
    public final SearchBarBinding searchBar;
    public final AppCompatTextView title;
    public final ConstraintLayout rootView;

    public ActionBarBinding(ConstraintLayout rootView, AppCompatImageView leftButton, AppCompatImageView rightButton, SearchBarBinding searchBar, ConstraintLayout toolbar, AppCompatTextView title) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.searchBar = searchBar;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params during
        // inflation. When attachToParent is true, addView does the attaching, and a null parent
        // then throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionBarBinding bind(View rootView) {
        // id is set before each lookup, so when one returns null the exception reports that view.
        // For example, with imvLeft and imvRight found but layout_search absent, id is
        // R.id.layout_search.
        int id = R.id.imvLeft;
        AppCompatImageView leftButton = ViewBindings.findChildViewById(rootView, R.id.imvLeft);
        if (leftButton != null) {
            id = R.id.imvRight;
            AppCompatImageView rightButton = ViewBindings.findChildViewById(rootView, R.id.imvRight);
            if (rightButton != null) {
                id = R.id.layout_search;
                View searchBarView = ViewBindings.findChildViewById(rootView, R.id.layout_search);
                if (searchBarView != null) {
                    SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);
                    // No field keeps toolbar, yet this lookup still makes it a required child: a
                    // layout without it fails to bind.
                    id = R.id.toolbar;
                    ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.tvTitle;
                        AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                        if (title != null) {
                            return new ActionBarBinding((ConstraintLayout) rootView, leftButton, rightButton, searchBar, toolbar, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
