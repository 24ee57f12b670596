/*
 * Serves fragments as pages, with each page's title taken from a parallel list at the same index.
 */
package app.zalletix.zpage.me.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MeFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    public MeFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragments = fragmentList;
        this.titles = titleList;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, not fragments, so both lists must hold at least this many
        // entries or getItem throws IndexOutOfBoundsException for the extra positions.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
