/*
 * Adapts a fixed list of ready-made views to a ViewPager: each page's view is its own key,
 * attached when the pager asks for it and detached when the pager drops it.
 */
package cn.lorrolor.funcplus;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of views (the grids of the plus panel and of the emoji panel). */
public class ViewPagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    public ViewPagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view returned by instantiateItem is the key itself, so this identity test is
        // all the pager needs.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, so a page still attached elsewhere is detached first;
        // addView would throw otherwise.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Pages are found again by their view, so a changed list redraws every page. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
