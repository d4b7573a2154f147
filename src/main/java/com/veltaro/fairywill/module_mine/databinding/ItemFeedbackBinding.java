/*
 * Binds the item_feedback layout, a RelativeLayout root with four children: ivDelete, ivFeedback
 * (a LoadingImgView), rlUpload (a ShapeRelativeLayout) and tvNum. inflate produces the views, and
 * bind locates the four children under the root by id, throwing on the first one that is absent.
 * The constructor only stores what bind found, and getRoot returns the root for callers that need
 * the item's top view.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.LoadingImgView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.veltaro.fairywill.module_mine.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LoadingImgView ivFeedback;

  @NonNull
  public final ShapeRelativeLayout rlUpload;

  @NonNull
  public final TextView tvNum;

  public ItemFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LoadingImgView ivFeedback, @NonNull ShapeRelativeLayout rlUpload,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFeedback = ivFeedback;
    this.rlUpload = rlUpload;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated this way has no parent, so the layout_ attributes on it are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true the root is added
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order ivDelete, ivFeedback, rlUpload, tvNum decides which id the message names when
    // several are missing.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      LoadingImgView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      ShapeRelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Requires the item's root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ItemFeedbackBinding((RelativeLayout) rootView, ivDelete, ivFeedback, rlUpload,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
