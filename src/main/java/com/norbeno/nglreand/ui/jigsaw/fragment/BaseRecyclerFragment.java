/*
 * Shared base for a fragment that lists the puzzle pictures: initView builds the RecyclerView with
 * a layout manager and adapter supplied by the subclass and registers the fragment as the click
 * listener, then initData fills the adapter and scrolls to the remembered picture.
 */
package com.norbeno.nglreand.ui.jigsaw.fragment;

import androidx.recyclerview.widget.RecyclerView;

import app.basic.BasicFragment;
import app.zodiac.ZodiacAnimal;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeAdapter;
import com.norbeno.nglreand.ui.jigsaw.home.JigsawItems;

import java.util.List;

public abstract class BaseRecyclerFragment extends BasicFragment implements JiHomeAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private JiHomeAdapter adapter;

    @Override
    protected void initData() {
        // Needs initView to have run first, since initView assigns recyclerView and adapter.
        List<ZodiacAnimal> items = JigsawItems.getItems();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // This is the stored position of the last clicked picture, which the adapter read from
        // preferences when it was built.
        int index = adapter.getClickAnimIndex();
        if (index <= adapter.getItemCount()) {
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        RecyclerView.LayoutManager manager = createLayoutManager();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract JiHomeAdapter createAdapter();
}
