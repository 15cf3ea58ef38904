/*
 * Binds the fragment_tab_recent_files layout into typed fields for an empty-state image, a
 * RecyclerView and a SwipeRefreshLayout, under a ConstraintLayout root. inflate builds the layout
 * and passes it to bind. bind requires all three children before constructing the binding. If one
 * is missing, it throws a NullPointerException naming the first one that could not be found.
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

public final class RecentFilesTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView recentFileList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters use the layout ids while the fields use clearer names: imvEmpty becomes emptyImage,
   * rcvRecentFile becomes recentFileList and swipeRefreshLayout becomes swipeRefresh.
   */
  public RecentFilesTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvEmpty, @NonNull RecyclerView rcvRecentFile,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyImage = imvEmpty;
    this.recentFileList = rcvRecentFile;
    this.swipeRefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentFilesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually lets the parent supply layout params
    // without attaching automatically. Attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_recent_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentFilesTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in order and stop at the first null. Example: if rcvRecentFile is absent,
    // imvEmpty is found, the break fires with id equal to R.id.rcvRecentFile, and
    // swipeRefreshLayout is never searched.
    missingId: {
      id = R.id.imvEmpty;
      AppCompatImageView imvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imvEmpty == null) {
        break missingId;
      }

      id = R.id.rcvRecentFile;
      RecyclerView rcvRecentFile = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecentFile == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This is reached only when all three children were found. The root must be a
      // ConstraintLayout for the cast to hold.
      return new RecentFilesTabBinding((ConstraintLayout) rootView, imvEmpty, rcvRecentFile,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
