/*
 * Binds the home_activity_search layout to typed fields. Either inflate overload inflates the
 * layout and passes its root to bind, and bind also accepts a root inflated elsewhere. bind looks
 * up seven required views by id in a fixed order, which is alphabetical by id name. It throws
 * naming the first one absent and builds the binding only when all are found. The ide_bar view is
 * wrapped in a LibTitlebarOneBinding rather than kept as a raw view.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivitySearchBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to LinearLayout, and getRoot returns this same
     * reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final LibTitlebarOneBinding titlebar;

    @NonNull
    public final LinearLayout noDeviceLl;

    @NonNull
    public final ShadowLayout reconnect1Sl;

    @NonNull
    public final ShadowLayout reconnect2Sl;

    @NonNull
    public final LinearLayout seachedLl;

    @NonNull
    public final LinearLayout searchLl;

    /**
     * Stores each reference as given, with no null or type checks; bind confirms that every view
     * exists before it calls this.
     */
    public HomeActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv, @NonNull LibTitlebarOneBinding titlebar, @NonNull LinearLayout no_device_ll, @NonNull ShadowLayout reconnect_1_sl, @NonNull ShadowLayout reconnect_2_sl, @NonNull LinearLayout seached_ll, @NonNull LinearLayout search_ll) {
        this.rootView = rootView;
        this.dataRv = dataRv;
        this.titlebar = titlebar;
        this.noDeviceLl = no_device_ll;
        this.reconnect1Sl = reconnect_1_sl;
        this.reconnect2Sl = reconnect_2_sl;
        this.seachedLl = seached_ll;
        this.searchLl = search_ll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from the
        // parent, while the attach step below stays under this method's control.
        View root = inflater.inflate(R.layout.home_activity_search, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivitySearchBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view so a missing one can be reported by name.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first view not
        // found; a pass through the whole block ends in the return, so the throw is skipped.
        missingId: {
            id = R.id.data_rv;
            RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
            if (dataRv == null) {
                break missingId;
            }

            // For example, if data_rv is found but ide_bar is not, id is left at R.id.ide_bar, and
            // the message names ide_bar.
            id = R.id.ide_bar;
            View ideBar = ViewBindings.findChildViewById(rootView, id);
            if (ideBar == null) {
                break missingId;
            }
            // The titlebar field holds this wrapper binding, not the ide_bar view itself.
            LibTitlebarOneBinding titlebar = LibTitlebarOneBinding.bind(ideBar);

            id = R.id.no_device_ll;
            LinearLayout no_device_ll = ViewBindings.findChildViewById(rootView, id);
            if (no_device_ll == null) {
                break missingId;
            }

            id = R.id.reconnect_1_sl;
            ShadowLayout reconnect_1_sl = ViewBindings.findChildViewById(rootView, id);
            if (reconnect_1_sl == null) {
                break missingId;
            }

            id = R.id.reconnect_2_sl;
            ShadowLayout reconnect_2_sl = ViewBindings.findChildViewById(rootView, id);
            if (reconnect_2_sl == null) {
                break missingId;
            }

            id = R.id.seached_ll;
            LinearLayout seached_ll = ViewBindings.findChildViewById(rootView, id);
            if (seached_ll == null) {
                break missingId;
            }

            id = R.id.search_ll;
            LinearLayout search_ll = ViewBindings.findChildViewById(rootView, id);
            if (search_ll == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here, after every lookup has already succeeded.
            return new HomeActivitySearchBinding((LinearLayout) rootView, dataRv, titlebar,
                    no_device_ll, reconnect_1_sl, reconnect_2_sl, seached_ll, search_ll);
        }
        // Reached only through a break; getResourceName turns the int id into the resource's full
        // name, in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
