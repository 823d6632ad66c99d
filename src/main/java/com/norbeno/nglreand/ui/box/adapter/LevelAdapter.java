/*
 * Shows one grid cell per entry of a Boolean unlock array. An unlocked cell is numbered from 1,
 * and a locked one is blank with a lock image. Each cell's position is stored as its view tag. One
 * click handler shared by every cell reads the tag back and reports the zero-based index and its
 * flag to the listener. setLevelStates swaps in a new array and redraws every cell.
 */
package com.norbeno.nglreand.ui.box.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickUtils;
import app.util.SoundPlayer;

import com.norbeno.nglreand.R;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> implements View.OnClickListener {
    private Boolean[] levelStates;
    private LevelSelectListener listener;

    public interface LevelSelectListener {
        public void onLevelSelected(int level, boolean enable);
    }

    public void setListener(LevelSelectListener listener) {
        this.listener = listener;
    }


    public LevelAdapter(Context context, Boolean[] levelStates) {
        this.levelStates = levelStates;
    }

    public void setLevelStates(Boolean[] levelStates) {
        this.levelStates = levelStates;
        notifyDataSetChanged();
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_level_item, parent, false);
        LevelViewHolder holder = new LevelViewHolder(view);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        // Unboxes the entry, so the array must hold no null within the item count.
        if (levelStates[position]) {
            holder.levelText.setText(String.valueOf(position + 1));
            holder.levelText.setBackgroundResource(R.drawable.ic_box_level_open);
        } else {
            holder.levelText.setText(null);
            holder.levelText.setBackgroundResource(R.drawable.ic_box_level_lock);
        }
        // The tag is rewritten on every bind because recycled holders move between positions.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils flags as too fast are dropped before any sound or callback.
        if (ClickUtils.isFastClick()) {
            return;
        }
		
        if (null != listener) {
            SoundPlayer.getInstance().playClick();
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int level = (int) tag;
                // Indexes the current array, so the flag reflects the latest setLevelStates call.
                listener.onLevelSelected(level, levelStates[level]);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty grid.
        return levelStates ==null? 0 : levelStates.length;
    }

    protected class LevelViewHolder extends RecyclerView.ViewHolder {
        private TextView levelText;

        public LevelViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.tv_guan_qia);
        }
    }
}
