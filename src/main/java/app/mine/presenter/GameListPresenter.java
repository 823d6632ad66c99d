/*
 * Builds the list of game entries for the game menu, each with a code, an icon and a title. The
 * jigsaw entry is always present. The other three are added only when DateGate.isDateAllowed
 * returns true, and they keep their positions around the jigsaw.
 */
package app.mine.presenter;

import app.base.BasePresenter;
import app.config.pay.DateGate;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MainGameInfo;

import java.util.ArrayList;

public class GameListPresenter
        extends BasePresenter<GameListView> implements GameListContract{

    public GameListPresenter(GameListView view) {
        super(view);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public ArrayList<MainGameInfo> getGameList() {
        ArrayList<MainGameInfo> gameList = new ArrayList<>();
        // Read once, so both checks below see the same answer.
        boolean dateRegardlessEnable = DateGate.isDateAllowed();
        if (dateRegardlessEnable) {
            gameList.add(new MainGameInfo("cdxr", R.drawable.ic_game_xfer,null,"层叠消融"));
            gameList.add(new MainGameInfo("wzq", R.drawable.ic_game_wzq,null,"五子棋"));
        }
        gameList.add(new MainGameInfo("ptyx", R.drawable.ic_game_pingtu,null,"我爱拼图"));
        if (dateRegardlessEnable) {
            gameList.add(new MainGameInfo("box", R.drawable.ic_game_box_icon,null,"推箱子"));
        }

        return gameList;
    }


}
