/*
 * Draws each day cell of a necer calendar in a ticket-picker style: a rounded purple square behind
 * selected dates, the day number, and a dot under dates that have a note. The calendar calls the
 * three onDraw* callbacks per cell, and each one layers background, text, dot and lunar steps in
 * that order, so later steps paint over earlier ones. One textPaint is shared by the text and dot
 * steps, so each step sets its own size, colour and alpha before drawing. Notes live in a map that
 * addNotes merges into and setNotes replaces, and either call asks the calendar to redraw.
 */
package com.veltaro.fairywill.module_home.activity.cussetting.view;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.ixnorix.lib_net.AppContext;

/**
 *
 * 机票日历效果的绘画
 */
public class TicketPainter implements CalendarPainter {
    public Paint textPaint;
    public Paint bgPaint;
    public Context context;
    public ICalendar calendar;
    public int circleSize;
    /**
     * Day to note text; only whether a day's text is non-empty matters when drawing, since a
     * non-empty note both adds the dot and lifts the day number.
     */
    public Map<LocalDate, String> notes;
    public List<LocalDate> startDate, endDate;

    /**
     * Builds both paints, the 16dp selection radius and the start/end date lists; every string
     * from CalendarUtil.getHolidayList() and i() must parse as a LocalDate, or the constructor throws.
     */
    public TicketPainter(Context context, ICalendar calendar) {
        this.context = context;
        this.calendar = calendar;
        textPaint = createPaint();
        bgPaint = createPaint();
        // Only the selection background uses bgPaint, so its colour is fixed once here and
        // drawSelectionBackground changes only its alpha.
        bgPaint.setColor(Color.parseColor("#7D7DFF"));
        // Half the side of the selection square, in pixels, so the square is 32dp wide.
        circleSize = DisplayUtil.dp2px(context, 16);
        notes = new HashMap<>();
        startDate = new ArrayList<>();
        endDate = new ArrayList<>();
        List<String> startDates = CalendarUtil.getHolidayList();
        for (int i = 0; i < startDates.size(); i++) {
            startDate.add(new LocalDate(startDates.get(i)));
        }
        List<String> endDates = CalendarUtil.getWorkdayList();
        for (int i = 0; i < endDates.size(); i++) {
            endDate.add(new LocalDate(endDates.get(i)));
        }
    }

