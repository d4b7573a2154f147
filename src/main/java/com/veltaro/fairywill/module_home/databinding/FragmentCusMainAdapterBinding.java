/*
 * Holds typed references to the views of the fragment_cus_main_adapter layout so callers reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the inflate methods, which always end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order and builds an instance only when
 * all fifteen are present; otherwise it throws, naming the first absent id. Once built, an
 * instance does no further lookups and only hands out the views held in its final fields.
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

public final class FragmentCusMainAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given root to RelativeLayout, so a layout whose
   * top element is another type fails there with ClassCastException, and getRoot returns this same
   * object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView cardBgIv;

  /**
   * The cast to ShadowLayout happens where bind assigns the lookup result, so if card_bg_sl or
   * do_sl names a view of another type, bind fails with ClassCastException rather than the
   * missing-view message.
   */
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

  /**
   * The night and sun text views come in two numbered trios, each found by its own id, such as
   * night_1_tv or sun_3_tv; all six must exist in the layout.
   */
  @NonNull
  public final TextView night1Tv;

  @NonNull
  public final TextView night2Tv;

  @NonNull
  public final TextView night3Tv;

  @NonNull
  public final TextView sun1Tv;

  @NonNull
  public final TextView sun2Tv;

  @NonNull
  public final TextView sun3Tv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titletipTv;

  /**
   * Stores the references without checking them; the non-null guarantee on every field comes from
   * bind, which only calls this after every lookup succeeded.
   */
  public FragmentCusMainAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull ImageView cardBgIv, @NonNull ShadowLayout cardBgSl,
      @NonNull LinearLayout cardLl, @NonNull ShadowLayout doSl, @NonNull TextView doTv,
      @NonNull TextView nameTv, @NonNull TextView night1Tv, @NonNull TextView night2Tv,
      @NonNull TextView night3Tv, @NonNull TextView sun1Tv, @NonNull TextView sun2Tv,
      @NonNull TextView sun3Tv, @NonNull TextView tipTv, @NonNull TextView titletipTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cardBgIv = cardBgIv;
    this.cardBgSl = cardBgSl;
    this.cardLl = cardLl;
    this.doSl = doSl;
    this.doTv = doTv;
    this.nameTv = nameTv;
    this.night1Tv = night1Tv;
    this.night2Tv = night2Tv;
    this.night3Tv = night3Tv;
    this.sun1Tv = sun1Tv;
    this.sun2Tv = sun2Tv;
    this.sun3Tv = sun3Tv;
    this.tipTv = tipTv;
    this.titletipTv = titletipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCusMainAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached,
    // so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCusMainAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false so it can build layout params from parent while
    // still returning the layout's own root; attaching is done separately below so bind always
    // receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_cus_main_adapter, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCusMainAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order the fields are declared, so only the first absent view is reported;
    // if bottom_ll exists but card_bg_iv does not, the error names card_bg_iv and none of the
    // later ids are checked.
    missingId: {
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

      id = R.id.night_1_tv;
      TextView night1Tv = ViewBindings.findChildViewById(rootView, id);
      if (night1Tv == null) {
        break missingId;
      }

      id = R.id.night_2_tv;
      TextView night2Tv = ViewBindings.findChildViewById(rootView, id);
      if (night2Tv == null) {
        break missingId;
      }

      id = R.id.night_3_tv;
      TextView night3Tv = ViewBindings.findChildViewById(rootView, id);
      if (night3Tv == null) {
        break missingId;
      }

      id = R.id.sun_1_tv;
      TextView sun1Tv = ViewBindings.findChildViewById(rootView, id);
      if (sun1Tv == null) {
        break missingId;
      }

      id = R.id.sun_2_tv;
      TextView sun2Tv = ViewBindings.findChildViewById(rootView, id);
      if (sun2Tv == null) {
        break missingId;
      }

      id = R.id.sun_3_tv;
      TextView sun3Tv = ViewBindings.findChildViewById(rootView, id);
      if (sun3Tv == null) {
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

      return new FragmentCusMainAdapterBinding((RelativeLayout) rootView, bottomLl, cardBgIv,
          cardBgSl, cardLl, doSl, doTv, nameTv, night1Tv, night2Tv, night3Tv, sun1Tv, sun2Tv,
          sun3Tv, tipTv, titletipTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout's id name, such as one ending in id/card_bg_iv, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
