/*
 * A line chart drawn as a custom View. feedData fills mData, and each onDraw places every value at
 * the centre of its slot (xOf) and at a height from 0 to mYMax (yOf, scaled by mProgress in
 * pointY). It then builds the line path, closes a copy of that path down to the baseline for the
 * gradient area, and draws a dot per item plus a ring on the selected one. Touches go through a
 * GestureDetector: drags move mOffsetX, kept between minOffset and 0, and taps turn an x back into
 * an index with hitItem. Setters only store a value and invalidate; anything that needs the width
 * waits for the first draw after layout.
 */
package com.drarivo.jgraph.graph;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.jgraph.inter.OnGraphItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain line chart: one value per item, a gradient area under the line, optional horizontal
 * scrolling and tap selection.
 */
public class JcoolGraph extends View {
    private final List<Float> mData = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();
    private final Path mAreaPath = new Path();
    /**
     * Created in the constructor. Its listener reads and changes the same fields onDraw uses, so
     * scroll and selection show on the next draw.
     */
    private final GestureDetector mDetector;

    /**
     * Taps select an item only when this is 1; in any other mode taps reach the listener without
     * changing mSelected.
     */
    private int mSelectedMode = 0;
    /**
     * Items per view width. itemWidth divides by it, so setVisibleNums keeps it at least 1.
     */
    private int mVisibleNums = 5;
    /**
     * Dragging also needs more items than mVisibleNums. Otherwise onScroll and onTouchEvent leave
     * the gesture alone.
     */
    private boolean mScrollAble = false;
    private int mShaderTop = Color.TRANSPARENT;
    private int mShaderBottom = Color.TRANSPARENT;
    private int mLineMode = 0;
    private int mPointRadius = 8;
    private int mNormalColor = Color.BLACK;
    private int mYMax = 100;
    private int mYStep = 0;
    /**
     * Index of the item drawn with a ring, or -1 for none. It is not checked against the data
     * size; an index outside the data simply matches no item.
     */
    private int mSelected = -1;
    /**
     * One-shot flag: the next feedData turns it into mScrollToEnd and clears it, so only that feed
     * jumps to the end.
     */
    private boolean mFirst = false;
    /**
     * Set by feedData and used by applyScroll at the next draw, because minOffset needs the view
     * width, which is 0 before layout.
     */
    private boolean mScrollToEnd = false;
    /**
     * Horizontal scroll in px. It is 0 or negative, and more negative shows later items.
     */
    private float mOffsetX = 0f;
    /**
     * 1 draws values at full height and 0 puts every point on the baseline. It stays 1 unless
     * aniShow_growing runs.
     */
    private float mProgress = 1f;
    private OnGraphItemListener mListener;

    public JcoolGraph(Context context) {
        this(context, null);
    }

