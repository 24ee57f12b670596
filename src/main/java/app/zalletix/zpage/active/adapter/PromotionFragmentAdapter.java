/*
 * Feeds a ViewPager from a replaceable fragment list. Until setFragments is called, the pager has
 * no pages.
 */
package app.zalletix.zpage.active.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PromotionFragmentAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragments;

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Paired with POSITION_NONE below, this makes the pager rebuild every page from the new
        // list.
        notifyDataSetChanged();
    }

    public PromotionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments!=null?fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page is reported as gone, so after a data change the pager destroys and
        // recreates all pages.
        return POSITION_NONE;
    }
}
