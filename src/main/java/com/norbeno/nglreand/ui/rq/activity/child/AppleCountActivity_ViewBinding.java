/*
 * Binds the apple screen's views to its fields by id and routes clicks on the three baskets to
 * onClicks. Each lookup uses Butterknife's required-view helpers, which throw with the quoted
 * field description when a view is missing or of the wrong type. Each basket listener is a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;

public class AppleCountActivity_ViewBinding implements Unbinder {

    public AppleCountActivity_ViewBinding(final AppleCountActivity target, View source) {
        // The ten apple fields are filled here, although startNewRound finds the apples by tag
        // rather than through these fields.
        target.ivApple1 = Utils.findRequiredViewAsType(source, R.id.iv_apple_1, "field 'ivApple1'", ImageView.class);
        target.ivApple2 = Utils.findRequiredViewAsType(source, R.id.iv_apple_2, "field 'ivApple2'", ImageView.class);
        target.ivApple3 = Utils.findRequiredViewAsType(source, R.id.iv_apple_3, "field 'ivApple3'", ImageView.class);
        target.ivApple4 = Utils.findRequiredViewAsType(source, R.id.iv_apple_4, "field 'ivApple4'", ImageView.class);
        target.ivApple5 = Utils.findRequiredViewAsType(source, R.id.iv_apple_5, "field 'ivApple5'", ImageView.class);
        target.ivApple6 = Utils.findRequiredViewAsType(source, R.id.iv_apple_6, "field 'ivApple6'", ImageView.class);
        target.ivApple7 = Utils.findRequiredViewAsType(source, R.id.iv_apple_7, "field 'ivApple7'", ImageView.class);
        target.ivApple8 = Utils.findRequiredViewAsType(source, R.id.iv_apple_8, "field 'ivApple8'", ImageView.class);
        target.ivApple9 = Utils.findRequiredViewAsType(source, R.id.iv_apple_9, "field 'ivApple9'", ImageView.class);
        target.ivApple10 = Utils.findRequiredViewAsType(source, R.id.iv_apple_10, "field 'ivApple10'", ImageView.class);
        View view;
      // Each basket id must resolve to a TextView, since onClicks reads the number from the
      // clicked view's text.
      view = Utils.findRequiredView(source,R.id.iv_apple_basket_one,"field 'tvBasketOne' and method 'onClicks'");
      target.tvBasketOne =  Utils.castView(view,R.id.iv_apple_basket_one, "field 'tvBasketOne'", TextView.class);
      // The clicked view itself is passed on, so onClicks can switch on its id and cast it to
      // TextView.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
      view = Utils.findRequiredView(source,R.id.iv_apple_basket_two,"field 'tvBasketTwo' and method 'onClicks'");
      target.tvBasketTwo =  Utils.castView(view,R.id.iv_apple_basket_two, "field 'tvBasketTwo'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
      view = Utils.findRequiredView(source,R.id.iv_apple_basket_three,"field 'tvBasketThree' and method 'onClicks'");
      target.tvBasketThree =  Utils.castView(view,R.id.iv_apple_basket_three, "field 'tvBasketThree'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicks(v);
        }
      });
      // The header supplies the right title view that initView turns into the skip button.
      target.mNormalHeadView = Utils.findRequiredViewAsType(source, R.id.view_apple_count_head, "field 'mNormalHeadView'", NormalHeadView.class);
    }
    /**
     * Does nothing, so the bound fields and click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
