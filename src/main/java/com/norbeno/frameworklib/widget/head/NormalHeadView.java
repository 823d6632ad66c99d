/*
 * Provides a reusable title bar. On construction it inflates its layout into itself, reads
 * optional XML attributes and applies them to the title, back button, divider line and right-side
 * views. Afterwards callers change the title or right text through setters. Clicks on the back
 * area go to a registered OnBackClickListener or, when none is set, finish the hosting Activity.
 */
package com.norbeno.frameworklib.widget.head;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.StyleableRes;

/** 通用标题栏 */
public class NormalHeadView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private ImageView rightIconView;
    private View rightTitleLayout;
    private TextView rightTitleView;
    /**
     * Back-click handler; when null, the back area finishes the Activity that owns this view's
     * Context.
     */
    private OnBackClickListener listener;

    public NormalHeadView(Context context) {
        super(context);
        initView(null);
    }

    public NormalHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Must run before any setter, since it assigns the view fields the setters dereference. The
     * right-side views are looked up first because the attribute block below changes their
     * visibility.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), LayoutRes.view_head_normal, this);
        rightTitleView = findViewById(IdRes.tv_title_right);
        rightIconView = findViewById(IdRes.tv_title_right_icon);
        rightTitleLayout = findViewById(IdRes.lay_title_right);

        // Defaults used when the view is built from code with no attributes: back button and
        // divider shown, black back icon and title, white style off, no title text.
        String title = null;
        boolean backIcon = true;
        boolean line = true;
        boolean themeBlack = true;
        boolean titleBlack = true;
        boolean whiteStyle = false;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    StyleableRes.NormalHeadView);
            title = typedArray.getString(StyleableRes.NormalHeadView_head_title);
            backIcon = typedArray.getBoolean(StyleableRes.NormalHeadView_head_back, true);
            line = typedArray.getBoolean(StyleableRes.NormalHeadView_head_line, true);
            themeBlack =
                    typedArray.getBoolean(StyleableRes.NormalHeadView_head_color_black, true);
            titleBlack =
                    typedArray.getBoolean(StyleableRes.NormalHeadView_head_title_black, true);
            whiteStyle =
                    typedArray.getBoolean(StyleableRes.NormalHeadView_head_show_white_style,
                            false);
            // The right text and icon are only ever made visible here; without the flag they keep
            // whatever visibility the inflated layout gives them.
            if (typedArray.getBoolean(StyleableRes.NormalHeadView_head_show_right, false))
                rightTitleView.setVisibility(VISIBLE);

            if (typedArray.getBoolean(StyleableRes.NormalHeadView_head_show_right_icon, false))
                rightIconView.setVisibility(VISIBLE);
            // Recycled after the last read so the TypedArray is returned to the framework.
            typedArray.recycle();
        }

        titleView = findViewById(IdRes.tv_title);
        titleView.setText(title);
        if (!titleBlack) {
            titleView.setTextColor(Color.WHITE);
        }

        View backView = findViewById(IdRes.lay_back);
        backView.setOnClickListener(this);
        if (!backIcon) {
            backView.setVisibility(GONE);
        }

        // With head_color_black false, the back icon keeps the layout's own background.
        if (themeBlack)
            findViewById(IdRes.iv_back).setBackgroundResource(DrawableIds.ic_back_black);

        if (!line) {
            findViewById(IdRes.view_head_line).setVisibility(View.GONE);
        }

        // Applied last, so white style forces the title, right text and right icon white
        // regardless of head_title_black.
        if (whiteStyle) {
            titleView.setTextColor(Color.WHITE);
            rightTitleView.setTextColor(Color.WHITE);
            rightIconView.setColorFilter(Color.WHITE);
        }
    }

    public void updateTitle(Activity activity, CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Returns the container of the right-side views rather than rightTitleView itself.
     */
    public View getRightTitleView() {
        return rightTitleLayout;
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so other ids are ignored.
        if (v.getId() == IdRes.lay_back) {
            // A registered listener replaces the default. Otherwise the Context is cast to
            // Activity, which throws ClassCastException if the view was created with a
            // non-Activity Context.
            if (listener != null) {
                listener.onBackClick();
            } else {
                ((Activity) getContext()).finish();
            }
        }
    }

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    public void setRightTitle(String rightTitle) {
        rightTitleView.setText(rightTitle);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
