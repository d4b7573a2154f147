/*
 * Binds the fragment_right layout to typed fields: the root LinearLayout and, under it, a
 * RecyclerView, a LinearLayout and a SmartRefreshLayout. inflate turns the layout into views and
 * passes them to bind. bind searches for data_rv, nodata_ll and refresh_sl in that order and
 * throws on the first gap, so every field of a returned binding is non-null.
 */
package com.veltaro.fairywill.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_message.R;

public final class FragmentRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final SmartRefreshLayout refreshSl;

  public FragmentRightBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv,
      @NonNull LinearLayout nodataLl, @NonNull SmartRefreshLayout refreshSl) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.nodataLl = nodataLl;
    this.refreshSl = refreshSl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added manually only when asked, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id at the lookup that
    // failed.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.refresh_sl;
      SmartRefreshLayout refreshSl = ViewBindings.findChildViewById(rootView, id);
      if (refreshSl == null) {
        break missingId;
      }

      return new FragmentRightBinding((LinearLayout) rootView, dataRv, nodataLl, refreshSl);
    }
    // If nodata_ll were missing, id would still hold that ID here, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
