/*
 * Binds the dialog_tab_tip_1 layout to a holder with its ShadowLayout root and two child
 * ShadowLayouts, back_sl and do_sl. inflate builds the tree and passes it to bind, which finds
 * both children and only then calls the constructor.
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

public final class DialogTabTip1Binding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final ShadowLayout backSl;
    @NonNull
    public final ShadowLayout doSl;

    /**
     * Takes the three views as given; bind is the path that checks them.
     */
    public DialogTabTip1Binding(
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
    public static DialogTabTip1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTabTip1Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false only lets parent supply layout params; attaching happens below when asked and then
        // needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_tab_tip_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTabTip1Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // If back_sl is missing the block exits with id equal to R.id.back_sl and do_sl is never
        // looked up, so the exception names back_sl.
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

            // The cast throws ClassCastException if the layout's top view is not a ShadowLayout.
            return new DialogTabTip1Binding((ShadowLayout) rootView, backSl, doSl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
