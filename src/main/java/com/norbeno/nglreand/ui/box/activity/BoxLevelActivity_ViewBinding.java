/*
 * Finds the two cloud ImageViews by id in the given root and stores them in BoxLevelActivity's
 * fields. findRequiredViewAsType fails if either view is missing or of another type.
 */
package com.norbeno.nglreand.ui.box.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class BoxLevelActivity_ViewBinding implements Unbinder {
  public BoxLevelActivity_ViewBinding(BoxLevelActivity activity, View view) {
    activity.mIvCloud1 = Utils.findRequiredViewAsType(view, R.id.iv_cloud1, "field 'mIvCloud1'", ImageView.class);
    activity.mIvCloud2 = Utils.findRequiredViewAsType(view, R.id.iv_cloud2, "field 'mIvCloud2'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
