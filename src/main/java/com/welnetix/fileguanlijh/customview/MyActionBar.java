/*
 * A toolbar view with a title, optional left and right icon buttons and an optional search field,
 * all configured from the myActionBar styleable at construction. Button clicks and every edit of
 * the search text go to a single ActionBarListener, which may be null and is then skipped. The
 * search icon also acts as a clear button and swaps between a search image and a close image
 * depending on whether the field holds text.
 */
package com.welnetix.fileguanlijh.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnetix.fileguanlijh.R;

import ui.binding.ActionBarBinding;


public class MyActionBar extends ConstraintLayout {
    public ActionBarListener listener;
    public ActionBarBinding binding;

    /**
     * Constructor - initializes views and listeners
     */
    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be applied first because that step inflates binding, which
        // setupListeners uses.
        applyAttributes(context, attrs);
        setupListeners();
    }

    /**
     * Clear search text
     */
    private void clearSearch(View view) {
        // Setting empty text goes through the TextWatcher, so the icon returns to the search image
        // and the listener receives an empty query.
        binding.searchBar.searchInput.setText("");
    }

    /**
     * Handle left button click
     */
    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    /**
     * Handle right button click
     */
    private void onActionClick(View view) {
        if (listener != null) {
            listener.onMenuClick(view);
        }
    }

    /**
     * Setup all click listeners and text watchers
     */
    public final void setupListeners() {
        // Search icon clears the search text
        binding.searchBar.searchIcon.setOnClickListener(view ->
                clearSearch(view)
        );

        // Left button
        binding.leftButton.setOnClickListener(view ->
                onBackClick(view)
        );

        // Right button
        binding.rightButton.setOnClickListener(view ->
                onActionClick(view)
        );

        // Search text watcher
        binding.searchBar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every change, including programmatic ones such as clearSearch; the icon
            // depends only on whether the whole text is empty, e.g. typing "a" shows close and
            // deleting it shows search again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update search icon based on text
                if (s.toString().isEmpty()) {
                    binding.searchBar.searchIcon.setImageResource(R.drawable.ic_search);
                } else {
                    binding.searchBar.searchIcon.setImageResource(R.drawable.ic_close);
                }

                // Trigger listener
                if (listener != null) {
                    // Passes the full current text, not just the changed range.
                    listener.onSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Apply XML attributes to views
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Inflate the layout
        binding = ActionBarBinding.inflate(LayoutInflater.from(context), this, true);

        // Get styled attributes
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.myActionBar, 0, 0);

        // Title
        String title = ta.getString(R.styleable.myActionBar_bar_title);
        if (!TextUtils.isEmpty(title)) binding.title.setText(title);

        // Search visibility
        boolean canSearch = ta.getBoolean(R.styleable.myActionBar_show_search, false);
        // getRoot hides the whole search bar layout, not only the input field.
        binding.searchBar.getRoot().setVisibility(canSearch ? VISIBLE : GONE);

        // Left button visibility
        boolean visibleLeft = ta.getBoolean(R.styleable.myActionBar_show_left, false);
        binding.leftButton.setVisibility(visibleLeft ? VISIBLE : GONE);

        // Right button visibility
        boolean visibleRight = ta.getBoolean(R.styleable.myActionBar_show_right, false);
        binding.rightButton.setVisibility(visibleRight ? VISIBLE : GONE);

        // Left button icon
        Drawable drawableLeft = ta.getDrawable(R.styleable.myActionBar_icon_left);
        // A supplied icon forces the button visible even when show_left is false, so giving the
        // drawable alone is enough to show it.
        if (drawableLeft != null) {
            binding.leftButton.setVisibility(VISIBLE);
            binding.leftButton.setImageDrawable(drawableLeft);
        }

        // Right button icon
        Drawable drawableRight = ta.getDrawable(R.styleable.myActionBar_icon_right);
        // The typed array is recycled after the last attribute read; the right drawable was
        // already fetched, so it is still applied below.
        ta.recycle();
        if (drawableRight != null) {
            binding.rightButton.setVisibility(VISIBLE);
            binding.rightButton.setImageDrawable(drawableRight);
        }

        // Clear focus
        binding.searchBar.searchInput.clearFocus();
    }

    /**
     * Set action bar listener
     */
    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * Set action bar title
     */
    public void setTitleActionBar(String text) {
        // Unlike the XML title, this sets the text unconditionally, with no empty check.
        binding.title.setText(text);
    }

    /**
     * Action bar callback interface
     */
    public interface ActionBarListener {
        void onBackClick(); // Left button pressed
        void onSearch(String string); // Search text changed
        void onMenuClick(View view); // Right button pressed
    }
}
