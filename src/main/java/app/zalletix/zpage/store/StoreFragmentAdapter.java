/*
 * Serves pages from the StoreHomeTabEntity list it is given, where each entry supplies its
 * fragment and tab title. The list reference is stored, not copied, and a null list means zero
 * pages.
 */
package app.zalletix.zpage.store;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.zalletix.entity.resulte.StoreHomeTabEntity;

import java.util.List;

public class StoreFragmentAdapter extends FragmentStatePagerAdapter {
    private List<StoreHomeTabEntity> tabEntries;

    public StoreFragmentAdapter(FragmentManager fm, List<StoreHomeTabEntity> tabEntries) {
        super(fm);
        this.tabEntries = tabEntries;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so with a null list no page is requested.
        return tabEntries != null ? tabEntries.get(position).getFragment() : null;
    }

    @Override
    public int getCount() {
        return tabEntries != null ? tabEntries.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabEntries != null ? tabEntries.get(position).getTitle() : null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Reporting every page as changed makes notifyDataSetChanged pick up fragments replaced in the
     * shared list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;// 刷新时重建所有页面
    }
}
