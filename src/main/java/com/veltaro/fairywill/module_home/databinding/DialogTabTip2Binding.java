/*
 * Binds the dialog_tab_tip_2 layout to a holder with its ShadowLayout root and two child
 * ShadowLayouts, back_sl and do_sl; the lookups match those of DialogTabTip1Binding and only the
 * inflated layout differs. bind finds both children before building the holder, so a returned
 * holder has both fields set.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogTabTip2Binding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final ShadowLayout backSl;
    @NonNull
    public final ShadowLayout doSl;

    /**
     * No checks here; the views come from bind or must be supplied by the caller.
     */
    public DialogTabTip2Binding(
            @NonNull ShadowLayout rootLayout,
            @NonNull ShadowLayout backSl,
            @NonNull ShadowLayout doSl) {
        this.rootLayout = rootLayout;
        this.backSl = backSl;
        this.doSl = doSl;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTabTip2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTabTip2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; with attachToParent true it must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_tab_tip_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTabTip2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // If do_sl alone is missing, back_sl is found first, id then holds R.id.do_sl and the
        // message names do_sl.
        missingId: {
            id = R.id.back_sl;
            ShadowLayout backSl = ViewBindings.findChildViewById(rootView, id);
            if (backSl == null) {
                break missingId;
            }

            id = R.id.do_sl;
            ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
            if (doSl == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; a root that is not a ShadowLayout makes
            // the cast throw ClassCastException.
            return new DialogTabTip2Binding((ShadowLayout) rootView, backSl, doSl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
