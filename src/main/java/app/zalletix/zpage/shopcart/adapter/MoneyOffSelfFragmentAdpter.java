/*
 * Pager adapter that returns fragment pages by position from one list and their tab titles from a
 * second list. The page count comes from the titles list, so the fragment list needs an entry at
 * every title index.
 */
package app.zalletix.zpage.shopcart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MoneyOffSelfFragmentAdpter extends FragmentStatePagerAdapter {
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

    protected MoneyOffSelfFragmentAdpter() {
        super(null);
    }
}
