/*
 * Binds the dialog_device_week layout to typed fields so callers reach its views without repeated
 * lookups. A caller either inflates the layout, which passes the new tree straight to bind, or
 * hands an already inflated tree to bind. bind looks up ten required child views by id and only
 * then calls the constructor. All fields are final, so a holder stays tied to the one tree it was
 * built from.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceWeekBinding implements ViewBinding {
    /**
     * The top view of the tree, the same object bind received, cast to ShadowLayout; getRoot
     * returns it.
     */
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final RelativeLayout bottomRl;
    @NonNull
    public final ShadowLayout saveSl;
    @NonNull
    public final ImageView sel1Iv;
    @NonNull
    public final RelativeLayout sel1Rl;
    @NonNull
    public final ImageView sel2Iv;
    @NonNull
    public final RelativeLayout sel2Rl;
    @NonNull
    public final ImageView sel3Iv;
    @NonNull
    public final RelativeLayout sel3Rl;
    @NonNull
    public final ImageView sel4Iv;
    @NonNull
    public final RelativeLayout sel4Rl;

    /**
     * Stores the views as given without any check; bind is the path that proves each view was
     * found, so a direct caller must pass real views itself.
     */
    public DialogDeviceWeekBinding(
            @NonNull ShadowLayout rootLayout,
            @NonNull RelativeLayout bottomRl,
            @NonNull ShadowLayout saveSl,
            @NonNull ImageView sel1Iv,
            @NonNull RelativeLayout sel1Rl,
            @NonNull ImageView sel2Iv,
            @NonNull RelativeLayout sel2Rl,
            @NonNull ImageView sel3Iv,
            @NonNull RelativeLayout sel3Rl,
            @NonNull ImageView sel4Iv,
            @NonNull RelativeLayout sel4Rl) {
        this.rootLayout = rootLayout;
        this.bottomRl = bottomRl;
        this.saveSl = saveSl;
        this.sel1Iv = sel1Iv;
        this.sel1Rl = sel1Rl;
        this.sel2Iv = sel2Iv;
        this.sel2Rl = sel2Rl;
        this.sel3Iv = sel3Iv;
        this.sel3Rl = sel3Rl;
        this.sel4Iv = sel4Iv;
        this.sel4Rl = sel4Rl;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogDeviceWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout params from a
        // container and the caller must add it wherever it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceWeekBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root; false
        // keeps the root detached, so attaching happens once, below, and only when asked. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_device_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceWeekBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out of this block with id still holding that lookup's resource id;
        // for example, if bottom_rl is found but save_sl is not, id equals R.id.save_sl after the
        // break and the sel lookups never run.
        missingId: {
            id = R.id.bottom_rl;
            // findChildViewById searches only below the root, through its children, so these ids
            // must sit on descendants of the ShadowLayout; if the root is not a ViewGroup every
            // lookup returns null.
            RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.save_sl;
            ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
            if (saveSl == null) {
                break missingId;
            }

            id = R.id.sel_1_iv;
            ImageView sel1Iv = ViewBindings.findChildViewById(rootView, id);
            if (sel1Iv == null) {
                break missingId;
            }

            id = R.id.sel_1_rl;
            RelativeLayout sel1Rl = ViewBindings.findChildViewById(rootView, id);
            if (sel1Rl == null) {
                break missingId;
            }

            id = R.id.sel_2_iv;
            ImageView sel2Iv = ViewBindings.findChildViewById(rootView, id);
            if (sel2Iv == null) {
                break missingId;
            }

            id = R.id.sel_2_rl;
            RelativeLayout sel2Rl = ViewBindings.findChildViewById(rootView, id);
            if (sel2Rl == null) {
                break missingId;
            }

            id = R.id.sel_3_iv;
            ImageView sel3Iv = ViewBindings.findChildViewById(rootView, id);
            if (sel3Iv == null) {
                break missingId;
            }

            id = R.id.sel_3_rl;
            RelativeLayout sel3Rl = ViewBindings.findChildViewById(rootView, id);
            if (sel3Rl == null) {
                break missingId;
            }

            id = R.id.sel_4_iv;
            ImageView sel4Iv = ViewBindings.findChildViewById(rootView, id);
            if (sel4Iv == null) {
                break missingId;
            }

            id = R.id.sel_4_rl;
            RelativeLayout sel4Rl = ViewBindings.findChildViewById(rootView, id);
            if (sel4Rl == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the layout's top view is not a ShadowLayout.
            return new DialogDeviceWeekBinding((ShadowLayout) rootView, bottomRl, saveSl, sel1Iv,
                    sel1Rl, sel2Iv, sel2Rl, sel3Iv, sel3Rl, sel4Iv, sel4Rl);
        }
        // getResourceName gives the package:type/entry form of the failed id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
