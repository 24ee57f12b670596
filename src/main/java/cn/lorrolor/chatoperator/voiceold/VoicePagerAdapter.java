/*
 * A FragmentStatePagerAdapter over its own copy of a fragment list. setData and clear replace the
 * contents and notify, and getItemPosition makes the pager rebuild every page afterwards.
 */
package cn.lorrolor.chatoperator.voiceold;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The voice panel's pages: voice message and speech input. */
public class VoicePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The constructor and setData copy into this list, so later changes to the caller's list have
     * no effect here.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public VoicePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the current page reaches the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments.addAll(fragments);
    }

    public void setData(ArrayList<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        notifyDataSetChanged();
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
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all pages, so
        // new fragments replace the old ones.
        return POSITION_NONE;
    }
}
