/*
 * Stand-in for rengwuxian MaterialEditText (com.rengwuxian.materialedittext): a plain AppCompat
 * EditText. The app only holds it in a binding and uses the EditText API; the library's floating
 * label and underline styling are left out.
 */
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
