/*
 * Serves a fixed list of fragments and a parallel title array to a ViewPager, so position i maps
 * to fragments.get(i) and titles[i]. Both are stored as given.
 */
package app.zalletix.zpage.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the tabbed order, invoice and share lists: one fragment per tab title.
 */
public class OrderFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        // The page count comes from the list alone, so titles needs at least as many entries. With
        // 3 fragments and 2 titles, getPageTitle(2) throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
