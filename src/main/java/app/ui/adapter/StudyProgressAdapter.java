/*
 * Lists passed game levels and groups consecutive rows by completion time: a row shows its time
 * and a divider only when its time differs from the row above. Each row also shows age, level and
 * game category in one formatted line. setItems replaces the list and addItems appends to it; both
 * refresh the whole view.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.ArrayList;
import java.util.List;

public class StudyProgressAdapter extends RecyclerView.Adapter<StudyProgressAdapter.StudyViewHolder> {

    private ArrayList<GamePassLevelInfo> items = new ArrayList<>();
    /**
     * Overwritten on every bind with the previous row's time, so it carries no state between binds
     * that the grouping relies on.
     */
    private String lastCompleteTime = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StudyViewHolder holder, int position) {
        GamePassLevelInfo info = items.get(position);
        String time = info.getCompleteTime();
        // Hides the time when it matches the row above.
        lastCompleteTime = position > 0 ? items.get(position - 1).getCompleteTime() : null;
        // TextUtils.equals treats two nulls as equal, so a null time at position 0 is hidden too.
        // Example: times A, A, B show A, then nothing, then B with a divider.
        if (TextUtils.equals(time, lastCompleteTime)) {
            //与上次时间相同
            holder.timeText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.timeText.setText(time);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        }
        // Each %d needs getAge and getLevel to return integer types; any other type makes
        // String.format throw.
        String desc = String.format("年龄段：%d岁     第%d关     分类：%s",
                info.getAge(),
                info.getLevel(),
                info.getGame()
                );
        holder.descText.setText(desc);
    }

    @Override
    public StudyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adapter_study_progress, viewGroup, false);
        return new StudyViewHolder(view);
    }

    public void setItems(List<GamePassLevelInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void addItems(List<GamePassLevelInfo> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    protected class StudyViewHolder extends RecyclerView.ViewHolder {
        private TextView descText;
        private TextView timeText;
        private View divider;

        public StudyViewHolder(View v) {
            super(v);
            descText = v.findViewById(R.id.tv_bill_desc);
            timeText = v.findViewById(R.id.tv_bill_time);
            divider = v.findViewById(R.id.view_bill_line);
        }
    }
}
