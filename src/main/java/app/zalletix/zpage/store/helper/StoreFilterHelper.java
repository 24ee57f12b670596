/*
 * Holds stateless view helpers for the categories screen, shared through one lazily created
 * instance. The sort methods restyle the price and sales labels. toggleExpand, hidePopup and
 * collapseExpand switch between the third-level tab panel and the sort bar, with the checked state
 * of rbComprehensive mirroring whether the panel is open, and hideSkeleton reads that same state.
 * addAllCategoryItems and fillThirdClassify insert a synthetic all entry at the head of the
 * category lists, and buildStoreRequest builds the first page request. Because the helper keeps no
 * fields of its own, every piece of state lives in the views and lists that the caller passes in.
 */
package app.zalletix.zpage.store.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesParams;
import app.zalletix.zpage.store.adapter.PrimaryClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories screen's filter bar and panels: sort styles, the third-level tab panel, the
 * empty and skeleton states, and the first page request of a category.
 */
public class StoreFilterHelper {

    /**
     * The name used for the synthetic all entries and also the marker checked to avoid inserting
     * them twice; an entry from the server with this name in first place counts as already
     * present.
     */
    private static final String ALL = "全部";
    /**
     * volatile so that another thread cannot see the reference before the constructor has
     * finished, as double-checked locking requires.
     */
    private static volatile StoreFilterHelper instance;

    /**
     * The first check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing threads from each creating one.
     */
    public static StoreFilterHelper getInstance() {
        if (instance == null) {
            synchronized (StoreFilterHelper.class) {
                if (instance == null) {
                    instance = new StoreFilterHelper();
                }
            }
        }
        return instance;
    }

    /** Sales sort chosen: sales bold and dark, price plain. */
    public void styleSelectedSecond(Context context, TextView tvPrice, TextView tvSales) {
        select(context, tvSales, tvPrice);
    }

    /** Price sort chosen: price bold and dark, sales plain. */
    public void styleSelectedFirst(Context context, TextView tvPrice, TextView tvSales) {
        select(context, tvPrice, tvSales);
    }

    /**
     * Order is kept so that the same two labels can swap roles; calling the other style method
     * fully undoes this one.
     */
    private void select(Context context, TextView selected, TextView other) {
        other.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        selected.setTextColor(context.getResources().getColor(R.color.tv_color_222_two));
        selected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Fake bold is set alongside the bold typeface, which emboldens the text even when the
        // font has no bold face, and it is cleared on the other label to match.
        selected.getPaint().setFakeBoldText(true);
        other.setTypeface(Typeface.DEFAULT);
        other.getPaint().setFakeBoldText(false);
    }

    /** The price arrow: default, ascending or descending. */
    public void setDrawableRight(Context context, int iconRes, TextView tvPrice) {
        // Replaces all compound drawables: any start, top or bottom drawable on tvPrice is
        // removed, and only the right one is set.
        Drawable icon = context.getResources().getDrawable(iconRes);
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        // The padding is in pixels, so the gap shrinks on denser screens.
        tvPrice.setCompoundDrawablePadding(8);
    }

    /** Closes the third-level panel and shows the sort bar. */
    public void hidePopup(RelativeLayout rlThird, RelativeLayout rlSale, CheckedTextView rbComprehensive) {
        rlThird.setVisibility(View.GONE);
        rlSale.setVisibility(View.VISIBLE);
        rbComprehensive.setChecked(false);
    }

    /** Opens the third-level panel in place of the sort bar, or closes it again. */
    public void toggleExpand(RelativeLayout rlThird, RelativeLayout rlSale, CheckedTextView rbComprehensive) {
        // Only GONE counts as closed: a panel left INVISIBLE is treated as open, so this call
        // hides it. For example, GONE becomes VISIBLE, the sort bar becomes GONE and the toggle is
        // checked.
        boolean open = rlThird.getVisibility() == View.GONE;
        rlThird.setVisibility(open ? View.VISIBLE : View.GONE);
        rlSale.setVisibility(open ? View.GONE : View.VISIBLE);
        rbComprehensive.setChecked(open);
    }

    /** Closes the third-level panel if open, without showing the sort bar. */
    public void collapseExpand(RelativeLayout rlThird, CheckedTextView rbComprehensive) {
        // Unlike hidePopup, this leaves rlSale as it is, so a caller that closes the panel this
        // way has to show the sort bar itself if it is needed.
        if (rlThird.getVisibility() == View.VISIBLE) {
            rlThird.setVisibility(View.GONE);
        }
        rbComprehensive.setChecked(false);
    }

