package com.norbeno.nglreand.ui.xfer.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.norbeno.nglreand.R;

public class XferListActivity_ViewBinding implements Unbinder {

    public XferListActivity_ViewBinding(XferListActivity activity, View source) {
        // Binds the progress text; initViews uses mTvProgress, so this binding must run first.
        activity.mTvProgress = c_2.b(source, R.id.tv_game_progress, "field 'mTvProgress'", TextView.class);
    }
}
