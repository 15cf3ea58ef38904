/*
 * Holds typed references to the close icon and seven text views of the app info bottom sheet
 * layout, so callers need no lookups of their own. The inflate overloads inflate that layout and
 * pass its root to bind, while bind can also be used on a root that is already inflated. bind
 * looks up each child by id in a fixed order and either builds the binding from all of them or
 * throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welnetix.fileguanlijh.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set only by the constructor, so a binding keeps the views found when it
 * was built.
 */
public final class AppInfoBottomSheetBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to FrameLayout, so the layout root must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imvClose;

  @NonNull
  public final AppCompatTextView tvBackup;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPlayStore;

  @NonNull
  public final AppCompatTextView tvProperties;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvUninstall;

  /**
   * Stores the views as given and checks nothing; the non-null promise of the fields rests on
   * bind, which calls this only after every lookup succeeded.
   */
  public AppInfoBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imvClose, @NonNull AppCompatTextView tvBackup,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOpen,
      @NonNull AppCompatTextView tvPlayStore, @NonNull AppCompatTextView tvProperties,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvUninstall) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.tvBackup = tvBackup;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvPlayStore = tvPlayStore;
    this.tvProperties = tvProperties;
    this.tvShare = tvShare;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is refused here, so the root takes layout parameters
    // generated by the parent while attaching is left to the check below; inflate then always
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.bottomsheet_app_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tvBackup;
      AppCompatTextView tvBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPlayStore;
      AppCompatTextView tvPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStore == null) {
        break missingId;
      }

      id = R.id.tvProperties;
      AppCompatTextView tvProperties = ViewBindings.findChildViewById(rootView, id);
      if (tvProperties == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUninstall;
      AppCompatTextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstall == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new AppInfoBottomSheetBinding((FrameLayout) rootView, imvClose, tvBackup, tvName,
          tvOpen, tvPlayStore, tvProperties, tvShare, tvUninstall);
    }
    // Only the first failed lookup is reported: if both tvOpen and tvShare are absent, the checks
    // stop at tvOpen, so the message carries tvOpen's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
