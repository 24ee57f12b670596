/*
 * Builds a set of horizontal navigation rows from a list of entries. populateNavigation splits the
 * list across a given number of rows, gives each row its own horizontal list with a fixed item
 * width, and adds the rows one under another. An optional indicator is shown only when some row
 * holds more items than fit in one screen width. The populating flag means a given instance builds
 * its rows at most once.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.NavigationScrollItemAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

/**
 * 快捷入口横向滑动
 */
public class NavigationGridView extends LinearLayout {
    private String logTag;
    private String navigationNameColor;//快捷入口字体颜色
    /**
     * Set on the first successful populate and never cleared afterwards, so later calls add no
     * duplicate rows.
     */
    private volatile boolean populating = false;//控制不重复创建布局

    public NavigationGridView(Context context) {
        super(context);
        logTag = getClass().getSimpleName();
        initView();
    }

    public NavigationGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        logTag = getClass().getSimpleName();
        initView();
    }

    public NavigationGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logTag = getClass().getSimpleName();
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        populating = false;
    }

    public void setNavigationNameTextColor(String color) {
        this.navigationNameColor = color;
    }

    /**
     * col must be positive, since the item width divides by it. A non-positive row or an empty
     * list returns before the flag is set, so a later call can still build.
     */
    public void populateNavigation(int row, int col, List<DecorationEntity.DecorationDetail> navigations,
                                   DecorationEntity.DecorationModule module, NavigationIndicator indicator) {
        if (row <= 0 || ListUtils.isEmpty(navigations)) {
            return;
        }
        if (populating) {
            return;
        }
        populating = true;
        int spaceSilde = DecorationPageHelper.getSpaceDp15();
        int spaceItem = DecorationPageHelper.getSpaceDp5();
        // Total gap between col items: each gap takes one item spacing plus one side spacing.
        int spaceIn = (spaceItem + spaceSilde) * (col - 1);
        // Screen width minus both outer margins and the inner gaps, shared evenly, so col items
        // fill one screen width.
        int singleWidth = (DecorationPageHelper.getScreenWidth() - 2 * spaceSilde - spaceIn) / col;//单个item的宽度
        // Items are spread so row counts differ by at most one: with 11 items and 3 rows, size is
        // 3 and left is 2, giving rows of 4, 4 and 3.
        int size = navigations.size() / row;//每一排几个
        int left = navigations.size() % row;//剩余
        if (null != indicator) {
            // The longest row has size+1 items when there is a remainder; the indicator shows only
            // if that exceeds col, meaning the row can scroll.
            indicator.setVisibility((left > 0 ? size + 1 : size) > col ? View.VISIBLE : View.GONE);//指示器
        }
        Log.e(logTag, "list size =" + navigations.size());
        // k is the start index of the current row in the list and advances by that row's count on
        // each pass.
        for (int i = 1, k = 0; i <= row; i++) {
            ScrollRecyclerView recyclerView = new ScrollRecyclerView(getContext());
            recyclerView.setCanScroll(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The first left rows take one extra item, so the counts add up to the list size.
            int num = i <= left ? size + 1 : size;//每行显示几个
            NavigationScrollItemAdapter adapter = new NavigationScrollItemAdapter(singleWidth);
            adapter.setNameColor(navigationNameColor);
            adapter.setModule(module);
            int sub = k + num;
            Log.e(logTag, "sub =" + k + ",,," + Math.min(sub, navigations.size()));
            // The end index is capped at the list size so subList cannot go past the end.
            adapter.setItems(navigations.subList(k, Math.min(sub, navigations.size())));
            recyclerView.setAdapter(adapter);
            k = sub;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (i > 1) {
                layoutParams.topMargin = DecorationPageHelper.getDimenPixels(R.dimen.dp_16);//最上排不需要上边距
            }
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first item in each row gets the outer side margin on its left, and the
                    // others get the smaller item spacing; every item gets the side margin on its
                    // right.
                    if (parent.getLayoutManager().getPosition(view) == 0) {
                        outRect.left = spaceSilde;
                    } else {
                        outRect.left = spaceItem;
                    }
                    outRect.right = spaceSilde;
                }
            });
            addView(recyclerView, layoutParams);
        }
    }

}
