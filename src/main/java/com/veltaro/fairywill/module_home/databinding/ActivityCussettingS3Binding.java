/*
 * Binds the views of the activity_cussetting_s3 layout to typed final fields, and its root must be
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind checks each required
 * id in turn and throws a NullPointerException naming the first one missing. One entry, ide_bar,
 * is found as a plain View and handed to LibTitlebarOneBinding.bind, so the field holds that
 * nested binding object rather than a view.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_home.R;

public final class ActivityCussettingS3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView cleanTv;

  /**
   * Nested binding for the view under ide_bar. Reach its views through this object, not through
   * this class's own fields.
   */
  @NonNull
  public final LibTitlebarOneBinding ideBar;

  @NonNull
  public final ShapeTextView smartTv;

  @NonNull
  public final ShapeTextView softTv;

  @NonNull
  public final TextView swapTitleTv;

  @NonNull
  public final ShapeTextView tongueTv;

  /**
   * Filled from the id vp, so the field name and the layout id differ.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ShapeTextView whiteTv;

  public ActivityCussettingS3Binding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView cleanTv, @NonNull LibTitlebarOneBinding ideBar,
      @NonNull ShapeTextView smartTv, @NonNull ShapeTextView softTv, @NonNull TextView swapTitleTv,
      @NonNull ShapeTextView tongueTv, @NonNull ViewPager viewPager,
      @NonNull ShapeTextView whiteTv) {
    this.rootView = rootView;
    this.cleanTv = cleanTv;
    this.ideBar = ideBar;
    this.smartTv = smartTv;
    this.softTv = softTv;
    this.swapTitleTv = swapTitleTv;
    this.tongueTv = tongueTv;
    this.viewPager = viewPager;
    this.whiteTv = whiteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCussettingS3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCussettingS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout's own root comes back for bind. Attachment, when
    // asked for, is done by the addView just below.
    View root = inflater.inflate(R.layout.activity_cussetting_s3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCussettingS3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clean_tv;
      ShapeTextView cleanTv = ViewBindings.findChildViewById(rootView, id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the lookups, so anything it throws propagates from
      // here before later ids such as smart_tv are checked. Its failures do not go through the
      // message built at the end of this method.
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.smart_tv;
      ShapeTextView smartTv = ViewBindings.findChildViewById(rootView, id);
      if (smartTv == null) {
        break missingId;
      }

      id = R.id.soft_tv;
      ShapeTextView softTv = ViewBindings.findChildViewById(rootView, id);
      if (softTv == null) {
        break missingId;
      }

      id = R.id.swap_title_tv;
      TextView swapTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (swapTitleTv == null) {
        break missingId;
      }

      id = R.id.tongue_tv;
      ShapeTextView tongueTv = ViewBindings.findChildViewById(rootView, id);
      if (tongueTv == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.white_tv;
      ShapeTextView whiteTv = ViewBindings.findChildViewById(rootView, id);
      if (whiteTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with any other root type fails here even when
      // every id was found.
      return new ActivityCussettingS3Binding((LinearLayout) rootView, cleanTv, binding_ideBar,
          smartTv, softTv, swapTitleTv, tongueTv, viewPager, whiteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
