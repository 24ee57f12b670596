/*
 * Pager adapter for spike pages that shows whatever fragment list setFragments was last given, and
 * has zero pages while no list is set.
 */
package app.zalletix.zpage.spike;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 **秒杀 fragment adapter
 */
public class SpikeFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public SpikeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a new list from setFragments replaces all shown pages.
        return POSITION_NONE;
    }

    public void setFragments(List<Fragment> fragments){
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
