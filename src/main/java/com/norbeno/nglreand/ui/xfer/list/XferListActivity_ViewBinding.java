/*
 * Binds the progress TextView: the constructor finds tv_game_progress in the source view and
 * assigns it to the activity's mTvProgress, and unbind leaves the field as it is.
 */
package com.norbeno.nglreand.ui.xfer.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class XferListActivity_ViewBinding implements Unbinder {

    public XferListActivity_ViewBinding(XferListActivity activity, View source) {
        activity.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_game_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