    /**
     * Today is the only cell drawn with isY true, which lets drawDayText swap the number for a
     * today label when the cell is selected.
     */
    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        /**
         * 选中日期的背景
         */
        drawSelectionBackground(canvas, rectF, list.contains(localDate), true);
        /**
         * 中间的日期数字
         */
        drawDayText(canvas, rectF, localDate, list.contains(localDate), true, true);
        /**
         * 有note提示信息的地方，画一个原点
         */
        drawNoteDot(canvas, rectF, localDate, list.contains(localDate), true);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), true);

    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        /**
         * 选中日期的背景
         */
        drawSelectionBackground(canvas, rectF, list.contains(localDate), true);
        /**
         * 中间的日期数字
         */
        drawDayText(canvas, rectF, localDate, list.contains(localDate), true, false);
        /**
         * 有note提示信息的地方，画一个原点
         */
        drawNoteDot(canvas, rectF, localDate, list.contains(localDate), true);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), true);

    }

    /**
     * Disabled dates get no background, text or dot, so their cells stay blank.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }

    /**
     * Days from the adjacent months pass isCurrentMonth false, so each step draws at alpha 100
     * instead of 255.
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        /**
         * 选中日期的背景
         */
        drawSelectionBackground(canvas, rectF, list.contains(localDate), false);
        /**
         * 中间的日期数字
         */
        drawDayText(canvas, rectF, localDate, list.contains(localDate), false, false);
        /**
         * 有note提示信息的地方，画一个原点
         */
        drawNoteDot(canvas, rectF, localDate, list.contains(localDate), false);
        drawLunar(canvas, rectF, localDate, list.contains(localDate), false);


    }

    /**
     * Merges into the existing notes, so an entry for a day already present replaces only that
     * day's text; a null map is ignored and triggers no redraw.
     */
    public void addNotes(Map<LocalDate, String> notes) {
        if (notes != null) {
            this.notes.putAll(notes);
            calendar.notifyCalendar();
        }

    }

    /**
     * Draws the today label 12dp below centre, where drawNoteDot puts its dot; the onDraw*
     * callbacks here do not call it.
     */
    public final void drawToday(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelecte, boolean isCurrentMonth) {
        textPaint.setTextSize(DisplayUtil.dp2px(context, 10));
        textPaint.setColor(Color.parseColor("#585CE5"));
        textPaint.setAlpha(isCurrentMonth ? 255 : 100);
        canvas.drawText("今", rectF.centerX(), rectF.centerY() + DisplayUtil.dp2px(context, 12), textPaint);
    }

    public final void drawNoteDot(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelecte, boolean isCurrentMonth) {
        // TextUtils.isEmpty treats a missing entry (null) and an empty string alike, so neither
        // draws a dot.
        if (!TextUtils.isEmpty(notes.get(localDate))) {
            textPaint.setTextSize(DisplayUtil.dp2px(context, 10));
            // White when selected so the dot stays visible on the purple background.
            textPaint.setColor(isSelecte ? Color.WHITE : Color.parseColor("#585CE5"));
            textPaint.setAlpha(isCurrentMonth ? 255 : 100);
            // Radius is 5 raw pixels, not dp, so the dot's size changes with screen density while
            // its 12dp offset does not.
            canvas.drawCircle(rectF.centerX(), rectF.centerY() + DisplayUtil.dp2px(context, 12), 5, textPaint);
        }
    }

    public final void drawLunar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelecte, boolean isCurrentMonth) {
    }

    /**
     * Nothing is drawn for unselected dates, so they keep whatever the calendar drew underneath.
     */
    public final void drawSelectionBackground(Canvas canvas, RectF rectF, boolean isSelecte, boolean isCurrentMonth) {
        if (isSelecte) {
            bgPaint.setAlpha(isCurrentMonth ? 255 : 100);
            RectF circleRect = new RectF();
            circleRect.left = rectF.centerX() - circleSize;
            circleRect.top = rectF.centerY() - circleSize;
            circleRect.right = rectF.centerX() + circleSize;
            circleRect.bottom = rectF.centerY() + circleSize;
            // Corner radius is circleSize / 2 in integer division; with a 32dp square this gives
            // roughly 8dp corners, a rounded square rather than a circle.
            canvas.drawRoundRect(circleRect, circleSize / 2, circleSize / 2, bgPaint);
        }
    }

    /**
     * The label for a selected today depends on the account language: -1 follows the app locale
     * ("zh" gives 今, others T), 1 gives 今, any other value gives T. Example: isY true, selected,
     * setting -1, locale zh draws 今; the same cell unselected draws its day number.
     */
    public final void drawDayText(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelecte, boolean isCurrentMonth, boolean isY) {
        textPaint.setTextSize(DisplayUtil.dp2px(context, 16));
        textPaint.setColor(isSelecte ? Color.WHITE : Color.BLACK);
        textPaint.setAlpha(isCurrentMonth ? 255 : 100);
        UserSettings.Account currentAccount = UserSettings.Account.INSTANCE;
        String c = "T";
        if (currentAccount.getLanguage() == -1) {
            if (LanguagesPreferences.getInstance(AppContext.INSTANCE.getApplicationContext()).getLocale().getLanguage().equals("zh")) {
                c = "今";
            } else {
                c = "T";
            }
        } else if (currentAccount.getLanguage() == 1) {
            c = "今";
        } else {
            c = "T";
        }
        String time = "";
        if (isSelecte) {
            time = c;
        } else {
            time = time + localDate.getDayOfMonth();
        }
        String text = "";
        if (isY) {
            text = time;
        } else {
            text = "" + localDate.getDayOfMonth();
        }
        // With no note the text is centred by computeTextY; with a note the baseline sits on the
        // centre line, so the number rises and leaves room for the dot 12dp below.
        canvas.drawText(text, rectF.centerX(), TextUtils.isEmpty(notes.get(localDate)) ? computeTextY(rectF) : rectF.centerY(), textPaint);
    }


    /**
     * Moves the baseline so the glyph box between font top and bottom is centred. Example: centreY
     * 100, top -40, bottom 10 gives 100 + 20 - 5 = 115. It reads textPaint, so the text size must
     * be set first, as drawDayText does.
     */
    public final int computeTextY(RectF rectF) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) (rectF.centerY() - fm.top / 2 - fm.bottom / 2);
    }

    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Centre alignment makes every drawText and drawCircle x here the cell's centre.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }


    /**
     * Unlike addNotes, clears first so days absent from the new map lose their dot; a null map
     * leaves the old notes and skips the redraw.
     */
    public void setNotes(Map<LocalDate, String> notes) {
        if (notes != null) {
            this.notes.clear();
            this.notes.putAll(notes);
            calendar.notifyCalendar();
        }
    }
}
