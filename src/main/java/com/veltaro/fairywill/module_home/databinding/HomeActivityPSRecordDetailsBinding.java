/*
 * Binds the views of layout home_activity_p_s_record_details to typed final fields, so callers can
 * reach each one without repeated ID lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind can also be called on a tree inflated elsewhere. It finds ten required
 * descendants by ID in alphabetical ID order and throws on the first one that is absent.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.EmuiCalendar;
import com.veltaro.fairywill.module_home.R;

/**
 * A view binding class for the layout home_activity_p_s_record_details.xml.
 */
public final class HomeActivityPSRecordDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is the same object passed to bind, cast to LinearLayout,
   * and it is not found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStateLl;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView dayOtherTv;

  @NonNull
  public final TextView dayOtipTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final ImageView modeBackIv;

  @NonNull
  public final ImageView modeTipIv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final View topView;

  /**
   * Parameters follow the order in which bind finds the views, root first. Each reference is
   * stored once in a final field.
   */
  public HomeActivityPSRecordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStateLl, @NonNull RecyclerView dataRv,
      @NonNull TextView dayOtherTv, @NonNull TextView dayOtipTv, @NonNull TextView dayTv,
      @NonNull EmuiCalendar emuiCalendar, @NonNull ImageView modeBackIv,
      @NonNull ImageView modeTipIv, @NonNull LinearLayout nodataLl, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomStateLl = bottomStateLl;
    this.dataRv = dataRv;
    this.dayOtherTv = dayOtherTv;
    this.dayOtipTv = dayOtipTv;
    this.dayTv = dayTv;
    this.emuiCalendar = emuiCalendar;
    this.modeBackIv = modeBackIv;
    this.modeTipIv = modeTipIv;
    this.nodataLl = nodataLl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPSRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPSRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can still build layout params from
    // parent. The addView below does any attaching, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_activity_p_s_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPSRecordDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A missing view breaks out of this labeled block while id still holds the ID just tried. For
    // example, if bottom_state_ll exists but data_rv does not, id is R.id.data_rv when the throw
    // below runs.
    missingId: {
      id = R.id.bottom_state_ll;
      LinearLayout bottomStateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateLl == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.day_other_tv;
      TextView dayOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOtherTv == null) {
        break missingId;
      }

      id = R.id.day_otip_tv;
      TextView dayOtipTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOtipTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.emuiCalendar;
      // The generic result is assigned to a typed local, which adds a cast. A view with this ID
      // but another class throws ClassCastException before the null check.
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      id = R.id.mode_back_iv;
      ImageView modeBackIv = ViewBindings.findChildViewById(rootView, id);
      if (modeBackIv == null) {
        break missingId;
      }

      id = R.id.mode_tip_iv;
      ImageView modeTipIv = ViewBindings.findChildViewById(rootView, id);
      if (modeTipIv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all ten lookups have found a view. The cast throws ClassCastException
      // if the layout's outer view is not a LinearLayout.
      return new HomeActivityPSRecordDetailsBinding((LinearLayout) rootView, bottomStateLl, dataRv,
          dayOtherTv, dayOtipTv, dayTv, emuiCalendar, modeBackIv, modeTipIv, nodataLl, topView);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
