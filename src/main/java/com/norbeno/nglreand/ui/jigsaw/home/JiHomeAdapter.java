/*
 * Binds zodiac pictures to list cells: each cell shows its picture as a circular image and carries
 * its ZodiacAnimal as the tag of its root view, and the adapter routes that view's clicks to a
 * single listener. The last clicked picture is saved in preferences by its index in
 * ZodiacAnimal.values(). An adapter built later reads that index back, flips the matching cell
 * when binding it, and exposes the index for scrolling. Subclasses pick the cell layout.
 */
package com.norbeno.nglreand.ui.jigsaw.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.prefs.PrefsStore;
import app.util.AnimUtils;
import app.util.ClickUtils;
import app.util.SoundPlayer;
import app.zodiac.ZodiacAnimal;

import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.nglreand.R;

import java.util.ArrayList;
import java.util.List;

public abstract class JiHomeAdapter extends RecyclerView.Adapter<JiHomeAdapter.ItemViewHolder> implements View.OnClickListener {
    private OnItemClickListener listener;
    private Context context;
    /**
     * Read once in the constructor; clicks save a new value to preferences but leave this field
     * alone, so a change shows only in adapters created afterwards.
     */
    private int clickAnimIndex = 0;
    private ArrayList<ZodiacAnimal> items = new ArrayList<>();

    public JiHomeAdapter(Context context) {
        this.context = context;
        clickAnimIndex = PrefsStore.getInt2("key_click_anim_index", 0);
    }

    private int findPositionByType(int imageRes) {
        // Linear scan of ZodiacAnimal.values() by image resource; returns the first match's index,
        // e.g. 2 for the third value, or values().length when nothing matches.
        int i = 0;
        for (ZodiacAnimal animal : ZodiacAnimal.values()) {
            if (animal.getImageRes() == imageRes) return i;
            i++;
        }
        return i;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ZodiacAnimal zodiac = items.get(position);
        holder.itemRoot.setTag(zodiac);

        GlideImages.loadCircleImage(
                context,
                holder.imageView, 0.2F,
                zodiac.getImageRes());

        // Compares a list position with a values() index; they agree because JigsawItems supplies
        // values() in order.
        if (position == clickAnimIndex) {
            AnimUtils.flip(holder.itemRoot);
        }
    }

    public void setItems(List<ZodiacAnimal> items) {
        // The list is copied into the adapter's own; null just empties it. Callers must notify the
        // adapter themselves.
        this.items.clear();
        if (items != null) this.items.addAll(items);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        // The adapter is the one click listener for every cell; the tag set in onBindViewHolder
        // tells it which picture was hit.
        holder.itemRoot.setOnClickListener(this);
        return holder;
    }

    public int getClickAnimIndex() {
        return clickAnimIndex;
    }

    protected abstract int getItemLayoutId();

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and while no listener is set nothing happens, not even
        // the click sound.
        if (ClickUtils.isFastClick()) return;
        if (listener != null) {
            SoundPlayer.getInstance().playClick();
            Object tag = v.getTag();
            if (tag instanceof ZodiacAnimal) {
                ZodiacAnimal animal = (ZodiacAnimal) tag;
                listener.onItemClick(animal);
                int position = findPositionByType(animal.getImageRes());
                PrefsStore.putInt2("key_click_anim_index", position);
            }
        }
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View itemRoot;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout from getItemLayoutId must contain both view_ji_item and iv_img.
            itemRoot = itemView.findViewById(R.id.view_ji_item);
            imageView = itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ZodiacAnimal item);
    }
}
