/*
 * Copies two styleable groups from the app's generated R class. Each int[] holds the attribute ids
 * of one declare-styleable. Each int is an index into that array and into the TypedArray obtained
 * with it.
 */
package app.resource;

import com.norbeno.nglreand.R;

/**
 * Styleable attribute arrays and indexes read by the framework's custom views.
 */
public final class StyleableRes {
    /**
     * Pass this array to obtainStyledAttributes. The NormalHeadView_ indexes below are positions
     * in this array, so they must not be used with a TypedArray obtained from RCAttrs.
     */
    public static final int[] NormalHeadView = R.styleable.NormalHeadView;
    public static final int NormalHeadView_head_title = R.styleable.NormalHeadView_head_title;
    public static final int NormalHeadView_head_back = R.styleable.NormalHeadView_head_back;
    public static final int NormalHeadView_head_line = R.styleable.NormalHeadView_head_line;
    public static final int NormalHeadView_head_color_black = R.styleable.NormalHeadView_head_color_black;
    public static final int NormalHeadView_head_title_black = R.styleable.NormalHeadView_head_title_black;
    public static final int NormalHeadView_head_show_white_style = R.styleable.NormalHeadView_head_show_white_style;
    public static final int NormalHeadView_head_show_right = R.styleable.NormalHeadView_head_show_right;
    public static final int NormalHeadView_head_show_right_icon = R.styleable.NormalHeadView_head_show_right_icon;

    /**
     * The RCAttrs_ indexes below point into this array. round_corner and the four corner-specific
     * attributes are separate entries that sit side by side.
     */
    public static final int[] RCAttrs = R.styleable.RCAttrs;
    public static final int RCAttrs_round_as_circle = R.styleable.RCAttrs_round_as_circle;
    public static final int RCAttrs_stroke_color = R.styleable.RCAttrs_stroke_color;
    public static final int RCAttrs_stroke_width = R.styleable.RCAttrs_stroke_width;
    public static final int RCAttrs_clip_background = R.styleable.RCAttrs_clip_background;
    public static final int RCAttrs_round_corner = R.styleable.RCAttrs_round_corner;
    public static final int RCAttrs_round_corner_top_left = R.styleable.RCAttrs_round_corner_top_left;
    public static final int RCAttrs_round_corner_top_right = R.styleable.RCAttrs_round_corner_top_right;
    public static final int RCAttrs_round_corner_bottom_left = R.styleable.RCAttrs_round_corner_bottom_left;
    public static final int RCAttrs_round_corner_bottom_right = R.styleable.RCAttrs_round_corner_bottom_right;
}
