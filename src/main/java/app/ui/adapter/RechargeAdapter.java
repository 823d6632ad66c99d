/*
 * Shows recharge options as selectable rows and tracks one selected option. Each row gives an
 * amount followed by 钻石 and a price followed by 元. A tap stores the tapped option as selected and
 * reports it to the RechargeSelectListener; setSelected sets it directly. The selected row gets
 * the red background and the others grey, but only when rows are bound, so highlight changes
 * appear after the caller notifies the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.pay.PriceScale;
import app.util.ClickUtils;
import app.util.FloatFormatter;
import app.util.SoundPlayer;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.RechargeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> implements View.OnClickListener {

    private RechargeItemInfo selectedItem = null;
    private ArrayList<RechargeItemInfo> items = new ArrayList<>();
    private RechargeSelectListener listener;

    public RechargeAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnSelectListener(RechargeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder rechargeViewHolder, int position) {
        RechargeItemInfo itemInfo = items.get(position);
        rechargeViewHolder.countText.setText(FloatFormatter.format(itemInfo.getCount()) + "钻石");
        // The price is the count divided by PriceScale.multiplier. For example, a count of 60 with
        // a multiplier of 10 gives a quotient of 6 before 元 is appended.
        rechargeViewHolder.moneyText.setText((itemInfo.getCount()/PriceScale.multiplier) + "元");
        rechargeViewHolder.root.setTag(itemInfo);
        // Selection matches on count, not on the object. A new item list holding an equal count
        // keeps that row highlighted, and two options sharing a count would both be highlighted.
        if (selectedItem != null && itemInfo.getCount() == selectedItem.getCount()) {
            rechargeViewHolder.root.setBackgroundResource(R.drawable.shape_rect_red);
        } else {
            rechargeViewHolder.root.setBackgroundResource(R.drawable.shape_rect_grey);
        }
    }

    public RechargeItemInfo getSelected() {
        return selectedItem;
    }

    public void setSelected(RechargeItemInfo selected) {
        this.selectedItem = selected;
    }

    public void setItems(List<RechargeItemInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_recharge_list_adpter, viewGroup, false);
        RechargeViewHolder holder = new RechargeViewHolder(view);
        // The listener is attached once per holder here, not on every bind. The tag set in
        // onBindViewHolder tells onClick which option the reused row now shows.
        holder.root.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick() && listener != null) {
            SoundPlayer.getInstance().playClick();
            Object obj = v.getTag();
            if (obj instanceof RechargeItemInfo) {
                selectedItem = (RechargeItemInfo) obj;
                listener.onSelect(selectedItem);
            }
        }
    }


    protected class RechargeViewHolder extends RecyclerView.ViewHolder {
        private View root;

        private TextView countText;
        private TextView moneyText;

        public RechargeViewHolder(View v) {
            super(v);
            root = v.findViewById(R.id.lay_root);
            countText = v.findViewById(R.id.tv_count);
            moneyText = v.findViewById(R.id.tv_money);
        }
    }

    public interface RechargeSelectListener {
        void onSelect(RechargeItemInfo info);
    }
}
