package app.resource;

import com.norbeno.nglreand.R;

/**
 * Animation resource ids of the activity transitions.
 */
public final class AnimRes {
    /**
     * Each field mirrors the R.anim field of the same name.
     */
    public static final int bottom_silent = R.anim.bottom_silent;
    public static final int bottom_out = R.anim.bottom_out;
}
