/*
 * Draws each day cell of a calendar. The calendar calls the onDraw callbacks once per cell, and
 * they paint a background square and then the day text. Two shared Paint objects carry the style;
 * each drawing step resets their size, colour and alpha before use. A per-date mark map, holding
 * single, all or none, decides the background of days that are neither today nor selected;
 * setDateMarks and appendDateMarks change that map and ask the calendar to redraw. Cells outside
 * the current month are drawn with reduced alpha.
 */
package com.veltaro.fairywill.module_home.activity.cussetting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.telvedor.lib_base.config.UserSettings;
import com.telvedor.lib_base.language.LanguagesPreferences;
import com.drarivo.jgraph.DisplayUtil;
import com.necer.calendar.ICalendar;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;
import com.veltaro.fairywill.module_home.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.ixnorix.lib_net.AppContext;

public class TicketDayPainter implements CalendarPainter {


    /**
     * 所有任务类型包括以下三种
     */
    public static String MODE_SINGLE="single";
    /**
     * These values, with MODE_SINGLE, are the strings drawBackground's switch matches in
     * dateMarks; any other non-empty value takes its default branch.
     */
    public static String MODE_ALL="all";
    public static String MODE_NONE="none";
    /**
     * Decoded once in the constructor and drawn unscaled, with its top-left at the corner of the
     * day's square, for the all and none marks.
     */
    public Bitmap brushBitmap;

    public Context context;

    public ICalendar calendar;

    public Paint textPaint;

    public Paint backgroundPaint;

    /**
     * Half the side of the square behind a day, in pixels from dp2px of 16; the square spans twice
     * this around the cell centre.
     */
    public int circleRadius;

    //标记日期，缓存
    public Map<LocalDate, String> dateMarks;
    public List<LocalDate> presetDates;
    public List<LocalDate> extraDates;

    public TicketDayPainter(Context context, ICalendar calendar) {
        this.context = context;
        this.calendar = calendar;

        textPaint = createPaint();

        backgroundPaint = createPaint();

        brushBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_brush_record_all_sel);

        //普通日期文字颜色
        textPaint.setColor(Color.parseColor("#B7C6D3"));
        //背景色
        backgroundPaint.setColor(Color.parseColor("#ffffff"));

        circleRadius = DisplayUtil.dp2px(context, 16);

        //初始化数据
        dateMarks=new HashMap<>();
        presetDates = new ArrayList<>();
        extraDates=new ArrayList<>();