    public JcoolGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(4f);
        mGridPaint.setStrokeWidth(1f);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector gets the later events it
                // needs for taps, long presses and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // hitItem gives -1 for a tap between or outside items. The listener still gets
                // that -1, but selection ignores it.
                int index = hitItem(e.getX());
                if (mSelectedMode == 1 && index != -1) setmSelected(index);
                if (mListener != null) mListener.onItemClick(index);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) mListener.onItemLongClick(hitItem(e.getX()));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Returning false when there is nothing to scroll leaves the drag unconsumed.
                if (!mScrollAble || mData.size() <= mVisibleNums) return false;
                // dx is positive when the finger moves left, so subtracting it moves content left.
                // Example: width 1000, 5 visible and 8 items give an item width of 200 and a
                // minOffset of -600, so the offset stays within -600..0.
                mOffsetX = Math.max(minOffset(), Math.min(0f, mOffsetX - dx));
                invalidate();
                return true;
            }
        });
    }

    /** Replaces the values; when setFirst(true) was called, the last item is scrolled into view. */
    public void feedData(List<Float> points) {
        mData.clear();
        mData.addAll(points);
        // The mFirst check comes after the data is in place, but the jump itself happens in
        // applyScroll at the next draw.
        if (mFirst) {
            mScrollToEnd = true;
            mFirst = false;
        }
        invalidate();
    }

    public void setSelectedMode(int mode) { mSelectedMode = mode; }

    /**
     * Kept at 1 or more so itemWidth never divides by zero.
     */
    public void setVisibleNums(int n) { mVisibleNums = Math.max(1, n); invalidate(); }

    public void setScrollAble(boolean scrollAble) { mScrollAble = scrollAble; }

    /**
     * Both colours start transparent, so the area under the line is invisible until this is
     * called.
     */
    public void setShaderAreaColors(int top, int bottom) { mShaderTop = top; mShaderBottom = bottom; invalidate(); }

    /** 0 draws straight segments, any other value a smooth curve. */
    public void setLineMode(int mode) { mLineMode = mode; invalidate(); }

    public void setLinePointRadio(int radiusPx) { mPointRadius = radiusPx; invalidate(); }

    public void setNormalColor(int color) { mNormalColor = color; invalidate(); }

    /** The y axis runs from 0 to max; a positive step draws a faint grid line every step. */
    public void setYaxisValues(int max, int step) { mYMax = Math.max(1, max); mYStep = step; invalidate(); }

    public void setOnGraphItemListener(OnGraphItemListener listener) { mListener = listener; }

    /**
     * Redraws at once; the index is not range-checked.
     */
    public void setmSelected(int index) { mSelected = index; invalidate(); }

    public void setFirst(boolean first) { mFirst = first; }

    /** Grows the line up from the baseline. */
    public void aniShow_growing() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Each call starts a new 800 ms animator from 0, so calling it again restarts the growth.
        // The animator is not kept or cancelled.
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = mScrollAble && mData.size() > mVisibleNums;
        // Asked only on ACTION_DOWN and only when scrolling is possible, so an enclosing scroll
        // container cannot take over a horizontal drag. A chart that can't scroll leaves the
        // parent free.
        if (event.getAction() == MotionEvent.ACTION_DOWN && canScroll && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs first so scroll-to-end and clamping use the current width and data size before any
        // x is computed.
        applyScroll();
        // The plot is inset by twice the point radius at the top and bottom, so the selection ring
        // of radius 2r fits inside the view.
        float top = getPaddingTop() + mPointRadius * 2f;
        float bottom = getHeight() - getPaddingBottom() - mPointRadius * 2f;
        if (mYStep > 0) {
            mGridPaint.setColor(mNormalColor);
            mGridPaint.setAlpha(40);
            // Lines go at 0, step, 2·step up to mYMax. Example: max 100 and step 25 give five
            // lines, and with top 16 and bottom 216 the line for 25 sits at y = 216 − 200·0.25 =
            // 166.
            for (int v = 0; v <= mYMax; v += mYStep) {
                float y = yOf(v, top, bottom);
                canvas.drawLine(0, y, getWidth(), y, mGridPaint);
            }
        }
        // The grid is still drawn for empty data; only the line, area and dots need values.
        if (mData.isEmpty()) return;

        mLinePath.reset();
        for (int i = 0; i < mData.size(); i++) {
            float x = xOf(i), y = pointY(i, top, bottom);
            if (i == 0) {
                mLinePath.moveTo(x, y);
            } else if (mLineMode == 0) {
                mLinePath.lineTo(x, y);
            } else {
                // Both control points sit at the midpoint x, one at the previous y and one at the
                // current y. The curve therefore leaves and reaches each point horizontally,
                // giving an S shape between points with no overshoot past either y.
                float mx = (xOf(i - 1) + x) / 2f, py = pointY(i - 1, top, bottom);
                mLinePath.cubicTo(mx, py, mx, y, x, y);
            }
        }
        // The area path is a copy of the line path, closed down to the baseline at the last and
        // first x. Both paths are reset or set each draw, so nothing from the previous frame
        // remains.
        mAreaPath.set(mLinePath);
        mAreaPath.lineTo(xOf(mData.size() - 1), bottom);
        mAreaPath.lineTo(xOf(0), bottom);
        mAreaPath.close();
        // A new gradient each draw, because top and bottom follow the current height and padding.
        mAreaPaint.setShader(new LinearGradient(0, top, 0, bottom, mShaderTop, mShaderBottom, Shader.TileMode.CLAMP));
        canvas.drawPath(mAreaPath, mAreaPaint);

        mLinePaint.setColor(mNormalColor);
        canvas.drawPath(mLinePath, mLinePaint);

        mPointPaint.setColor(mNormalColor);
        for (int i = 0; i < mData.size(); i++) {
            float x = xOf(i), y = pointY(i, top, bottom);
            mPointPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, mPointRadius, mPointPaint);
            // The ring has radius 2r and stroke r/2. The style is set back to FILL at the top of
            // each iteration, so later dots stay filled.
            if (i == mSelected) {
                mPointPaint.setStyle(Paint.Style.STROKE);
                mPointPaint.setStrokeWidth(mPointRadius / 2f);
                canvas.drawCircle(x, y, mPointRadius * 2f, mPointPaint);
            }
        }
    }

    private float itemWidth() {
        // Depends on the current width. Before layout it is 0, which is why hitItem and
        // applyScroll return early on a 0 width.
        return getWidth() / (float) mVisibleNums;
    }

    private float xOf(int index) {
        // Slot centres: index i sits at (i + 0.5) item widths plus the scroll offset. With width
        // 200 and offset 0, item 0 is at x = 100.
        return mOffsetX + itemWidth() * (index + 0.5f);
    }

    private float yOf(float value, float top, float bottom) {
        // The ratio is clamped to 0..1, so values above mYMax are drawn at the top and negative
        // values on the baseline. setYaxisValues keeps mYMax at least 1 so this never divides by
        // zero.
        float ratio = Math.max(0f, Math.min(1f, value / mYMax));
        return bottom - (bottom - top) * ratio;
    }

    /** The item's y, pulled toward the baseline while the growing animation runs. */
    private float pointY(int index, float top, float bottom) {
        // Interpolates between the baseline and the real y. With mProgress 0.5, a point whose full
        // y is 66 on a baseline of 216 is drawn at 141.
        return bottom - (bottom - yOf(mData.get(index), top, bottom)) * mProgress;
    }

    private float minOffset() {
        // Negative by the amount the content is wider than the view, or 0 when everything fits.
        // Example: 8 items of 200 px in a 1000 px view give -600.
        return Math.min(0f, getWidth() - itemWidth() * mData.size());
    }

    /** Keeps the offset in range, and moves to the end once the size is known if a first feed asked for it. */
    private void applyScroll() {
        // Without a width, minOffset would be wrong. The scroll-to-end request stays pending until
        // a draw after layout.
        if (getWidth() == 0) return;
        if (mScrollToEnd) {
            mOffsetX = minOffset();
            mScrollToEnd = false;
        }
        // Clamps on every draw, so a data or width change that shrinks the content can't leave the
        // offset past the end.
        mOffsetX = Math.max(minOffset(), Math.min(0f, mOffsetX));
    }

    private int hitItem(float x) {
        if (mData.isEmpty() || getWidth() == 0) return -1;
        // The inverse of xOf. Example: x 450 with offset -600 and item width 200 gives floor(1050
        // / 200) = 5.
        int index = (int) Math.floor((x - mOffsetX) / itemWidth());
        return index >= 0 && index < mData.size() ? index : -1;
    }
}
