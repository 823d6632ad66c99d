/*
 * Shows cat images in a RecyclerView, each row's image taken from a four-entry pool of drawable
 * ids. Rows are optionally scaled by scaleFactor and optionally labelled with their 1-based
 * position. fillItems rebuilds the list from either the first pool entry or random entries, then
 * refreshes the whole view; setAllImageRes can first replace every pool entry. smallLayout is
 * fixed at construction and selects the item layout for every row.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nglreand.R;

import java.util.ArrayList;
import java.util.Random;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.CatViewHolder> {

    private ArrayList<Integer> items = new ArrayList<>();

    /**
     * Pool that fillItems picks from. After setAllImageRes overwrites every slot, random filling
     * can only yield that single image.
     */
    private int[] imageResIds = {
            R.drawable.ic_cat_white,
            R.drawable.ic_cat_white2,
            R.drawable.ic_cat_grey,
            R.drawable.ic_cat_origin
    };

    //是否显示编号
    private boolean showNumber = false;
    //是否始终缩放到指定比例
    private boolean scaleEnabled = true;
    /**
     * Public, and read on every bind while scaling is on. At the default 0.01, each row is drawn
     * at 1% of its size until a caller raises the value.
     */
    public float scaleFactor = 0.01f;
    private boolean smallLayout = false;


    public void fillDefaultItems(int count) {
        fillItems(count, true);
    }

    public void setAllImageRes(int imageRes) {
        for (int i = 0; i< imageResIds.length; i++) {
            imageResIds[i] = imageRes;
        }
    }

    /**
     * Clears items first, so a count of 0 or less leaves the list empty. Example: fillItems(3,
     * false) adds three entries, each chosen by nextInt(4), so repeats are possible. fillItems(3,
     * true) adds imageResIds[0] three times.
     */
    public void fillItems(int count, boolean forceDefaultImage) {
        Random random = new Random();
        int length = imageResIds.length;
        items.clear();
        int index = 0;
        for (int i = 0; i < count; i++) {
            if (forceDefaultImage) {
                items.add(imageResIds[0]);
            } else {
                index = random.nextInt(length);
                items.add(imageResIds[index]);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * setShowNumber and setScaleEnabled only change flags; rows already on screen keep their look
     * until they are rebound.
     */
    public void setShowNumber(boolean show) {
        showNumber = show;
    }

    public void setScaleEnabled(boolean enable) {
        scaleEnabled = enable;
    }

    /**
     * Counts up to one item: it is bound again and, while numbers are shown, shows its own.
     */
    public void scaleItem(int position) {
        notifyItemChanged(position);
    }

    public CatAdapter() {
    }

    public CatAdapter(boolean smallLayout) {
        this.smallLayout = smallLayout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CatViewHolder catViewHolder, int position) {
        catViewHolder.image.setImageResource(items.get(position));
        if (scaleEnabled) {
            catViewHolder.itemView.setScaleX(scaleFactor);
            catViewHolder.itemView.setScaleY(scaleFactor);
        }
        if (showNumber) {
            catViewHolder.numberText.setText(String.valueOf(position + 1));
            catViewHolder.numberText.setVisibility(View.VISIBLE);
        } else {
            catViewHolder.numberText.setVisibility(View.GONE);
        }
    }

    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = smallLayout ? R.layout.item_adapter_cat_small : R.layout.item_adapter_cat;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CatViewHolder(view);
    }

    protected class CatViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView numberText;

        public CatViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.item_iv_cat);
            numberText = v.findViewById(R.id.item_tv_cat_num);
        }
    }
}
