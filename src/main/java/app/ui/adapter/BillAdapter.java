/*
 * Shows bill records in a RecyclerView, one row per record. Each row has the time, the
 * description, the formatted price with the currency name appended, and a divider. Records live in
 * an internal list that callers empty with clearBills and extend with addBills. The divider under
 * the last row is hidden.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.pay.PriceScale;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MineBillInfo;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    /**
     * Backing list. Neither clearBills nor addBills notifies the adapter, so callers must call a
     * notify method after changing it.
     */
    private ArrayList<MineBillInfo> bills = new ArrayList<>();

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBindViewHolder(BillViewHolder billViewHolder, int position) {
        MineBillInfo bill = bills.get(position);
        billViewHolder.timeText.setText(bill.getTime());
        billViewHolder.descText.setText(bill.getDesc());
        String unit = PriceScale.currencyName;
        String priceName = PriceScale.formatPrice(bill.getPrice());
        if (bill.isRecharge()) {
            billViewHolder.priceText.setText(priceName + unit);
        } else {
            billViewHolder.priceText.setText(priceName + unit);
        }

        // Hides the divider only under the final row. With 3 records, last is 2, so position 2
        // gets INVISIBLE and positions 0 and 1 get VISIBLE. INVISIBLE keeps the divider's space,
        // so row heights stay equal.
        int last = getItemCount() -1;
        billViewHolder.divider.setVisibility(position == last ? View.INVISIBLE : View.VISIBLE);
    }

    public void clearBills() {
        bills.clear();
    }

    public void addBills(List<MineBillInfo> records) {
        // A null list is ignored; the existing records are kept.
        if (records != null) {
            bills.addAll(records);
        }

    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_mine_bill, viewGroup, false);
        return new BillViewHolder(view);
    }

    protected class BillViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView descText;
        private TextView priceText;
        private View divider;

        public BillViewHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.tv_bill_time);
            descText = v.findViewById(R.id.tv_bill_desc);
            priceText = v.findViewById(R.id.tv_bill_price);
            divider = v.findViewById(R.id.view_bill_line);
        }
    }
}
