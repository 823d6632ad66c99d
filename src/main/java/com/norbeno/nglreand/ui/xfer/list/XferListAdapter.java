/*
 * RecyclerView adapter for the level grid: it holds its own copy of the item list, draws each
 * level in one of three styles and turns taps into listener calls. Each bind stores either the
 * item or its position as the root view's tag, and the single click handler dispatches by that
 * tag's type. getProgressLevel and getItemInfo give the activity the progress index and a
 * bounds-checked lookup.
 */
package com.norbeno.nglreand.ui.xfer.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickUtils;
import app.util.SoundPlayer;

import com.norbeno.nglreand.R;

import java.util.ArrayList;
import java.util.List;

public class XferListAdapter extends RecyclerView.Adapter<XferListAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener listener;
    private ArrayList<XferListItemInfo> items = new ArrayList<>();

    /**
     * The context is not kept; layouts are inflated from the parent's context instead.
     */
    public XferListAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView levelText;
        private View rootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.lay_root);
            levelText = itemView.findViewById(R.id.tv_level);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final XferListItemInfo info = items.get(position);
        if (info.isSuccess()) {
            holder.levelText.setBackgroundResource(R.drawable.bg_selector_circle_b);
            holder.levelText.setTextColor(Color.WHITE);
            // Passed levels carry their info as tag, so a tap on one goes to onInfoClick.
            holder.rootLayout.setTag(info);
        } else {
            // The next level after a passed one, or the first, is shown as playable with its info
            // as tag; others carry the position so taps go to onLevelClick.
            if (position == 0 || items.get(position - 1).isSuccess()) {
                holder.levelText.setBackgroundResource(R.drawable.bg_selector_circle_b_light);
                holder.levelText.setTextColor(Color.BLACK);
                holder.rootLayout.setTag(info);
            } else {
                // Example: with passed flags true, false, false, position 1 gets the light style
                // and its info, and position 2 gets no background and tag 2.
                holder.levelText.setBackground(null);
                holder.levelText.setTextColor(Color.BLACK);
                holder.rootLayout.setTag(position);
            }
        }
        holder.levelText.setText(Integer.toString(info.getLevel()));

    }

    /**
     * Copies the given elements into the owned list, or just clears it on null; it does not
     * notify, so callers must refresh the view themselves.
     */
    public void setItems(List<XferListItemInfo> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xfer_list_adpter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder is enough, because every bind rewrites the tag that onClick
        // reads.
        holder.rootLayout.setOnClickListener(this);
        return holder;
    }

    public int getProgressLevel() {
        // 返回最后一个已通关关卡之后的位置，没有则为 0
        if (items != null) {
            // Scans from the end, so gaps count: with passed flags true, false, true, false it
            // returns 3, not 1.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isSuccess()) {
                    return i + 1;
                }

            }
        }

        return 0;
    }

    public XferListItemInfo getItemInfo(int position) {
        if (items != null && position < items.size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps, and taps with no listener set, are dropped before the click sound
        // plays.
        if (!ClickUtils.isFastClick() && listener != null) {
            SoundPlayer.getInstance().playClick();
            Object tag = v.getTag();
            if (tag instanceof XferListItemInfo) {
                listener.onInfoClick((XferListItemInfo) tag);
            } else if (tag instanceof Integer) {
                listener.onLevelClick((int) tag);
            }
        }
    }

    public interface OnItemClickListener {
        void onLevelClick(int level);

        void onInfoClick(XferListItemInfo info);
    }
}
