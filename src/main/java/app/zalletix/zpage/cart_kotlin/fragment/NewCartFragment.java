/*
 * Hosts two pages, the cart and often-buy, in a ViewPager2 with swiping turned off, so the two
 * title tabs are the only way to switch. Each tab click and each page selection goes through
 * changeTitleView, which recolours the tabs and shows the edit toggle only on the cart page.
 * Whenever a CartFragment instance is created or restored, it receives the edit toggle and the
 * title container. An optional back button finishes the host activity. Changes to this fragment's
 * hidden state are forwarded to the page currently shown.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * 购物车fragment
 *
 * ================================================
 */
public final class NewCartFragment
  extends BaseFragment {
    private ViewPager2 viewPager;
    private RelativeLayout titleContainer;
    private ImageButton btnBack;
    private TextView cart;
    private TextView oftenBuy;
    /**
     * The edit toggle in the title bar is visible only while the cart page is selected.
     */
    private CheckedTextView cartEdit;
    /**
     * Holds the page instances the pager currently uses; entries are replaced when the pager
     * creates or restores a page. Index 0 is the cart and 1 is often-buy, which matches the
     * positions used by the tabs, changeTitleView and onHiddenChanged.
     */
    private final List<Fragment> fragmentItems = CollectionsKt.mutableListOf(new Fragment[]{CartFragment.Companion.create(), OftenBuyFragment.Companion.newInstance()});

    /**
     * Read by the pager adapter for its page count, which is two, and written by createFragment
     * when a page is created.
     */
    public final List<Fragment> getFragmentItems() {
        return fragmentItems;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is passed to BaseFragment with fragment_cart_compose; findViews later reads
        // the inflated tree through the inherited view field.
        return super.onCreateView(inflater, container, R.layout.fragment_cart_compose, false, true);


    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: findViews fills the fields that every later step dereferences, and
        // the pager must be set up before changeTitleView(0) styles the tabs.
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initTitleView();
        initViewPager();
        changeTitleView(0);
        initListener();
    }

    private final void findViews() {
        // The pager id comes from app.eldatix.wanjiahui.R, while the other ids come from
        // app.zalletix.R. Each cast assumes the layout declares that widget type; otherwise a
        // ClassCastException is thrown here.
        View viewPagerView = this.view.findViewById(app.eldatix.wanjiahui.R.id.viewPager);
        this.viewPager = (ViewPager2) viewPagerView;
        View titleContainerView = this.view.findViewById(R.id.title_container);
        this.titleContainer = (RelativeLayout) titleContainerView;
        View btnBackView = this.view.findViewById(R.id.btn_back);
        this.btnBack = (ImageButton) btnBackView;
        View cartView = this.view.findViewById(R.id.tv_cart_title);
        this.cart = (TextView) cartView;
        View oftenBuyView = this.view.findViewById(R.id.tv_cart_buy);
        this.oftenBuy = (TextView) oftenBuyView;
        View cartEditView = this.view.findViewById(R.id.tv_cart_edit);
        this.cartEdit = (CheckedTextView) cartEditView;
    }

    /**
     * Only the back button gets a listener here; the tab listeners are set in initTitleView.
     * getActivity() returns null once the fragment is detached, and in that case finish is
     * skipped.
     */
    private final void initListener() {
        ImageButton imageButton = this.btnBack;
        if (imageButton != null) {
            imageButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                public final void onClick(View v) {
                    FragmentActivity activity = NewCartFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }

                }
            });
        }

    }

    private final void initTitleView() {
        // Missing arguments and a missing "extra_data" key both mean false; the back button then
        // keeps whatever visibility the layout gives it.
        Bundle arguments = this.getArguments();
        boolean showBack;
        if (arguments != null) {
            Bundle it = arguments;
            showBack = it.getBoolean("extra_data", false);
        } else {
            showBack = false;
        }

        if (showBack) {
            ImageButton backButton = this.btnBack;

            if (backButton != null) {
                ImageButton it = backButton;
                it.setVisibility(View.VISIBLE);
            }
        }

        TextView titleTab = this.cart;

        // A tab click recolours the titles directly and then switches the page. The page-change
        // callback from initViewPager then recolours them again, with the same result.
        titleTab.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View v) {
                NewCartFragment.this.changeTitleView(0);
                ViewPager2 pager = NewCartFragment.this.viewPager;

                pager.setCurrentItem(0);
            }
        }));
        titleTab = this.oftenBuy;

        titleTab.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View v) {
                NewCartFragment.this.changeTitleView(1);
                ViewPager2 pager = NewCartFragment.this.viewPager;

                pager.setCurrentItem(1);
            }
        }));
    }

    /**
     * The selected tab gets tv_color_black and the other gets tv_color_b2. Positions other than 0
     * and 1 change nothing.
     */
    private final void changeTitleView(int position) {
        TextView titleTab;
        if (position == 0) {
            titleTab = this.cart;
            titleTab.setTextColor(this.getResources().getColor(R.color.tv_color_black));
            titleTab = this.oftenBuy;
            titleTab.setTextColor(this.getResources().getColor(R.color.tv_color_b2));
            CheckedTextView editView = this.cartEdit;

            editView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            titleTab = this.cart;
            titleTab.setTextColor(this.getResources().getColor(R.color.tv_color_b2));
            titleTab = this.oftenBuy;
            titleTab.setTextColor(this.getResources().getColor(R.color.tv_color_black));
            CheckedTextView editView = this.cartEdit;

            editView.setVisibility(View.GONE);
        }

    }

    private final void initViewPager() {
        ViewPager2 pager = this.viewPager;

        // With two pages and a limit of one, the neighbour of the current page is also kept, so
        // both pages stay created once the pager has laid them out.
        pager.setOffscreenPageLimit(1);
        pager = this.viewPager;

        pager.setUserInputEnabled(false);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager != null) {
            ViewPager2 adapterPager = this.viewPager;

            // The adapter is tied to the view lifecycle, so it follows this fragment's view rather
            // than the fragment object.
            adapterPager.setAdapter((RecyclerView.Adapter) (new FragmentStateAdapter(fragmentManager, this.getViewLifecycleOwner().getLifecycle()) {

                public int getItemCount() {
                    return NewCartFragment.this.getFragmentItems().size();
                }

                // Returns a new instance and records it. The cart page first receives
                // the edit toggle and the title container, which it needs before it is shown.
                public Fragment createFragment(int position) {
                    Fragment cartFragment = position == 0 ? (Fragment) CartFragment.Companion.create() : (Fragment) OftenBuyFragment.Companion.newInstance();
                    NewCartFragment.this.getFragmentItems().set(position, cartFragment);
                    setViewToCartFragment(cartFragment);
                    return cartFragment;
                }
            }));
            // Pages that the child manager already holds, such as pages restored from saved state,
            // do not pass through createFragment. The loop records each one at its index and gives
            // the cart page the edit toggle and title container from the newly inflated view.
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored instanceof CartFragment) {
                    this.fragmentItems.set(0, restored);
                } else if (restored instanceof OftenBuyFragment) {
                    this.fragmentItems.set(1, restored);
                }
                setViewToCartFragment(restored);
            }
        }

        pager = this.viewPager;

        // Keeps the tab colours and the edit toggle in line with whichever page is selected,
        // including changes made by setCurrentItem.
        pager.registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) (new ViewPager2.OnPageChangeCallback() {
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                NewCartFragment.this.changeTitleView(position);
            }
        }));
        pager = this.viewPager;

        pager.setCurrentItem(0);
    }

    /**
     * Called from createFragment and from the restore loop; it does nothing for pages that are not
     * a CartFragment.
     */
    final void setViewToCartFragment(Fragment fragment) {
        if (fragment instanceof CartFragment) {
            CartFragment cartFragment = (CartFragment) fragment;
            CheckedTextView ctv_cart_edit = this.cartEdit;
            RelativeLayout title_container = this.titleContainer;
            cartFragment.setViewToCart(ctv_cart_edit, title_container);
        }

    }

    /**
     * Has no body, so a refresh request made to this container does not reach either page.
     */
    public void onRefresh() {
    }

    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        ViewPager2 pager = this.viewPager;

        // The hidden state goes only to the page at the current index in fragmentItems; the other
        // page is not told. This relies on the list holding the live page instance, which
        // createFragment and the restore loop keep up to date.
        int currentItem = pager.getCurrentItem();
        ((Fragment) this.fragmentItems.get(currentItem)).onHiddenChanged(this.isHidden());
    }
}
