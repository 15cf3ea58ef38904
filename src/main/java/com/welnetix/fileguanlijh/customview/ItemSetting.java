/*
 * A settings row whose title, description and switch/next-button visibility come from the
 * itemSetting styleable at construction. Each click on the switch forwards its checked state to an
 * optional listener. The binding must exist before the click listener is attached, so view setup
 * runs first.
 */
package com.welnetix.fileguanlijh.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.binding.SettingItemBinding;

import com.welnetix.fileguanlijh.R;

public class ItemSetting extends ConstraintLayout {
    public OnCheckedListener listener;
    public SettingItemBinding binding;
    /**
     * Runs initViews before setupClickListener because the latter dereferences binding, which is
     * only assigned during inflation.
     */
    public ItemSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        setupClickListener();
    }

    private void onSwitchClick(View view) {
        if (listener != null) {
            // Reads isChecked when the click arrives instead of tracking state itself, so
            // setSwitchState, which fires no click, never reaches the listener.
            listener.onCheckedChanged(binding.switchView.isChecked());
        }
    }

    public final void setupClickListener() {
        binding.switchView.setOnClickListener(view -> onSwitchClick(view));
    }

    public final void initViews(Context context, AttributeSet attrs) {
        binding = SettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        // Get styled attributes
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.itemSetting, 0, 0);

        // Apply title text
        String title = typedArray.getString(R.styleable.itemSetting_item_title);
        if(!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }

        // Apply description visibility and text
        boolean shouldShowDescription = typedArray.getBoolean(R.styleable.itemSetting_item_visible_description, false);
        // A non-empty description overrides this flag: with item_visible_description false but a
        // description given, the view still ends up VISIBLE.
        binding.description.setVisibility(shouldShowDescription ? VISIBLE : GONE);
        String description = typedArray.getString(R.styleable.itemSetting_item_description);
        if(!TextUtils.isEmpty(description)) {
            binding.description.setText(description);
            binding.description.setVisibility(VISIBLE);
        }

        // Apply switch and next button visibility
        boolean isSwitch = typedArray.getBoolean(R.styleable.itemSetting_item_visible_switch, false);
        boolean stateNext = typedArray.getBoolean(R.styleable.itemSetting_item_visible_next, false);
        typedArray.recycle();
        binding.switchView.setVisibility(isSwitch ? VISIBLE : GONE);
        binding.nextButton.setVisibility(stateNext ? VISIBLE : GONE);
        // The next button takes precedence: with both visible_switch and visible_next true, the
        // switch becomes INVISIBLE, still holding its layout space, while the next button shows.
        if(stateNext) {
            binding.switchView.setVisibility(INVISIBLE);
        }
    }
    /**
     * Empty or null text is ignored and visibility is left alone, so a description hidden with
     * GONE stays hidden after this call.
     */
    public void setDescription(String description){
        if (!TextUtils.isEmpty(description)) {
            binding.description.setText(description);
        }
    }
    public void setListener(OnCheckedListener listener) {
        this.listener = listener;
    }
    public void setSwitchState(boolean checked) {
        binding.switchView.setChecked(checked);
    }
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
    }
    public interface OnCheckedListener{
        void onCheckedChanged(Boolean value);
    }
}