        // Each string is parsed by Joda's LocalDate string constructor; one that cannot be parsed
        // makes this constructor throw.
        List<String> presets=CalendarUtil.getHolidayList();
        for (int i=0;i<presets.size();i++){
            presetDates.add(new LocalDate(presets.get(i)));
        }
        List<String> extras=CalendarUtil.getWorkdayList();
        for (int i=0;i<extras.size();i++){
            extraDates.add(new LocalDate(extras.get(i)));
        }

    }

    /**
     * The same selection test feeds all three steps, and the background is drawn first so the text
     * lands on top. The final true for isWeek makes this cell print the label from drawDayText
     * instead of its number.
     */
    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> selectedDateList) {
        //绘制背景
        drawBackground(canvas,rectF,date,selectedDateList.contains(date),true);
        //绘制日期
        drawDayText(canvas,rectF,date,selectedDateList.contains(date),true,true);
        //绘制额外文字
        drawExtra(canvas,rectF,date,selectedDateList.contains(date),true);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> selectedDateList) {
        //绘制背景
        drawBackground(canvas,rectF,date,selectedDateList.contains(date),true);
        //绘制日期
        drawDayText(canvas,rectF,date,selectedDateList.contains(date),true,false);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate date) {

    }

    /**
     * Days of adjacent months pass isCurrentMonth false, which lowers text alpha, and the today or
     * selected background, to 100 of 255.
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> selectedDateList) {
        //绘制背景
        drawBackground(canvas,rectF,date,selectedDateList.contains(date),false);
        //绘制日期
        drawDayText(canvas,rectF,date,selectedDateList.contains(date),false,false);
    }



    public final void drawExtra(Canvas canvas,RectF rectF, LocalDate date,boolean isSelect,boolean isCurrentMonth){

    }

    /**
     * 绘制今字
     *
     * @param canvas
     * @param rectF
     * @param date
     */
    public final void drawToday(Canvas canvas,RectF rectF, LocalDate date,boolean isSelect, boolean isCurrentMonth) {
        //重置字体画笔颜色、字体大小
        textPaint.setTextSize(DisplayUtil.dp2px(context, 10));
        textPaint.setColor(Color.parseColor("#585CE5"));
        // Alpha 100 dims the glyph for days outside the current month; the glyph is drawn 12dp
        // below the cell centre.
        textPaint.setAlpha(isCurrentMonth ? 255 : 100);
        //绘制
        canvas.drawText("今", rectF.centerX(), rectF.centerY() + DisplayUtil.dp2px(context, 12), textPaint);

    }

    public final void drawMark(Canvas canvas,RectF rectF, LocalDate date,boolean isSelect, boolean isCurrentMonth){

    }

    /**
     * 应用角标画笔属性
     * @param canvas
     * @param rectF
     * @param date
     * @param isSelect
     * @param isCurrentMonth
     */
    public final void applyMarkPaint(Canvas canvas,RectF rectF, LocalDate date,boolean isSelect, boolean isCurrentMonth) {
        //有角标时才设置
        if (!TextUtils.isEmpty(dateMarks.get(date))) {
            //重置字体画笔颜色、字体大小
            textPaint.setTextSize(DisplayUtil.dp2px(context, 10));
            //选中就白色，没选中就蓝色
            textPaint.setColor(isSelect?Color.WHITE:Color.parseColor("#585CE5"));
            //根据月区分透明度
            textPaint.setAlpha(isCurrentMonth ? 255 : 100);

        }
    }

    /**
     * 绘制背景
     *
     * @param canvas
     * @param rectF
     * @param date
     * @param isSelect
     * @param isCurrentMonth
     */
    public final void drawBackground(Canvas canvas, RectF rectF, LocalDate date, boolean isSelect, boolean isCurrentMonth) {
        //今日或者 isSelect，背景一个颜色，其他情况按标记绘制
        if (LocalDate.now().toString().equals(date.toString())||isSelect){
            //根据月区分透明度
            backgroundPaint.setAlpha(isCurrentMonth ? 255 : 100);
            // A square of side 2 × circleRadius centred on the cell. With circleRadius 48 px the
            // square is 96 px wide with corner radius 24 px; the integer halving rounds an odd
            // radius down.
            RectF targetRect = new RectF();
            targetRect.left = rectF.centerX() - circleRadius;
            targetRect.top = rectF.centerY() - circleRadius;
            targetRect.right = rectF.centerX() + circleRadius;
            targetRect.bottom = rectF.centerY() + circleRadius;
            //绘制圆角矩形，圆角半径为circleRadius的一半
            canvas.drawRoundRect(targetRect, circleRadius / 2, circleRadius / 2, backgroundPaint);
        }else{

            //不需要根据月区分
            backgroundPaint.setAlpha(255);

            RectF targetRect = new RectF();
            targetRect.left = rectF.centerX() - circleRadius;
            targetRect.top = rectF.centerY() - circleRadius;
            targetRect.right = rectF.centerX() + circleRadius;
            targetRect.bottom = rectF.centerY() + circleRadius;
            // Lookup uses LocalDate equality. A date absent from the map, or mapped to an empty
            // string, leaves the cell with no background.
            String markData=dateMarks.get(date);
            //没有标记就不绘制
            if (!TextUtils.isEmpty(markData)){
                // The isEmpty check above keeps null out of this switch, which would otherwise
                // throw NullPointerException. single draws the white square at alpha (int)(255 ×
                // 0.08) = 20.
                switch (markData){
                    //单
                    case "single":
                        //8%透明度
                        backgroundPaint.setAlpha((int) (255*0.08));
                        //绘制圆角矩形，圆角半径为circleRadius的一半
                        canvas.drawRoundRect(targetRect, circleRadius / 2, circleRadius / 2, backgroundPaint);
                        break;
                    //全
                    case "all":
                        //绘制制定区域图标
                        canvas.drawBitmap(brushBitmap, (int) targetRect.left, (int) targetRect.top, backgroundPaint);
                        break;
                    //无
                    case "none":
                        // drawBitmap also takes its alpha from this paint, so at alpha 0 both the
                        // square and the bitmap below are drawn fully transparent.
                        backgroundPaint.setAlpha(0);
                        //绘制圆角矩形，圆角半径为circleRadius的一半
                        canvas.drawRoundRect(targetRect, circleRadius / 2, circleRadius / 2, backgroundPaint);
                        canvas.drawBitmap(brushBitmap, (int) targetRect.left, (int) targetRect.top, backgroundPaint);

                        break;
                        // Any other non-empty mark draws the square with the paint at alpha 255,
                        // fully opaque white.
                        default: canvas.drawRoundRect(targetRect, circleRadius / 2, circleRadius / 2, backgroundPaint);
                }
            }

        }


    }

    /**
     * 绘制日期文字
     * @param canvas
     * @param rectF
     * @param date
     * @param isSelect
     * @param isCurrentMonth
     */
    public final void drawDayText(Canvas canvas, RectF rectF, LocalDate date, boolean isSelect, boolean isCurrentMonth,boolean isWeek) {

        //处理不同的日期字体颜色
        LocalDate nowDate=LocalDate.now();
        // Today is compared by its ISO date string and treated as selected, so it always gets the
        // selected colour and the label.
        if (nowDate.toString().equals(date.toString())){
            isSelect=true;
        }
        //重置字体大小、透明度
        textPaint.setTextSize(DisplayUtil.dp2px(context, 16));
        textPaint.setAlpha(isCurrentMonth ? 255 : 100);
        //今天或选中时显示今/T，否则显示日期
        String label="今";
        // Chooses between 今 and T. A stored language of -1 defers to the saved locale being zh;
        // any other stored value counts as Chinese only when it is 1. A false result uses T.
        if ((UserSettings.Account.INSTANCE.getLanguage()==-1
                ?LanguagesPreferences.getInstance(AppContext.INSTANCE.getApplicationContext()).getLocale().getLanguage().equals("zh")
                :UserSettings.Account.INSTANCE.getLanguage()==1)==false){
            label="T";
        };
        // Unselected days fall back to their day number, e.g. "7" for the 7th.
        if (!isSelect){
            label=date.getDayOfMonth()+"";
        }

        //绘制角标
        String mark=dateMarks.get(date);
        //处理今天
        if (isSelect) {
            // Selected days and today are #585CE5, and future days are #B7C6D3. Earlier days are
            // white in the current month and #B7C6D3 otherwise, the same whether or not a mark
            // exists.
            textPaint.setColor(Color.parseColor("#585CE5"));
        }else if (TextUtils.isEmpty(mark)){
            if (date.isAfter(nowDate)){
                textPaint.setColor(Color.parseColor("#B7C6D3"));
            }else{
                //过去的日期，根据月区分
                if (isCurrentMonth){
                    textPaint.setColor(Color.parseColor("#ffffff"));
                }else{
                    textPaint.setColor(Color.parseColor("#B7C6D3"));
                }
            }
        }else{
            if (date.isAfter(nowDate)){
                textPaint.setColor(Color.parseColor("#B7C6D3"));
            }else{
                //过去的日期，根据月区分
                if (isCurrentMonth){
                    textPaint.setColor(Color.parseColor("#ffffff"));
                }else{
                    textPaint.setColor(Color.parseColor("#B7C6D3"));
                }
            }
        }

        // Only the week flag picks the label: the current-month and adjacent-month callbacks pass
        // false and always print the number. The paint's CENTER alignment centres the text on
        // centerX.
        canvas.drawText(!isWeek? date.getDayOfMonth()+ "":label, rectF.centerX(), computeTextBaseline(rectF), textPaint);
    }

    /**
     * 计算文字绘制的baseLine
     *
     * @param rectF 矩形
     * @return 相对于矩形中心的baseline
     */
    public final int computeTextBaseline(RectF rectF) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.top - metrics.bottom;
        // top is negative and bottom positive, so textHeight is negative. With top -40 and bottom
        // 10, textHeight is -50 and the baseline is centerY + 25 - 10 = centerY + 15, which
        // centres the glyphs vertically.
        return (int) (rectF.centerY() - textHeight / 2 - metrics.bottom);
    }


    /**
     * Every paint is anti-aliased and centre-aligned, so the x passed to drawText is the middle of
     * the text.
     */
    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * 设置角标,由外部控制调用
     * @param markMap
     */
    public void setDateMarks(Map<LocalDate, String> markMap){
        // A null map is ignored entirely: old marks are kept and no redraw is requested. Otherwise
        // the map's entries are copied in, replacing all old marks.
        if (markMap!=null){
            dateMarks.clear();
            dateMarks.putAll(markMap);
            calendar.notifyCalendar();
        }
    }

    /**
     * 追加缓存角标
     * @param appendMap
     */
    public void appendDateMarks(Map<LocalDate, String> appendMap){
        if (appendMap!=null){
            // Dates already marked are overwritten by the new value; notifyCalendar then redraws
            // so the new marks appear.
            dateMarks.putAll(appendMap);
            calendar.notifyCalendar();
        }
    }

}
