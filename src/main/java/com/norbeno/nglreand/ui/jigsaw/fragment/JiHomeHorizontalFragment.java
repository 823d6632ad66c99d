/*
 * Shows the pictures in a three-column, vertically scrolling staggered grid of GameItemAdapter
 * cells, and opens the game for a tapped picture.
 */
package com.norbeno.nglreand.ui.jigsaw.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zodiac.ZodiacAnimal;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.jigsaw.home.GameItemAdapter;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeAdapter;
import com.norbeno.nglreand.ui.jigsaw.play.JigsawGameActivity;

public class JiHomeHorizontalFragment extends BaseRecyclerFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ji_home;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected JiHomeAdapter createAdapter() {
        return new GameItemAdapter(getContext());
    }

    @Override
    public void onItemClick(ZodiacAnimal item) {
        // Only the label is passed on; JigsawGameActivity finds the picture again by label and
        // falls back to the first picture when none matches.
        String name = item.getLabel();
        JigsawGameActivity.start(getActivity(), name);
    }
}
