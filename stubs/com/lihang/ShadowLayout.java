// Stand-in for ShadowLayout (com.lihang), which no registry serves: a FrameLayout with a rounded
// background whose colour follows its selected state (layoutBackground / layoutBackgroundTrue),
// and a stroke. The shadow colour is kept but no shadow is drawn.
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final GradientDrawable shape = new GradientDrawable();
    private int layoutBackground = Color.WHITE;
    private int layoutBackgroundTrue = Color.LTGRAY;
    private int strokeColor = Color.TRANSPARENT;
    private int shadowColor = Color.TRANSPARENT;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners are fixed at 12dp and no XML attributes are read, so colours, radius and stroke
        // set in a layout have no effect here; only the setters change them.
        shape.setCornerRadius(12 * getResources().getDisplayMetrics().density);
        setBackground(shape);
        refreshBackground();
    }

    public int getLayoutBackground() {
        return layoutBackground;
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        refreshBackground();
    }

    /** The background while selected. */
    public int getLayoutBackgroundTrue() {
        return layoutBackgroundTrue;
    }

    public void setLayoutBackgroundTrue(int color) {
        layoutBackgroundTrue = color;
        refreshBackground();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        refreshBackground();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshBackground();
    }

    private void refreshBackground() {
        shape.setColor(isSelected() ? layoutBackgroundTrue : layoutBackground);
        // Stroke width is always one dp (at least 1 px) here; the library takes it from the
        // layout.
        shape.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), strokeColor);
        invalidate();
    }
}
