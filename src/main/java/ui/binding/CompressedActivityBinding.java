/*
 * Gives typed access to the child views of the activity_compressed layout. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds the action bar, empty image, list
 * and refresh container by id, and throws NullPointerException naming the first one that is
 * absent. bind casts the root to ConstraintLayout, so the layout's root must be one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

/**
 * Binding for activity_compressed, which has an action bar, an empty-state image, and a list inside a
 * swipe-refresh container.
 */
public final class CompressedActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final AppCompatImageView emptyImage;

  /**
   * Field names differ from the layout ids: emptyImage is found under imvEmpty, compressedList
   * under rcvCompressed, refreshLayout under swipeRefreshLayout and actionBar under actionbar.
   */
  @NonNull
  public final RecyclerView compressedList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stores the views as given and checks nothing, so the non-null fields hold only when the views
   * come from bind.
   */
  public CompressedActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MyActionBar actionbar,
      @NonNull AppCompatImageView imvEmpty, @NonNull RecyclerView rcvCompressed,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.emptyImage = imvEmpty;
    this.compressedList = rcvCompressed;
    this.refreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so root is the layout's own root rather than
    // the parent, which bind needs. A true attachToParent requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_compressed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressedActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed; when several
      // are absent, this order decides which one is reported.
      id = R.id.actionbar;
      MyActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvCompressed;
      RecyclerView rcvCompressed = ViewBindings.findChildViewById(rootView, id);
      if (rcvCompressed == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new CompressedActivityBinding((ConstraintLayout) rootView, actionbar, imvEmpty, rcvCompressed,
          swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
