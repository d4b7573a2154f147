/*
 * Binds the home_activity_splash layout to typed fields, inflating through the same path as the
 * other bindings here. bind searches five ids in a fixed order and throws, naming the first
 * missing one. It does not search for rootContainer: that field receives the root itself, so
 * rootContainer and rootView refer to the same object.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_home.R;

public final class HomeActivitySplashBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts it to LinearLayout, and getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adRl;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final RelativeLayout imageViewLogo;

    @NonNull
    public final RelativeLayout loadSkip;

    /**
     * Same reference as rootView, because bind assigns the cast root to both, so changes through
     * either field act on one view.
     */
    @NonNull
    public final LinearLayout rootContainer;

    /**
     * Declared as plain View, so only View methods are available through it without a cast.
     */
    @NonNull
    public final View topView;

    public HomeActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ad_rl, @NonNull ImageView imageView1, @NonNull RelativeLayout imageView_logo, @NonNull RelativeLayout load_skip, @NonNull LinearLayout rootContainer, @NonNull View topView) {
        this.rootView = rootView;
        this.adRl = ad_rl;
        this.imageView1 = imageView1;
        this.imageViewLogo = imageView_logo;
        this.loadSkip = load_skip;
        this.rootContainer = rootContainer;
        this.topView = topView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; attaching is done by the next step, and only when
        // attachToParent is true, which also requires parent to be non-null.
        View root = inflater.inflate(R.layout.home_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivitySplashBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view so a missing one can be reported by name.
        int id;
        // A break leaves id at the last value assigned, which is the id of the view that was not
        // found.
        missingId: {
            id = R.id.ad_rl;
            RelativeLayout ad_rl = ViewBindings.findChildViewById(rootView, id);
            if (ad_rl == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView_logo;
            RelativeLayout imageView_logo = ViewBindings.findChildViewById(rootView, id);
            if (imageView_logo == null) {
                break missingId;
            }

            id = R.id.load_skip;
            RelativeLayout load_skip = ViewBindings.findChildViewById(rootView, id);
            if (load_skip == null) {
                break missingId;
            }

            // There is no lookup here, so id still holds R.id.load_skip, and no break is needed;
            // this cast fails with ClassCastException if the root is not a LinearLayout.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // rootView is passed twice in effect: once as the root and once as rootContainer.
            return new HomeActivitySplashBinding((LinearLayout) rootView, ad_rl, imageView1,
                    imageView_logo, load_skip, rootContainer, topView);
        }
        // Only a break reaches here; getResourceName gives the full package:id/entry name of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
