/*
 * Home list adapter that differs from JiHomeAdapter only in the cell layout it inflates.
 */
package com.norbeno.nglreand.ui.jigsaw.home;

import android.content.Context;

import com.norbeno.nglreand.R;

public class GameItemAdapter extends JiHomeAdapter {
    public GameItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_ji_game_item;
    }
}
