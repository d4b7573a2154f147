/*
 * Binds the dialog_plan_mode_swap layout, whose root is a ShadowLayout, to typed fields for seven
 * child views: three WheelView pickers, a LinearLayout, a bottom RelativeLayout, a save
 * ShadowLayout and a title TextView. inflate builds the tree and hands it to bind, which finds
 * each child by id and only then calls the constructor, so a holder from either path has every
 * field set.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogPlanModeSwapBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final RelativeLayout bottomRl;
    @NonNull
    public final WheelView options1;
    @NonNull
    public final WheelView options2;
    @NonNull
    public final WheelView options3;
    /**
     * Found under the id optionspicker, all lower case, unlike the field name.
     */
    @NonNull
    public final LinearLayout optionsPicker;
    @NonNull
    public final ShadowLayout saveSl;
    @NonNull
    public final TextView titleTv;

    /**
     * Takes the views as given with no checks; only bind confirms they were found.
     */
    public DialogPlanModeSwapBinding(
            @NonNull ShadowLayout rootLayout,
            @NonNull RelativeLayout bottomRl,
            @NonNull WheelView options1,
            @NonNull WheelView options2,
            @NonNull WheelView options3,
            @NonNull LinearLayout optionsPicker,
            @NonNull ShadowLayout saveSl,
            @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.bottomRl = bottomRl;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionsPicker = optionsPicker;
        this.saveSl = saveSl;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogPlanModeSwapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanModeSwapBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; attaching, if asked, is done once on the next
        // lines and needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_plan_mode_swap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanModeSwapBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each null lookup breaks out with id holding the failed lookup's id; if options1 and
        // options2 are found but options3 is not, id is R.id.options3 and the later lookups are
        // skipped.
        missingId: {
            id = R.id.bottom_rl;
            RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.options1;
            // The assignment narrows the found View to WheelView, so a view of another class under
            // this id throws ClassCastException here rather than yielding null.
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            id = R.id.optionspicker;
            LinearLayout optionsPicker = ViewBindings.findChildViewById(rootView, id);
            if (optionsPicker == null) {
                break missingId;
            }

            id = R.id.save_sl;
            ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
            if (saveSl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Only reached when all seven lookups returned views; the root must be a ShadowLayout
            // or the cast throws ClassCastException.
            return new DialogPlanModeSwapBinding((ShadowLayout) rootView, bottomRl, options1,
                    options2, options3, optionsPicker, saveSl, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
