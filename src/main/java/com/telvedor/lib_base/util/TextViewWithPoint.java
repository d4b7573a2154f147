/*
 * A RelativeLayout that inflates the msg_red_point layout into itself and wraps a text child and a
 * notice dot. Both constructors store the context before calling setupView, which reads it to get
 * the inflater, and every later text, color and dot call acts on the child views found there.
 */
package com.telvedor.lib_base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.telvedor.lib_base.R;

public class TextViewWithPoint extends RelativeLayout {
    private Context context;
    private TextView tv_content;
    private View tv_notice;

    public TextViewWithPoint(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    private void setupView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this layout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.msg_red_point, this);
        tv_content = (TextView) this.findViewById(R.id.tv_content);
        tv_notice = (View) this.findViewById(R.id.tv_notice);
    }

    public void setRedPoint(boolean bol) {
        if (bol) {
            tv_notice.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space in the layout, so hiding it does
            // not shift the text.
            tv_notice.setVisibility(INVISIBLE);
        }
    }

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView();
    }

    public TextView getTextView() {
        return tv_content;
    }

    public void setText(String msg) {
        tv_content.setText(msg);
    }

    public void setTextColor(@ColorInt int colors){
        tv_content.setTextColor(colors);
    }
}
