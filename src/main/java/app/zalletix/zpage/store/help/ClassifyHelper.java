/*
 * Holds shared UI routines for the store category page. It toggles which of the price and sales
 * labels is emphasized, and shows skeleton placeholders over the product list until real data
 * arrives. It opens and closes the third-level category panel, keeping the comprehensive check box
 * in step with it, and rebuilds the third-level tab list with a leading "全部" entry. It also builds
 * the first-page commodity request. The class keeps no state of its own beyond the shared
 * instance, so each method acts only on the views and adapters passed in.
 */
package app.zalletix.zpage.store.help;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StorePrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class ClassifyHelper {

    public static ClassifyHelper instance;

    public ClassifyHelper(){}

    /**
     * Creates the shared instance on first call, checking the field again inside a lock on the
     * class before constructing it.
     */
    public static ClassifyHelper getInstance() {
        if (instance == null) {
            synchronized (ClassifyHelper.class) {
                if (instance == null) {
                    instance = new ClassifyHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Puts the bg_ca_check drawable at the right edge of the check box text, 8 pixels from it.
     */
    public void checkThirdShow(Context context, CheckedTextView rbComprehensive) {
        Drawable top_up = context.getResources().getDrawable(R.drawable.bg_ca_check);
        rbComprehensive.setCompoundDrawablesWithIntrinsicBounds(null, null, top_up, null);
        rbComprehensive.setCompoundDrawablePadding(8);
    }

    /**
     * Highlights the sales label (darker colour, bold) and resets the price label to normal. Both
     * the typeface and the paint's fake-bold flag are set so the two never disagree; showPrice is
     * the exact mirror.
     */
    public void showDefaultSales(Context context, TextView tv_price, TextView tv_sales) {
        tv_price.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        tv_sales.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
        tv_sales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_sales.getPaint().setFakeBoldText(true);

        tv_price.setTypeface(Typeface.DEFAULT);
        tv_price.getPaint().setFakeBoldText(false);
    }

    /**
     * Puts whatever drawable resource id is passed to the right of the price text, 8 pixels from
     * it.
     */
    public void showPriceHand(Context context,int iconRid,TextView tv_price) {
        Drawable top_up = context.getResources().getDrawable(iconRid);
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, top_up, null);
        tv_price.setCompoundDrawablePadding(8);
    }

    public void showPrice(Context context, TextView tv_price, TextView tv_sales) {
        tv_sales.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        tv_price.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
        tv_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_price.getPaint().setFakeBoldText(true);

        tv_sales.setTypeface(Typeface.DEFAULT);
        tv_sales.getPaint().setFakeBoldText(false);
    }

    /**
     * Covers the list with 30 shimmering item_skeleton_news rows, using a 20-degree shimmer angle
     * and a 1000 ms cycle. The adapter passed in is the one the list shows once the returned
     * screen is hidden, so callers must keep the returned object for cancelAnim.
     */
    public SkeletonScreen LoadAnim(RecyclerView rvShopList, StoreClassifyShopAdapter shopAdpater) {
        SkeletonScreen skeletonScreen = Skeleton.bind(rvShopList)
                .adapter(shopAdpater)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(30)
                .load(R.layout.item_skeleton_news)
                .show();

        return skeletonScreen;
    }

    /**
     * The sale bar is shown only when the check box is unchecked, which matches showThreeClassify,
     * where a checked box means the third-level panel is open.
     */
    public void cancelAnim(SkeletonScreen loadAnim,FrameLayout fl_fragment, CheckedTextView rbComprehensive, RelativeLayout rl_sale) {
        loadAnim.hide();
        fl_fragment.setVisibility(View.VISIBLE);

        if (rbComprehensive.isChecked()) {
            rl_sale.setVisibility(View.GONE);
        } else {
            rl_sale.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Leaves the screen in the same state as the closing branch of showThreeClassify: panel
     * hidden, sale bar shown, box unchecked.
     */
    public void getMarkSelect(RelativeLayout rlThird, RelativeLayout rl_sale, CheckedTextView rbComprehensive) {
        rlThird.setVisibility(View.GONE);
        rl_sale.setVisibility(View.VISIBLE);

        rbComprehensive.setChecked(false);
    }

    /**
     * Shows both the loading container and the empty view, and hides the reset view.
     */
    public void showEmpty(LinearLayout llLoading, LinearLayout ll_empty,LinearLayout ll_reset) {
        llLoading.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the third-level tabs so that they always start with a "全部" entry carrying the given
     * category code. With no child tabs the list is just [全部]. With child tabs [A, B] it becomes
     * [全部, A, B].
     */
    public void selectFastLabel(StoreThirdClassifyAdapter thirdAdapter, StorePrimaryClassifyAdapter primaryAdapter,
                                String categoryCode, CheckedTextView rbComprehensive, boolean isBack,
                                RecyclerView tAbRecyclerView , RecyclerView rvShopList) {
        thirdAdapter.getData().clear();
        if (ListUtils.isEmpty(primaryAdapter.getChildTab())) {
            List<StoreThirdClassificationBean> allStoreCategoryList = new ArrayList<>();
            allStoreCategoryList.clear();
            StoreThirdClassificationBean third = new StoreThirdClassificationBean();
            third.setName("全部");
            third.setCategoryCode(categoryCode);
            allStoreCategoryList.add(third);
            thirdAdapter.addData(allStoreCategoryList);
        } else {
            List<StoreThirdClassificationBean> childTabList = primaryAdapter.getChildTab();
            // Inserts "全部" into the very list getChildTab returned, so a later call finds it at
            // index 0 and does not add a second one.
            if (!childTabList.get(0).getName().equals("全部")) {
                StoreThirdClassificationBean third = new StoreThirdClassificationBean();
                third.setName("全部");
                third.setCategoryCode(categoryCode);
                childTabList.add(0, third);
            }
            thirdAdapter.addData(childTabList);
        }

        // A single tab means only "全部" exists, so there is nothing to filter and the check box is
        // hidden. For example, [全部, A, B] has size 3 and keeps it visible.
        rbComprehensive.setVisibility(thirdAdapter.getData().size() == 1?View.GONE:View.VISIBLE);

        // When returning, the selection resets to the first tab and the tab list scrolls back to
        // its start.
        if (isBack) {
            for (int i = 0; i < thirdAdapter.getData().size(); i++) {
                if (i == 0) {
                    tAbRecyclerView.smoothScrollToPosition(0);
                    thirdAdapter.getData().get(i).setChecked(true);
                } else {
                    thirdAdapter.getData().get(i).setChecked(false);
                }
            }
        }

        // Otherwise only a lone "全部" tab is auto-checked. With more tabs the existing checked
        // flags are left as they were.
        if (!isBack && thirdAdapter.getData().size() == 1) {
            thirdAdapter.getData().get(0).setChecked(true);
        }
    }

    /**
     * Builds a request for page "1" (passed as a string) of the given category, using the store id
     * taken from Constants.
     */
    public CategoryCommoditiesModule categoryCommoditiesModule(String categoryCode, String categoryType) {
        CategoryCommoditiesModule secondModule = new CategoryCommoditiesModule();
        secondModule.setStoreId(Constants.getStoreId());
        secondModule.setCategoryCode(categoryCode);
        secondModule.setCategoryType(categoryType);
        secondModule.setPageIndex("1");
        return secondModule;
    }

    /**
     * Toggles on the panel's current visibility. GONE opens the panel, hides the sale bar and
     * checks the box; any other state does the reverse.
     */
    public void showThreeClassify(RelativeLayout rlThird, RelativeLayout rl_sale, CheckedTextView rbComprehensive) {
        if (rlThird.getVisibility() == View.GONE) {
            rlThird.setVisibility(View.VISIBLE);
            rl_sale.setVisibility(View.GONE);
            rbComprehensive.setChecked(true);
        } else {
            rlThird.setVisibility(View.GONE);
            rl_sale.setVisibility(View.VISIBLE);
            rbComprehensive.setChecked(false);
        }
    }

    /**
     * Unlike getMarkSelect, this leaves the sale bar's visibility untouched and only closes the
     * panel if it is open; the box is unchecked either way.
     */
    public void dealThreeClassify(RelativeLayout rlThird, CheckedTextView rbComprehensive) {
        if (rlThird.getVisibility() == View.VISIBLE) {
            rlThird.setVisibility(View.GONE);
        }
        rbComprehensive.setChecked(false);
    }
}
