/*
 * Binds layout_setting_security to three ItemSetting rows plus its LinearLayout root. inflate
 * creates the tree, attaches it only when asked and hands it to bind, which resolves
 * item_password_switch, item_change_password and item_version by id. The field names differ from
 * the ids, e.g. passwordSwitchItem for item_password_switch, and the constructor maps them by
 * position.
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

/**
 * Holds the views of R.layout.layout_setting_security: the app-lock switch, the change-password
 * row and the version row.
 */
public final class SecuritySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSetting passwordSwitchItem;

  @NonNull
  public final ItemSetting changePasswordItem;

  @NonNull
  public final ItemSetting versionItem;

  /**
   * Arguments follow the lookup order in bind: switch, change password, version. Swapping two
   * would still compile and bind the wrong rows, since all three share the ItemSetting type.
   */
  public SecuritySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemPasswordSwitch, @NonNull ItemSetting itemChangePassword,
      @NonNull ItemSetting itemVersion) {
    this.rootView = rootView;
    this.passwordSwitchItem = itemPasswordSwitch;
    this.changePasswordItem = itemChangePassword;
    this.versionItem = itemVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is valid only with attachToParent false, otherwise addView throws.
    View root = inflater.inflate(R.layout.layout_setting_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySettingBinding bind(@NonNull View rootView) {
    int id;
    // The first row that cannot be found ends binding with its id, and later rows are not looked
    // up.
    missingId: {
      id = R.id.item_password_switch;
      ItemSetting itemPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      ItemSetting itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_version;
      ItemSetting itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise the cast throws ClassCastException.
      return new SecuritySettingBinding((LinearLayout) rootView, itemPasswordSwitch,
          itemChangePassword, itemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
