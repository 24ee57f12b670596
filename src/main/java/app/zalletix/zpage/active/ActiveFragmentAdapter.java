/*
 * Feeds a ViewPager from two parallel lists owned by the caller: position i shows fragments.get(i)
 * under titles.get(i), and FragmentStatePagerAdapter saves and destroys fragments that scroll far
 * off screen.
 */
package app.zalletix.zpage.active;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of a campaign's tabs. The lists are kept by reference: the activities fill them and call
 * notifyDataSetChanged.
 */
public class ActiveFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public ActiveFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the fragment list sets the count, so titles must hold at least as many entries or
        // this throws for the trailing positions.
        return titles.get(position);
    }
}
