/*
 * Binds the layout_setting_cache layout, whose only required child is the clean-cache ItemSetting,
 * under a LinearLayout root. inflate creates the layout and bind checks for that single child.
 * bind either returns a binding exposing it as clearCacheButton or throws with its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.ItemSetting;

public final class CacheSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSetting clearCacheButton;

  public CacheSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemCleanCache) {
    this.rootView = rootView;
    this.clearCacheButton = itemCleanCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; the addView below does so only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_setting_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CacheSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single lookup, this block either returns the binding or falls through to the throw,
    // so the name reported can only be item_clean_cache.
    missingId: {
      id = R.id.item_clean_cache;
      ItemSetting itemCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (itemCleanCache == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new CacheSettingBinding((LinearLayout) rootView, itemCleanCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
