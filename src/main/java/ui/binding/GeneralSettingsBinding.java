/*
 * Binds the layout_setting_general layout into four typed ItemSetting fields for language, safe
 * box password, file size and hidden files, under a LinearLayout root. inflate builds the layout
 * and passes it to bind. bind looks up the four items in order and constructs the binding only if
 * each exists. A missing item stops the lookups at that point and produces a NullPointerException
 * naming it.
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

public final class GeneralSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemSetting languageItem;

  @NonNull
  public final ItemSetting safeBoxPasswordItem;

  @NonNull
  public final ItemSetting showFileSizeItem;

  @NonNull
  public final ItemSetting showHiddenFileItem;

  /**
   * All four items share the ItemSetting type, so the compiler cannot catch a reordered argument.
   * bind must pass them in this exact order, with itemChangeLanguage first and itemHiddenFile
   * last.
   */
  public GeneralSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSetting itemChangeLanguage, @NonNull ItemSetting itemChangeSafeBoxPassword,
      @NonNull ItemSetting itemFileSize, @NonNull ItemSetting itemHiddenFile) {
    this.rootView = rootView;
    this.languageItem = itemChangeLanguage;
    this.safeBoxPasswordItem = itemChangeSafeBoxPassword;
    this.showFileSizeItem = itemFileSize;
    this.showHiddenFileItem = itemHiddenFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView only on request lets the parent shape the
    // layout params without forcing attachment. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_setting_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first missing item. Example: if item_file_size is absent, the language
    // and password items are found and then discarded, id holds R.id.item_file_size, and
    // item_hidden_file is never checked.
    missingId: {
      id = R.id.item_change_language;
      ItemSetting itemChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeLanguage == null) {
        break missingId;
      }

      id = R.id.item_change_safe_box_password;
      ItemSetting itemChangeSafeBoxPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeSafeBoxPassword == null) {
        break missingId;
      }

      id = R.id.item_file_size;
      ItemSetting itemFileSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFileSize == null) {
        break missingId;
      }

      id = R.id.item_hidden_file;
      ItemSetting itemHiddenFile = ViewBindings.findChildViewById(rootView, id);
      if (itemHiddenFile == null) {
        break missingId;
      }

      // This is reached only when all four items were found. The root must be a LinearLayout for
      // the cast to succeed.
      return new GeneralSettingsBinding((LinearLayout) rootView, itemChangeLanguage,
          itemChangeSafeBoxPassword, itemFileSize, itemHiddenFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the resource name of whichever id was being looked
    // up when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
