/*
 * Wraps the photo-bucket screen layout in one object with typed references to its action bar,
 * empty-state image, list and swipe-to-refresh container. Both inflate overloads inflate the
 * layout unattached, optionally add it to the parent, and hand the root to bind. bind looks up six
 * required children in a fixed order and throws on the first one missing, so a returned binding
 * always holds non-null views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

public final class ActivityPhotoBucketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final AppCompatImageView emptyImage;

  /**
   * Holds the child with id rcvVideo; the field names differ from the layout ids, and emptyImage
   * likewise comes from imvEmpty.
   */
  @NonNull
  public final RecyclerView bucketList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ActivityPhotoBucketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyActionBar actionbar, @NonNull AppCompatImageView imvEmpty,
      @NonNull RecyclerView rcvVideo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.emptyImage = imvEmpty;
    this.bucketList = rcvVideo;
    this.swipeRefresh = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBucketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so it suits a root set
    // directly as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // from that parent, while the addView below decides attachment separately.
    View root = inflater.inflate(R.layout.activity_photo_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBucketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each failed check breaks out of this block with id still set to the view just tried; for
    // example, if actionbar and imvEmpty are found but rcvVideo is not, the exception names
    // rcvVideo.
    missingId: {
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

      id = R.id.rcvVideo;
      RecyclerView rcvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideo == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityPhotoBucketBinding((ConstraintLayout) rootView, actionbar, imvEmpty,
          rcvVideo, swipeRefreshLayout, tvCount, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
