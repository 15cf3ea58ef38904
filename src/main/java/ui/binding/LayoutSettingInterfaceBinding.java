/*
 * Binds the interface settings layout, a LinearLayout, to five ItemSetting children. inflate
 * inflates the layout and passes its root to bind, which finds each child by its snake_case layout
 * id and stores it under a differently named field. If any of the five ids is missing, bind throws
 * with the resource name of the first one it looked for and could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.customview.ItemSetting;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSettingInterfaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the layout id item_additional; error messages use that id, not this field name.
   */
  @NonNull
  public final ItemSetting additionalSettingItem;

  @NonNull
  public final ItemSetting showAppIconItem;

  @NonNull
  public final ItemSetting showBookmarkItem;

  @NonNull
  public final ItemSetting showDividersItem;

  @NonNull
  public final ItemSetting showRecentItem;

  /**
   * Parameter names follow the layout ids while the fields use other names, e.g. itemShowAppIcon
   * goes into showAppIconItem; the two lists must stay in the same positions when either is
   * edited.
   */
  public LayoutSettingInterfaceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemAdditional, @NonNull ItemSetting itemShowAppIcon,
      @NonNull ItemSetting itemShowBookmark, @NonNull ItemSetting itemShowDividers,
      @NonNull ItemSetting itemShowRecent) {
    this.rootView = rootView;
    this.additionalSettingItem = itemAdditional;
    this.showAppIconItem = itemShowAppIcon;
    this.showBookmarkItem = itemShowBookmark;
    this.showDividersItem = itemShowDividers;
    this.showRecentItem = itemShowRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value passed to bind is the LinearLayout
    // root.
    View root = inflater.inflate(R.layout.layout_setting_interface, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingInterfaceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The lookups run in the same order as the constructor parameters, from item_additional to
    // item_show_recent.
    missingId: {
      id = R.id.item_additional;
      ItemSetting itemAdditional = ViewBindings.findChildViewById(rootView, id);
      if (itemAdditional == null) {
        break missingId;
      }

      id = R.id.item_show_app_icon;
      ItemSetting itemShowAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemShowAppIcon == null) {
        break missingId;
      }

      id = R.id.item_show_bookmark;
      ItemSetting itemShowBookmark = ViewBindings.findChildViewById(rootView, id);
      if (itemShowBookmark == null) {
        break missingId;
      }

      id = R.id.item_show_dividers;
      ItemSetting itemShowDividers = ViewBindings.findChildViewById(rootView, id);
      if (itemShowDividers == null) {
        break missingId;
      }

      id = R.id.item_show_recent;
      ItemSetting itemShowRecent = ViewBindings.findChildViewById(rootView, id);
      if (itemShowRecent == null) {
        break missingId;
      }

      // Runs only if all five ItemSetting views were found; a root that is not a LinearLayout
      // makes the cast throw ClassCastException.
      return new LayoutSettingInterfaceBinding((LinearLayout) rootView, itemAdditional,
          itemShowAppIcon, itemShowBookmark, itemShowDividers, itemShowRecent);
    }
    // If item_show_bookmark and item_show_recent are both missing, the message names only
    // item_show_bookmark, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
