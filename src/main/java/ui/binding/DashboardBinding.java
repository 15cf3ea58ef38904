/*
 * Wraps a dashboard view tree that the caller has already inflated, building the instance in bind
 * from its root view. bind checks in order that actionBar, container_dashboard and
 * express_container exist and throws a NullPointerException naming the first missing id. It then
 * casts the root to ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id actionBar, with a capital B, unlike the actionbar id that the activity bindings in
   * this package look up.
   */
  @NonNull
  public final MyActionBar actionBar;

  public DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull MyActionBar actionBar,
      @NonNull NestedScrollView containerDashboard, @NonNull FrameLayout expressContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The two containers must also be present for bind to return, since each lookup breaks out on
    // null; id then holds the one that failed.
    missingId: {
      id = R.id.actionBar;
      MyActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.container_dashboard;
      NestedScrollView containerDashboard = ViewBindings.findChildViewById(rootView, id);
      if (containerDashboard == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      return new DashboardBinding((ConstraintLayout) rootView, actionBar, containerDashboard,
          expressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
