package app.resource;

import com.norbeno.nglreand.R;

/**
 * Style resource ids of the dialog bases.
 */
public final class StyleRes {
    /**
     * Each field mirrors the R.style field of the same name.
     */
    public static final int BaseDialog = R.style.BaseDialog;
    public static final int BottomDialog = R.style.BottomDialog;
}
