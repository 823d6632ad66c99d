/*
 * Home tab page listing mini games in a three-column grid. The game list comes from a
 * GameListPresenter created with a null view and read once in initView. Tapping a cell calls
 * onGameClick, which opens the game by its tag through GameNavigator. Like the other age pages,
 * newInstance stores the age under key_index and initData mirrors the bottom background for odd
 * ages.
 */
package ui.home.age;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.GameNavigator;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.mine.presenter.GameListPresenter;
import app.ui.adapter.GameAdapter;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;

import com.norbeno.frameworklib.widget.SpaceItemDecoration;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MainGameInfo;

public class AgeGameFragment extends BaseFragment implements GameAdapter.GameClickListener {

    private RecyclerView gameRecycler;
    private GameAdapter gameAdapter;

    public static AgeGameFragment newInstance(int age) {
        AgeGameFragment fragment = new AgeGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_index", age);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onGameClick(MainGameInfo item) {
        // The tag is the only field used to pick which game opens.
        GameNavigator.openGame(getActivity(), item.getTag());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_age_game;
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by newInstance; odd ages mirror the bottom art.
        int age = getArguments().getInt("key_index");
        if (age % 2 != 0) {
            View child = rootView.findViewById(R.id.iv_bottom_bg);
            child.setRotationY(180);
        }
    }

    @Override
    protected void initView() {
        gameRecycler = rootView.findViewById(R.id.recycler_main_puzzle);
        int spaceH = ScreenUtil.dp2px(14.0F);
        gameRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gameAdapter = new GameAdapter(getContext());
        gameAdapter.setOnItemClickListener(this);
        // The second spacing is one and a half times the first, using integer division: if spaceH
        // is 42 px, it is 21 + 42 = 63 px.
        gameRecycler.addItemDecoration(new SpaceItemDecoration(spaceH, spaceH/2 + spaceH, 3));
        gameRecycler.setAdapter(gameAdapter);

        // Used only to fetch the list synchronously, so no view is passed; installPresenter still
        // returns null for this page.
        GameListPresenter gameListPresenter = new GameListPresenter(null);
        gameAdapter.setGames(gameListPresenter.getGameList());
        gameAdapter.notifyDataSetChanged();
    }

}
