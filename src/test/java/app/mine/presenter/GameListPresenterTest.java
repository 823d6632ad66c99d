/*
 * Checks that a GameListPresenter built with no view lists exactly four games in a fixed order,
 * each with the tag and drawable expected at its position.
 */
package app.mine.presenter;

import static org.junit.Assert.assertEquals;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MainGameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The puzzle zone's list, as AgeGameFragment builds it (with no view). */
@RunWith(RobolectricTestRunner.class)
public class GameListPresenterTest {

    @Test
    public void listsTheFourPuzzleGamesWithTheTagsTheNavigatorOpens() {
        List<MainGameInfo> games = new GameListPresenter(null).getGameList();
        String[] tags = {"cdxr", "wzq", "ptyx", "box"};
        int[] icons = {R.drawable.ic_game_xfer, R.drawable.ic_game_wzq, R.drawable.ic_game_pingtu, R.drawable.ic_game_box_icon};
        // The size check comes first, so an extra game fails here instead of being skipped by the
        // indexed loop.
        assertEquals(tags.length, games.size());
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], games.get(i).getTag());
            assertEquals(icons[i], games.get(i).getDrawableId());
        }
    }
}
