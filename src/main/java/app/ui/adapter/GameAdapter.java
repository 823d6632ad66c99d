/*
 * Shows game entries in a RecyclerView, each with an icon and a name, and forwards taps to a
 * GameClickListener. Each bind tags the item layout with its MainGameInfo and points its click
 * handler at the adapter itself. The shared onClick then reads the tag to know which game was
 * tapped. setGames replaces the list contents but leaves refreshing the view to the caller.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickUtils;
import app.util.SoundPlayer;

import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MainGameInfo;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> implements View.OnClickListener {

    private ArrayList<MainGameInfo> games = new ArrayList<>();
    private GameClickListener listener;

    private Context context;

    public GameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public void setOnItemClickListener(GameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        MainGameInfo game = games.get(position);
        // Icon source order: a non-empty URL wins over a drawable id, and an id of -1 means no
        // icon. Clearing the drawable in that last case stops a recycled holder from showing the
        // previous game's icon.
        if (!TextUtils.isEmpty(game.getDrawableUrl())) {
            //从网络拉取
            GlideImages.loadImage(context, holder.icon, game.getDrawableUrl());
        } else if (game.getDrawableId() != -1) {
            //使用本地资源id
            holder.icon.setImageResource(game.getDrawableId());
        } else {
            //暂无图标资源
            holder.icon.setImageDrawable(null);
        }
        holder.nameText.setText(game.getName());
        holder.itemLayout.setTag(game);
        holder.itemLayout.setOnClickListener(this);
    }

    public void setGames(List<MainGameInfo> games) {
        // A null list leaves the current games untouched.
        if (games != null) {
            this.games.clear();
            this.games.addAll(games);
        }

    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpter_main_game_item, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when ClickUtils.isFastClick() reports true or no listener is set.
        // Otherwise a click sound plays before the tagged game is passed on. A view without a
        // MainGameInfo tag is ignored after the sound.
        if (!ClickUtils.isFastClick() && listener != null) {
            SoundPlayer.getInstance().playClick();
            Object obj = v.getTag();
            if (obj instanceof MainGameInfo) {
                listener.onGameClick((MainGameInfo) obj);
            }
        }
    }

    protected class GameViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;
        private View itemLayout;

        public GameViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.iv_game_icon);
            nameText = v.findViewById(R.id.tv_game_name);
            itemLayout = v.findViewById(R.id.lay_game_item);
        }
    }

    public interface GameClickListener {
        void onGameClick(MainGameInfo info);
    }

}
