// Stand-in for ShapeView's ShapeRelativeLayout (com.hjq.shape), which no registry serves: a plain RelativeLayout; the
// shape attributes of the layouts are not read.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    public ShapeRelativeLayout(Context context) {
        super(context);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