    /** Nothing to show: the empty view in the loading container, no reset button. */
    public void switchPanels(LinearLayout llLoading, LinearLayout llEmpty, LinearLayout llReset) {
        // Despite the name, this always produces the same end state: loading container and empty
        // view shown, reset row hidden.
        llLoading.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.VISIBLE);
        llReset.setVisibility(View.GONE);
    }

    /** Hides the skeleton rows; the sort bar shows unless the panel is open. */
    public void hideSkeleton(SkeletonScreen skeleton, FrameLayout content, CheckedTextView rbComprehensive, RelativeLayout rlSale) {
        if (skeleton != null) {
            skeleton.hide();
        }
        content.setVisibility(View.VISIBLE);
        // A checked toggle means the panel is open, so the sort bar stays hidden to match the
        // state set by toggleExpand.
        rlSale.setVisibility(rbComprehensive.isChecked() ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts an "all" second-level category, standing for the first-level one, at the head of each
     * first-level category's children (once).
     */
    public void addAllCategoryItems(List<StorePrimaryClassificationBean> primaryList) {
        if (primaryList == null) {
            return;
        }
        for (StorePrimaryClassificationBean primary : primaryList) {
            List<StoreSecondaryClassificationBean> children = primary.getChildCategory();
            // A null child list is replaced on the bean itself, so after this call every primary
            // has a non-null list that starts with all.
            if (children == null) {
                children = new ArrayList<>();
                primary.setChildCategory(children);
            }
            // Only the first child is inspected, so the method can be repeated: [A, B] becomes
            // [全部, A, B] the first time, and a second call skips the primary.
            if (!children.isEmpty() && ALL.equals(children.get(0).getName())) {
                continue;
            }
            StoreSecondaryClassificationBean all = new StoreSecondaryClassificationBean();
            all.setName(ALL);
            // The all entry takes the primary's own code, so choosing it queries the whole
            // first-level category.
            all.setCategoryCode(primary.getCategoryCode());
            children.add(0, all);
        }
    }

    /**
     * Fills the third-level tabs of the chosen category, an "all" tab first; with one tab only
     * the filter toggle hides. Coming back selects the first tab again.
     */
    public void fillThirdClassify(StoreThirdClassifyAdapter thirdAdapter, PrimaryClassifyAdapter primaryAdapter,
                                  String categoryCode, String categoryType, CheckedTextView rbComprehensive,
                                  boolean isBack, RecyclerView tabRecyclerView, RecyclerView shopList) {
        // The adapter is emptied and redrawn first, so nothing from the previously chosen category
        // stays on screen while the new tabs are added.
        thirdAdapter.getData().clear();
        thirdAdapter.notifyDataSetChanged();
        List<StoreThirdClassificationBean> tabs = primaryAdapter.getThirdClassList();
        if (ListUtils.isEmpty(tabs)) {
            tabs = new ArrayList<>();
        }
        // The all tab takes the chosen category's code and type; when the list already starts with
        // an all tab, no second one is added.
        if (tabs.isEmpty() || !ALL.equals(tabs.get(0).getName())) {
            StoreThirdClassificationBean all = new StoreThirdClassificationBean();
            all.setName(ALL);
            all.setCategoryCode(categoryCode);
            all.setCategoryType(categoryType);
            tabs.add(0, all);
        }
        thirdAdapter.addData(tabs);
        // One tab means only all: for example, no third-level tabs gives [全部] of size 1 and hides
        // the toggle, while [X, Y] becomes [全部, X, Y] of size 3 and shows it.
        rbComprehensive.setVisibility(thirdAdapter.getData().size() == 1 ? View.GONE : View.VISIBLE);
        // On return, only index 0 ends up checked; the tab strip scrolls smoothly while the goods
        // list jumps straight to the top.
        if (isBack) {
            for (int i = 0; i < thirdAdapter.getData().size(); i++) {
                thirdAdapter.getData().get(i).setChecked(i == 0);
            }
            tabRecyclerView.smoothScrollToPosition(0);
            shopList.scrollToPosition(0);
        } else if (thirdAdapter.getData().size() == 1) {
            thirdAdapter.getData().get(0).setChecked(true);
        }
    }

    /** The first page of a category's goods in the current store. */
    public CategoryCommoditiesParams buildStoreRequest(String categoryCode, String categoryType) {
        CategoryCommoditiesParams params = new CategoryCommoditiesParams();
        // The store id is read from Constants at call time, so a store switch is reflected in the
        // next request built.
        params.setStoreId(Constants.getStoreId());
        params.setCategoryCode(categoryCode);
        params.setCategoryType(categoryType);
        // The page index is sent as the string "1"; later pages must be requested with a different
        // value.
        params.setPageIndex("1");
        return params;
    }
}
