/*
 * Gives typed access to the child views of the activity_document layout. Either inflate overload
 * creates the layout and hands its root to bind. bind finds the action bar, filter list and pager
 * by id, and throws NullPointerException naming the first one missing. bind casts the root to
 * ConstraintLayout, so the layout's root must be one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

/**
 * Binds the documents screen: action bar, filter list and view pager.
 */
public final class DocumentActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionBar;

  /**
   * filterList and viewPager are found under the ids rcvFilter and viewpager, so renaming a layout
   * id means changing bind, not these fields.
   */
  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final ViewPager2 viewPager;

  public DocumentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull RecyclerView rcvFilter,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.filterList = rcvFilter;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root itself. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, and id is assigned before each one, so the id left after a
      // break is the one that failed.
      id = R.id.actionbar;
      MyActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached when every lookup found its view.
      return new DocumentActivityBinding((ConstraintLayout) rootView, actionbar, rcvFilter,
          viewpager);
    }
    // The numeric id becomes its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
