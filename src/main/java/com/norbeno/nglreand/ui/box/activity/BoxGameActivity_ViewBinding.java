/*
 * Binds the activity's five buttons (close, previous, next, reset and undo) to its onClicks method
 * through DebouncingOnClickListener, which filters rapid repeat clicks across all bound views.
 * findRequiredView throws an exception naming the method when an id is missing from the layout.
 */
package com.norbeno.nglreand.ui.box.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class BoxGameActivity_ViewBinding implements Unbinder {
  public BoxGameActivity_ViewBinding(BoxGameActivity target, View source) {
    View view;
    // The view variable is reused for each lookup. Every listener forwards the clicked view, and
    // onClicks switches on its id.
    view = Utils.findRequiredView(source, R.id.lay_close, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_prv_level, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_next_level, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_revoke, "method 'onClicks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  /**
   * Nothing is released here, so the listeners stay attached to the views after unbind.
   */
  @Override
  public void unbind() {
  }
}
