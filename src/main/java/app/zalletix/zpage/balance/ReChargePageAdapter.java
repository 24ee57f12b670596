/*
 * Shows a caller-built list of Views as ViewPager pages, attaching a view when the pager asks for
 * its page and detaching it when the pager drops it; each view is its own page key.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the recharge screen, one view a recharge rule, replaced whole by setPages.
 */
public class ReChargePageAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();

    public void setPages(List<View> pages) {
        // Null becomes an empty list, so getCount returns 0 instead of throwing; a non-null list
        // is kept as given, not copied.
        this.pages = pages == null ? new ArrayList<>() : pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged, so
        // a list from setPages replaces the old views at once.
        return POSITION_NONE;
    }
}
