/*
 * Inflates activity_additional_setting and keeps typed references to its LinearLayout root and six
 * child views, found by id. Both inflate overloads inflate the root detached, add it to the parent
 * only when asked, and then call bind. bind looks up each id in turn and throws at the first one
 * it cannot find, so a binding is never returned with a null field. Field names differ from the
 * ids, for example item_folder_size is stored as folderSizeItem.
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
import com.welnetix.fileguanlijh.customview.MyActionBar;

/**
 * Holds the views of R.layout.activity_additional_setting: the action bar, four display switches
 * and the info row.
 */
public final class AdditionalSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyActionBar actionBar;

  @NonNull
  public final ItemSetting folderSizeItem;

  @NonNull
  public final ItemSetting fullNameItem;

  @NonNull
  public final ItemSetting fullDateItem;

  @NonNull
  public final ItemSetting sourcePathItem;

  @NonNull
  public final ItemSetting infoItem;

  /**
   * Takes views that bind has already found and does no lookup of its own. The parameter order
   * matches bind's lookup order.
   */
  public AdditionalSettingBinding(@NonNull LinearLayout rootView, @NonNull MyActionBar actionbar,
      @NonNull ItemSetting itemFolderSize, @NonNull ItemSetting itemFullName,
      @NonNull ItemSetting itemFullDate, @NonNull ItemSetting itemSourcePath,
      @NonNull ItemSetting itemInfo) {
    this.rootView = rootView;
    this.actionBar = actionbar;
    this.folderSizeItem = itemFolderSize;
    this.fullNameItem = itemFullName;
    this.fullDateItem = itemFullDate;
    this.sourcePathItem = itemSourcePath;
    this.infoItem = itemInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. With attach set to true, inflate would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_additional_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id first, so breaking out leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.actionbar;
      MyActionBar actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.item_folder_size;
      ItemSetting itemFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFolderSize == null) {
        break missingId;
      }

      id = R.id.item_full_name;
      ItemSetting itemFullName = ViewBindings.findChildViewById(rootView, id);
      if (itemFullName == null) {
        break missingId;
      }

      id = R.id.item_full_date;
      ItemSetting itemFullDate = ViewBindings.findChildViewById(rootView, id);
      if (itemFullDate == null) {
        break missingId;
      }

      id = R.id.item_source_path;
      ItemSetting itemSourcePath = ViewBindings.findChildViewById(rootView, id);
      if (itemSourcePath == null) {
        break missingId;
      }

      id = R.id.item_info;
      ItemSetting itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException.
      return new AdditionalSettingBinding((LinearLayout) rootView, actionbar, itemFolderSize,
          itemFullName, itemFullDate, itemSourcePath, itemInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
