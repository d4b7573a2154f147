// Stand-in for ShapeView's ShapeEditText (com.hjq.shape), which no registry serves: a plain EditText; the
// shape attributes of the layouts are not read.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ShapeEditText extends EditText {
    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
