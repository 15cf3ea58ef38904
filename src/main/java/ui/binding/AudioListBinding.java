/*
 * Gives typed access to the views of activity_list_audio. Whether it comes from inflate or bind,
 * building it checks that the action bar, the empty image and the RecyclerView exist under the
 * ConstraintLayout root. bind's labelled block keeps the id it searched last, so the
 * NullPointerException names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.MyActionBar;

/** Binds R.layout.activity_list_audio: the action bar, the song list and the empty image. */
public final class AudioListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView audioList;

  /**
   * Parameter names follow the layout ids (imvEmpty, rcvAudio), while the fields use emptyImage
   * and audioList.
   */
  public AudioListBinding(@NonNull ConstraintLayout rootView, @NonNull MyActionBar actionbar,
      @NonNull AppCompatImageView imvEmpty, @NonNull RecyclerView rcvAudio) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.emptyImage = imvEmpty;
    this.audioList = rcvAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first so that bind receives the layout's own root and not the parent.
    // Attaching is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first id that is absent.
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

      id = R.id.rcvAudio;
      RecyclerView rcvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rcvAudio == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new AudioListBinding((ConstraintLayout) rootView, actionbar, imvEmpty, rcvAudio);
    }
    // Turns the numeric id of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
