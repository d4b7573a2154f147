// Stand-in for ShapeView's ShapeTextView (com.hjq.shape), which no registry serves: a plain TextView; the
// shape attributes of the layouts are not read.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
