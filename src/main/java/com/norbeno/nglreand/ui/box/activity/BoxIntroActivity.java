/*
 * Shows the lines of the box_game_intro string array as a list with alternating text colors. The
 * adapter keeps its own reference to the array and builds plain TextViews itself, so getView does
 * not use the simple_list_item_1 layout passed to ArrayAdapter.
 */
package com.norbeno.nglreand.ui.box.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;

public class BoxIntroActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_game_intro;
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ListView boxGameIntro = (ListView)findViewById(R.id.lv_game_intro);
        IntroAdapter introAdapter = new IntroAdapter(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.box_game_intro));
        boxGameIntro.setAdapter(introAdapter);
    }

    /**
     * getCount, getItem and getItemId read the items array directly, so the list size equals the
     * array length and an item's id is its position.
     */
    private class IntroAdapter extends ArrayAdapter<String> {
        private String[] items;
        private Context context;

        public IntroAdapter(final Context context, final int textViewResourceId,
                            final String[] objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public String getItem(final int position) {
            return items[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            TextView text;

            // The recycled view is cast to TextView, which holds because getView only ever returns
            // TextViews to this list.
            if (convertView == null) {
                text = new TextView(context);
            } else {
                text = (TextView) convertView;
            }
            // Even positions are black and odd ones blue, so the third line (position 2) is black
            // and the fourth is blue.
            text.setTextColor(position % 2 == 0 ? Color.BLACK : Color.BLUE);
            text.setText(items[position]);

            return text;
        }
    }
}
