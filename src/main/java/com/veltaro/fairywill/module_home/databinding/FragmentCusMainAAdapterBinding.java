/*
 * Holds final, typed references to the 21 child views of the fragment_cus_main_a_adapter layout
 * plus its RelativeLayout root: two LinearLayouts, one ImageView, eight ShadowLayouts and ten
 * TextViews. The inflate overloads build the tree and defer to bind, which looks each view up by
 * id in a fixed order and passes them all to the constructor. Six of the ShadowLayout and TextView
 * fields form numbered pairs, value1 to value6, looked up shadow layout first, then text view. A
 * missing id ends the lookup at once and surfaces as a NullPointerException rather than a partly
 * filled instance.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class FragmentCusMainAAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it receives, so the layout root must
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * The only ImageView in the binding; it sits between bottomLl and cardBgSl in both the
   * constructor and the lookup order.
   */
  @NonNull
  public final ImageView cardBgIv;

  @NonNull
  public final ShadowLayout cardBgSl;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final ShadowLayout doSl;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titletipTv;

  /**
   * First of the six numbered pairs; each slot n has a valuenSl and a valuenTv, and the
   * constructor takes them interleaved in that order, slot 1 through 6.
   */
  @NonNull
  public final ShadowLayout value1Sl;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final ShadowLayout value2Sl;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final ShadowLayout value3Sl;

  @NonNull
  public final TextView value3Tv;

  @NonNull
  public final ShadowLayout value4Sl;

  @NonNull
  public final TextView value4Tv;

  @NonNull
  public final ShadowLayout value5Sl;

  @NonNull
  public final TextView value5Tv;

  @NonNull
  public final ShadowLayout value6Sl;

  @NonNull
  public final TextView value6Tv;

  /**
   * Takes 22 positional arguments, many sharing a type: exchanging value2Tv and value3Tv, for
   * example, still compiles and quietly binds each slot's text to the other slot's view, so calls
   * must follow the field order exactly.
   */
  public FragmentCusMainAAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull ImageView cardBgIv, @NonNull ShadowLayout cardBgSl,
      @NonNull LinearLayout cardLl, @NonNull ShadowLayout doSl, @NonNull TextView doTv,
      @NonNull TextView nameTv, @NonNull TextView tipTv, @NonNull TextView titletipTv,
      @NonNull ShadowLayout value1Sl, @NonNull TextView value1Tv, @NonNull ShadowLayout value2Sl,
      @NonNull TextView value2Tv, @NonNull ShadowLayout value3Sl, @NonNull TextView value3Tv,
      @NonNull ShadowLayout value4Sl, @NonNull TextView value4Tv, @NonNull ShadowLayout value5Sl,
      @NonNull TextView value5Tv, @NonNull ShadowLayout value6Sl, @NonNull TextView value6Tv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cardBgIv = cardBgIv;
    this.cardBgSl = cardBgSl;
    this.cardLl = cardLl;
    this.doSl = doSl;
    this.doTv = doTv;
    this.nameTv = nameTv;
    this.tipTv = tipTv;
    this.titletipTv = titletipTv;
    this.value1Sl = value1Sl;
    this.value1Tv = value1Tv;
    this.value2Sl = value2Sl;
    this.value2Tv = value2Tv;
    this.value3Sl = value3Sl;
    this.value3Tv = value3Tv;
    this.value4Sl = value4Sl;
    this.value4Tv = value4Tv;
    this.value5Sl = value5Sl;
    this.value5Tv = value5Tv;
    this.value6Sl = value6Sl;
    this.value6Tv = value6Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCusMainAAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the root comes back detached and
    // without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCusMainAAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view; adding is done below only when asked.
    View root = inflater.inflate(R.layout.fragment_cus_main_a_adapter, parent, false);
    // A true flag with a null parent fails at this call, so callers asking to attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCusMainAAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup order matches the field order; when several views are missing, only the first
      // one in this order is reported.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.card_bg_iv;
      ImageView cardBgIv = ViewBindings.findChildViewById(rootView, id);
      if (cardBgIv == null) {
        break missingId;
      }

      id = R.id.card_bg_sl;
      ShadowLayout cardBgSl = ViewBindings.findChildViewById(rootView, id);
      if (cardBgSl == null) {
        break missingId;
      }

      id = R.id.card_ll;
      LinearLayout cardLl = ViewBindings.findChildViewById(rootView, id);
      if (cardLl == null) {
        break missingId;
      }

      id = R.id.do_sl;
      ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
      if (doSl == null) {
        break missingId;
      }

      id = R.id.do_tv;
      TextView doTv = ViewBindings.findChildViewById(rootView, id);
      if (doTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titletip_tv;
      TextView titletipTv = ViewBindings.findChildViewById(rootView, id);
      if (titletipTv == null) {
        break missingId;
      }

      // From here each numbered slot is resolved shadow layout first, then its text view, for
      // slots 1 to 6.
      id = R.id.value_1_sl;
      ShadowLayout value1Sl = ViewBindings.findChildViewById(rootView, id);
      if (value1Sl == null) {
        break missingId;
      }

      id = R.id.value_1_tv;
      TextView value1Tv = ViewBindings.findChildViewById(rootView, id);
      if (value1Tv == null) {
        break missingId;
      }

      id = R.id.value_2_sl;
      ShadowLayout value2Sl = ViewBindings.findChildViewById(rootView, id);
      if (value2Sl == null) {
        break missingId;
      }

      id = R.id.value_2_tv;
      TextView value2Tv = ViewBindings.findChildViewById(rootView, id);
      if (value2Tv == null) {
        break missingId;
      }

      id = R.id.value_3_sl;
      ShadowLayout value3Sl = ViewBindings.findChildViewById(rootView, id);
      if (value3Sl == null) {
        break missingId;
      }

      id = R.id.value_3_tv;
      TextView value3Tv = ViewBindings.findChildViewById(rootView, id);
      if (value3Tv == null) {
        break missingId;
      }

      id = R.id.value_4_sl;
      ShadowLayout value4Sl = ViewBindings.findChildViewById(rootView, id);
      if (value4Sl == null) {
        break missingId;
      }

      id = R.id.value_4_tv;
      TextView value4Tv = ViewBindings.findChildViewById(rootView, id);
      if (value4Tv == null) {
        break missingId;
      }

      id = R.id.value_5_sl;
      ShadowLayout value5Sl = ViewBindings.findChildViewById(rootView, id);
      if (value5Sl == null) {
        break missingId;
      }

      id = R.id.value_5_tv;
      TextView value5Tv = ViewBindings.findChildViewById(rootView, id);
      if (value5Tv == null) {
        break missingId;
      }

      id = R.id.value_6_sl;
      ShadowLayout value6Sl = ViewBindings.findChildViewById(rootView, id);
      if (value6Sl == null) {
        break missingId;
      }

      id = R.id.value_6_tv;
      TextView value6Tv = ViewBindings.findChildViewById(rootView, id);
      if (value6Tv == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null views.
      return new FragmentCusMainAAdapterBinding((RelativeLayout) rootView, bottomLl, cardBgIv,
          cardBgSl, cardLl, doSl, doTv, nameTv, tipTv, titletipTv, value1Sl, value1Tv, value2Sl,
          value2Tv, value3Sl, value3Tv, value4Sl, value4Tv, value5Sl, value5Tv, value6Sl, value6Tv);
    }
    // Example: if value_3_sl is absent, id still holds R.id.value_3_sl when the block exits; the
    // 13 views before it were found, the seven after it are never searched, and getResourceName
    // turns the id into a package:id/value_3_sl string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
