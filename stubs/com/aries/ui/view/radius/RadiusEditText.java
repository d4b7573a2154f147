// Stand-in for UIWidget's RadiusEditText (com.aries.ui.view.radius), which no registry serves: a
// plain EditText; the radius attributes of the layouts are not read.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RadiusEditText extends EditText {
    public RadiusEditText(Context context) {
        super(context);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
