/*
 * Binds the layout_feedback layout's LinearLayout root to five children: a ShapeEditText, a
 * RecyclerView, a ShapeTextView and two TextViews. inflate creates the views from the layout and
 * sends the root to bind. bind looks up each child by id under that root and either builds the
 * binding from all five or throws, naming the first missing id. Holding the references is all the
 * object does; the RecyclerView gets no adapter or layout manager here.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_mine.R;

public final class LayoutFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText etDesc;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final ShapeTextView submitTv;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvIssue;

  public LayoutFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText etDesc,
      @NonNull RecyclerView rvImg, @NonNull ShapeTextView submitTv, @NonNull TextView tvErrorTip,
      @NonNull TextView tvIssue) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.rvImg = rvImg;
    this.submitTv = submitTv;
    this.tvErrorTip = tvErrorTip;
    this.tvIssue = tvIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes and returns it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in field order, so with both rv_img and tv_issue missing, the message reports
    // rv_img.
    missingId: {
      id = R.id.et_desc;
      ShapeEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      ShapeTextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutFeedbackBinding((LinearLayout) rootView, etDesc, rvImg, submitTv,
          tvErrorTip, tvIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
