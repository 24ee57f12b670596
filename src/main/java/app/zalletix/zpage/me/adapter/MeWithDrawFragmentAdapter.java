/*
 * A pager adapter that hands out fragments and titles from two lists by position, with the page
 * count set by the titles list.
 */
package app.zalletix.zpage.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MeWithDrawFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    /**
     * Protected and takes no arguments, so instances come only from this class, a subclass, or
     * this package.
     */
    protected MeWithDrawFragmentAdapter() {
        super(null);
    }
}
