package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose b gives the fragment at a position and a gives the count; titles are stored in
 * parallel with fragments.
 */
public class TabPagerAdapter extends m {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(i_2 fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment b(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    /**
     * Fragments and titles are added together so their indexes stay aligned.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

}
