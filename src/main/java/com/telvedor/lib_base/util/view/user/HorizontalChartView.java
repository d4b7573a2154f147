/*
 * Draws a horizontal two-bar chart on a 0–180 second scale, with a time label every 30 seconds
 * along the bottom, a dashed guide line and the text "最佳" at the 120-second tick. onDraw derives
 * the layout from the view size and text metrics and stores it in fields, and drawBar reads those
 * fields to place two bars filled to the two ratio values. Each bar gets a rounded callout box
 * showing its value as formatted time, joined to the bar end by a dot and leader lines. The paints
 * are created once in init and recoloured while drawing, so drawBar relies on onDraw having set
 * the layout earlier in the same pass.
 */
package com.telvedor.lib_base.util.view.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class HorizontalChartView extends View {

    private int color_line = Color.parseColor("#020A1A");
    private int color_font = Color.parseColor("#020A1A");
    private int color_plan = Color.rgb(22, 85, 164);


    private Paint paint;
    private Paint paint_line;
    private Paint paint_plan;
    private Paint paint_font;
    private Paint paint_font2;
    /**
     * Two values in seconds on the 0–180 scale; index 0 fills the lower bar and the first callout,
     * index 1 the upper bar and the second callout.
     */
    private Float[] ratio = {30f, 50f};
    /**
     * Tick positions 0..180, one per second, so second i sits at x = lift_width + line_width * i /
     * 181.
     */
    private int line_num = 181;
    private String ratio_num = "0";
    private String month_num = "1月";
    private Context mContext;
    /**
     * Layout values are recomputed on every onDraw and stay 0 until the first draw; drawBar reads
     * them.
     */
    public int lift_width = 0;
    public int line_width = 0;
    public float bottomH = 0;
    public int max_width = 0;
    public int line_length = 0;
    public float line_Hold = 0;
    /**
     * Bar thickness, set to twice bottomH (20dp).
     */
    private int plan_height;

    public HorizontalChartView(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);

    }

    public HorizontalChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HorizontalChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void init(Context context, AttributeSet attrs) {

        mContext = context;


        paint = new Paint();
        paint.setColor(color_line);

        paint_plan = new Paint();
        paint_plan.setColor(color_plan);

        paint_line = new Paint();
        paint_line.setColor(color_plan);
        paint_line.setAntiAlias(true);
        paint_line.setStrokeWidth(2);
        paint_line.setStyle(Paint.Style.STROKE);

        paint_font = new Paint();
        paint_font.setColor(color_font);
        // 11dp converted by dp2px, which truncates to whole pixels.
        paint_font.setTextSize(dp2px(mContext, 11));
        paint_font.setAntiAlias(true);
        paint_line.setStrokeWidth(2);
        paint_font.setTextAlign(Paint.Align.CENTER);

        paint_font2 = new Paint();
        paint_font2.setColor(color_font);
        paint_font2.setTextSize(dp2px(mContext, 11));
        paint_font2.setAntiAlias(true);
        // Right alignment makes each month label end at the x it is drawn at.
        paint_font2.setTextAlign(Paint.Align.RIGHT);

    }

    /**
     * Only stores the array and does not invalidate, so new values appear on the next draw;
     * drawBar reads indexes 0 and 1, so at least two entries are needed.
     */
    public void setRatio(Float[] ratio) {
        this.ratio = ratio;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int width = getWidth();
        int height = getHeight();


        // Left margin is 10% and axis length 80% of the width; a width of 1000 gives lift_width
        // 100 and line_width 800.
        lift_width = (int) (0.1 * width);
        line_width = (int) (0.8 * width);
        bottomH = dp2px(mContext, 10);
        // Integer math: 180 * 800 / 181 truncates to 795, so max_width is 895 for a width of 1000.
        max_width = lift_width + (line_num - 1) * line_width / line_num;

        // drawBar leaves paint_font white for the callout text, so it is reset before the axis
        // labels are drawn.
        paint_font.setColor(color_font);
        Paint.FontMetrics fm = paint_font.getFontMetrics();
        //基线到字体上边框的距离
        float top = fm.top;//为负值
        //基线到字体下边框的距离
        float bottom = fm.bottom;//为正值
        // Reserves the bottom text height plus 4px for the time labels; the guide and bars sit
        // above this.
        line_length = (int) (height - (bottom - top) - 4);

        plan_height = (int) (bottomH * 2);

        paint.setColor(Color.parseColor("#EEF0F6"));
        // 30px dashes with 30px gaps, phase 2.
        paint.setPathEffect(new DashPathEffect(new float[]{30, 30, 30, 30}, 2));
        canvas.drawLine(lift_width, line_length - bottomH, max_width, line_length - bottomH, paint);
        // Restores a solid paint so later uses of this paint are not dashed.
        paint.setColor(color_line);
        paint.setPathEffect(null);

        for (int i = 0; i < line_num; i++) {
            canvas.save();
            // Labels every 30 ticks read 0, 30s, 01m00, 01m30, 02m00, 02m30, 03m00.
            if (i % 30 == 0) {
                String time_num = formatTimeS(i);
                if (i == 120) {
                    // Stores the 120-second tick x for drawBar to anchor the first callout box;
                    // with line_width 800, 800 * 120 / 181 = 530, so line_Hold is 630.
                    line_Hold = lift_width + line_width * i / line_num;
                    canvas.drawText("最佳", line_Hold, line_length - bottomH + dp2px(mContext, 4), paint_font);

                }
                // Baseline 2px above the view's bottom edge.
                canvas.drawText(time_num, lift_width + line_width * i / line_num, height - 2, paint_font);
                canvas.restore();

            }
        }
        paint.setPathEffect(null);

        drawBar(canvas, ratio[0], ratio[1]);

    }

    public void drawBar(Canvas canvas, float value_1, float value_2) {

        Paint.FontMetrics fm2 = paint_font2.getFontMetrics();
        canvas.save();

        // line_length / 2 is integer division, so 301 gives 151; this midline separates the two
        // bars.
        float start_1 = line_length - (line_length / 2) * 1f;

        float text_1 = (fm2.bottom - fm2.top) / 2 + start_1;
        // Measured with paint_plan's default text size rather than paint_font2's, and used as the
        // spacing unit for the label's x and y offsets.
        float text_w = paint_plan.measureText(month_num);
        canvas.drawText(month_num, lift_width + 3 * text_w, text_1 + 2 * text_w, paint_font2);

        // plan_height / 2 is integer division; the lower bar starts 1.5 bar heights plus the font
        // descent below the midline.
        float rect_start_H1 = start_1 + plan_height + plan_height / 2 + fm2.bottom;
        RectF rectf = new RectF();
        rectf.left = lift_width;
        rectf.right = max_width;
        rectf.top = rect_start_H1 + plan_height;
        rectf.bottom = rect_start_H1;
        // The full-width track is drawn in the bar colour with a 0x1a alpha prefix, then the same
        // rect is narrowed to the value and drawn again opaque.
        paint_plan.setColor(Color.parseColor("#1a2FE6C8"));
        canvas.drawRoundRect(rectf, 12, 12, paint_plan);
        paint_plan.setColor(Color.parseColor("#2FE6C8"));
        paint_line.setColor(Color.parseColor("#2FE6C8"));
        // Fill length is value / 180 of line_width; value 90 with line_width 800 ends at
        // lift_width + 400.
        rectf.right = line_width * value_1 / 180 + lift_width;
        canvas.drawRoundRect(rectf, 12, 12, paint_plan);

        float text_2 = start_1;
        RectF rectf2 = new RectF();
        rectf2.left = lift_width;
        rectf2.right = max_width;
        // The upper bar ends 10dp above the midline.
        rectf2.bottom = text_2 - dp2px(mContext, 10);
        rectf2.top = rectf2.bottom - plan_height;
        paint_plan.setColor(Color.parseColor("#1aFFBE32"));
        canvas.drawRoundRect(rectf2, 12, 12, paint_plan);
        paint_plan.setColor(Color.parseColor("#FFBE32"));
        paint_line.setColor(Color.parseColor("#FFBE32"));
        rectf2.right = line_width * value_2 / 180 + lift_width;
        canvas.drawRoundRect(rectf2, 12, 12, paint_plan);

        float text_W2 = paint_plan.measureText(month_num);
        canvas.drawText(month_num, lift_width + 3 * text_W2, rectf2.top - text_W2 * 2, paint_font2);

        paint_plan.setColor(Color.parseColor("#2FE6C8"));
        paint_line.setColor(Color.parseColor("#2FE6C8"));
        RectF rectf3 = new RectF();
        // The box is 60dp wide, starting 4dp left of the 120-second tick, and 32dp tall, centred
        // on the midline.
        rectf3.left = line_Hold - dp2px(mContext, 4);
        rectf3.right = rectf3.left + dp2px(mContext, 60);
        rectf3.top = dp2px(mContext, 16) + text_2;
        rectf3.bottom = text_2 - dp2px(mContext, 16);
        canvas.drawRoundRect(rectf3, 15, 15, paint_plan);
        // The cast drops fractional seconds before formatting.
        String time_1 = formatTimeS((int) value_1);
        paint_font.setColor(Color.WHITE);
        canvas.drawText(time_1, rectf3.centerX(), rectf3.centerY() + dp2px(mContext, 4), paint_font);


        // A 10px-radius dot sits 4dp past the fill end, vertically centred on the bar.
        float point_s = rectf.right + dp2px(mContext, 4);
        float point_y = rectf.centerY();
        canvas.drawCircle(point_s, point_y, 10, paint_plan);

        // The leader route depends on the fill end: more than 20dp left of the box gives a 20dp
        // stub left, then a diagonal to the dot; more than 20dp right of it gives the mirror;
        // otherwise a single line runs from the box's centre x at its bottom coordinate to the
        // dot.
        if (rectf.right < rectf3.left - dp2px(mContext, 20)) {
            canvas.drawLine(rectf3.left, rectf3.centerY(), rectf3.left - dp2px(mContext, 20), rectf3.centerY(), paint_line);
            canvas.drawLine(rectf3.left - dp2px(mContext, 20), rectf3.centerY(), point_s, point_y, paint_line);
        } else if (rectf.right > rectf3.right + dp2px(mContext, 20)) {
            canvas.drawLine(rectf3.right, rectf3.centerY(), rectf3.right + dp2px(mContext, 20), rectf3.centerY(), paint_line);
            canvas.drawLine(rectf3.right + dp2px(mContext, 20), rectf3.centerY(), point_s, point_y, paint_line);
        } else {
            canvas.drawLine(rectf3.centerX(), rectf3.bottom, point_s, point_y, paint_line);
        }

        paint_plan.setColor(Color.parseColor("#FFBE32"));
        paint_line.setColor(Color.parseColor("#FFBE32"));
        RectF rectf4 = new RectF();
        // The same size as the first box, moved one box width left and 64dp up so the two callouts
        // are apart.
        rectf4.left = rectf3.left - (rectf3.right - rectf3.left);
        rectf4.right = rectf4.left + (rectf3.right - rectf3.left);
        rectf4.top = rectf3.top - dp2px(mContext, 64);
        rectf4.bottom = rectf3.bottom - dp2px(mContext, 64);
        canvas.drawRoundRect(rectf4, 15, 15, paint_plan);

        String time_2 = formatTimeS((int) value_2);
        paint_font.setColor(Color.WHITE);
        canvas.drawText(time_2, rectf4.centerX(), rectf4.centerY() + dp2px(mContext, 4), paint_font);

        float point_s2 = rectf2.right + dp2px(mContext, 4);
        float point_y2 = rectf2.centerY();
        canvas.drawCircle(point_s2, point_y2, 10, paint_plan);

        if (rectf2.right < rectf4.left - dp2px(mContext, 20)) {
            canvas.drawLine(rectf4.left, rectf4.centerY(), rectf4.left - dp2px(mContext, 20), rectf4.centerY(), paint_line);
            canvas.drawLine(rectf4.left - dp2px(mContext, 20), rectf4.centerY(), point_s2, point_y2, paint_line);
        } else if (rectf2.right > rectf4.right + dp2px(mContext, 20)) {
            canvas.drawLine(rectf4.right, rectf4.centerY(), rectf4.right + dp2px(mContext, 20), rectf4.centerY(), paint_line);
            canvas.drawLine(rectf4.right + dp2px(mContext, 20), rectf4.centerY(), point_s2, point_y2, paint_line);
        } else {
            canvas.drawLine(rectf4.centerX(), rectf4.bottom, point_s2, point_y2, paint_line);
        }

        // Matches the save at the start of this method.
        canvas.restore();

    }

    private float px2sp(Context context, float pxVal) {
        // Divides by scaledDensity, so the user's font scale is included.
        return (pxVal / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * sp转px
     *
     * @param spVal
     * @return
     */
    private int sp2px(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private float px2dp(Context context, float pxValue) {
        // Returns a float without rounding, unlike dp2px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    /**
     * Under 60 seconds returns "0" for zero or "Ns" otherwise (30 gives "30s", -5 gives "-5s");
     * from 60 up, minutes within the hour and seconds go through changeSeconds, so 90 gives
     * "01m30" and hours are dropped, as 3661 gives "01m01".
     */
    public static String formatTimeS(long second) {
        StringBuffer sb = new StringBuffer();
        if (second < 60) {
            if (second == 0) {
                return second + "";
            } else {
                sb.append(second + "s");
                return sb.toString();
            }
        }
        int minutes = (int) (second % 3600 / 60);
        changeSeconds(second, minutes, sb);
        return sb.toString();
    }

    private static void changeSeconds(long secondsTotal, int minutes, StringBuffer sb) {

        // Below 10 minutes the minutes are zero-padded with an "m" separator; from 10 up a ":" is
        // used, so 630 gives "10:30".
        if (minutes < 10) {
            sb.append("0" + minutes + "m");
        } else {
            sb.append("" + minutes + ":");
        }

        // Seconds are always two digits, so 60 gives "01m00".
        int s = (int) (secondsTotal % 3600 % 60);
        sb.append(s < 10 ? "0" + s : "" + s);
    }

}
