/*
 * Shows the plus functions as a paged grid. updateFuncs fetches the default plus functions from
 * the SDK core, keeps only those whose type is 1, and splits them into pages of eight. initData
 * then builds one four-column GridView per page, puts the pages in the ViewPager, and adds one dot
 * per page when there is more than one page. The pager listener records the current page index. A
 * tapped grid position is looked up in that page's adapter, and the item's function name is passed
 * to FunctionCallBack.
 */
package cn.lorrolor.chatoperator.plus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.funcplus.FunctionPlusAdapter;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.funcplus.ViewPagerAdapter;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlusFuncFragment extends BaseChatExtensionFragment {


    private ViewPager mVpFunc;

    /**
     * Set only by initView, so initData skips building views until the layout and pager exist.
     */
    private boolean isInitView;

    // 定义中间圆点的布局视图
    private LinearLayout mPageIndicator;

    /**
     * Columns per grid page; with eight items per page, a full page fills two rows.
     */
    private final int COLUMNS_NUM = 4;

    private final int SINGLE_PAGE_FUNC_NUM = 8;

    // 所有的功能的对象集合
    public final List<FunctionSettingsBody> mFuncList = new CopyOnWriteArrayList<>();

    // 功能展示的数据集合
    private final List<List<FunctionSettingsBody>> mFuncData = new ArrayList<>();

    // 每页功能的适配器集合
    private final List<FunctionPlusAdapter> mFuncAdapterList = new ArrayList<>();

    // viewpager加载的功能页集合
    private final List<View> mFuncPageList = new ArrayList<>();

    /**
     * Index of the page the pager shows; the click listener uses it to choose which adapter a grid
     * position belongs to.
     */
    private int mCurrentPageIndex;

    private ToastUtils mToast;


    @Override
    protected void initCustomData(Bundle savedInstanceState) {
        mToast = new ToastUtils();
        // Rebuilds the data lists here; views are built through initData only if initView has
        // already run.
        updateFuncs();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View chatContents = inflater.inflate(R.layout.nt_chat_operator_fragment_func,container,false);
        mVpFunc = chatContents.findViewById(R.id.vp_contains);
        mPageIndicator = chatContents.findViewById(R.id.iv_image);

        isInitView = true;
        return chatContents;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (isInitView) {
            //加载数据
            initFuncData();
            //初始化指示点
            initIndicator();
            //初始化显示的view
            initFuncPager();
            // Highlights the first dot to match the pager, which initFuncPager sets to page 0.
            updateIndicatorByPosition(0);
        }
    }

    /**
     * Refreshes every page's adapter each time visibility changes, whether the panel is shown or
     * hidden.
     */
    @Override
    public void onVisiabilityChanged(boolean isVisibility) {
        if (mFuncPageList == null) {
            return;
        }
        for (View view : mFuncPageList) {
            try {
                // Every page comes from getPageContent, so each view is a GridView with a
                // BaseAdapter.
                GridView gridView = (GridView) view;
                BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void recycle() {

    }

    /**
     * 更新功能的数据信息
     */
    public synchronized void updateFuncs() {
        // Data and views are rebuilt from scratch on each call, so calling it again replaces the
        // old pages rather than appending to them.
        try {
            mFuncData.clear();
            mFuncList.clear();

            List<FunctionSettingsBody> allPlusFuncs = XNSDKUICore.getInstance().getAllDefaultPlusFunctions();
            if (allPlusFuncs != null) {
                mFuncList.addAll(allPlusFuncs);
                //此处针对性处理，移除不支持的数据
                Iterator iterator = mFuncList.iterator();
                while (iterator.hasNext()) {
                    FunctionSettingsBody functionSettingsBody = (FunctionSettingsBody) iterator.next();
                    if (functionSettingsBody.plusFunctionType != 1) {
                        mFuncList.remove(functionSettingsBody);
                    }
                }

                int page = calcPageNum();
                for (int i = 0; i < page; i++) {
                    // Clamps the last page's end to the list size. With 10 items, page 0 is [0,8)
                    // and page 1 is [8,10).
                    int end = Math.min((i + 1) * SINGLE_PAGE_FUNC_NUM, mFuncList.size());
                    List<FunctionSettingsBody> subList = mFuncList.subList(
                            i * SINGLE_PAGE_FUNC_NUM,
                            end);

                    // Copies the range, because a subList view would become invalid once mFuncList
                    // is cleared on the next update.
                    List<FunctionSettingsBody> list = new CopyOnWriteArrayList<>(subList);
                    mFuncData.add(list);
                }
            }


            // Rebuilds pages, dots and pager from the new data when the view already exists.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算分页的页数
     */
    private int calcPageNum() {
        // Pages needed, rounded up: 10 items give 10/8 = 1 plus 1 for the remainder, so 2 pages.
        // An empty list gives 0 pages.
        int pageNum = mFuncList.size() / SINGLE_PAGE_FUNC_NUM;
        // 如果总数和每一页的size不能整除，则相当于最后一页空间不足以显示全部，
        //  但是可以显示剩下的部分，所以这里需要再往后加一页(pageNum++)，
        //  只是这么一页没有全部填满
        if (mFuncList.size() % SINGLE_PAGE_FUNC_NUM != 0) {
            pageNum++;
        }
        return pageNum;
    }

    /**
     * 初始化 功能页面显示的数据
     */
    private void initFuncData() {
        try {
            // Adapters and page views are cleared together so that index i in both lists keeps
            // referring to page i of mFuncData.
            mFuncAdapterList.clear();
            mFuncPageList.clear();

            if (mFuncData != null) {
                for (int i = 0; i < mFuncData.size(); i++) {
                    View gridView = getPageContent(i);
                    mFuncPageList.add(gridView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one grid page for mFuncData entry id and registers its adapter at the same index. It
     * falls back to getContext() if mContext is not yet set.
     */
    private View getPageContent(int id) {
        if(mContext == null){
            mContext = getContext();
        }

        FunctionPlusAdapter adapter = new FunctionPlusAdapter(mContext, mFuncData.get(id));
        mFuncAdapterList.add(adapter);

        GridView gridView = new GridView(mContext);

        gridView.setAdapter(adapter);
        // All pages share one listener, which tells pages apart by mCurrentPageIndex.
        gridView.setOnItemClickListener(functionOnItemClickListener);
        gridView.requestFocus();
        gridView.setNumColumns(COLUMNS_NUM);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        gridView.setPadding(1, 0, 1, 1);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        gridView.setGravity(Gravity.TOP);

        return gridView;
    }

    private void initFuncPager() {
        try {
            // A new adapter is created on each rebuild, so the pager always shows the current
            // mFuncPageList.
            ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(mFuncPageList);
            mVpFunc.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

            mVpFunc.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the dots and mCurrentPageIndex in step with swipes.
                    updateIndicatorByPosition(position);
                }


            });

            mVpFunc.setCurrentItem(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIndicator() {
        mPageIndicator.removeAllViews();
        // With zero pages or one page, no dots are added, so updateIndicatorByPosition then has no
        // children to update.
        if (mFuncPageList != null && mFuncPageList.size() > 1) {
            // Sizes and margins are raw pixel values, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    12,
                    12);
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;

            for (int index = 0; index < mFuncPageList.size(); index++) {
                // 每页新建一个圆点，添加到指示器布局里面
                ImageView imageView = new ImageView(mContext);
                mPageIndicator.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * Gives the selected dot the second drawable and every other dot the first drawable.
     */
    private void updateIndicatorByPosition(int position){
        mCurrentPageIndex = position;
        for (int i = 0; i < mPageIndicator.getChildCount(); i++) {
            ImageView ivView = (ImageView) mPageIndicator.getChildAt(i);
            if (i == position) {
                ivView.setImageResource(R.drawable.nt_emoji_point_2);
            } else {
                ivView.setImageResource(R.drawable.nt_emoji_point_1);
            }
        }
    }


    private AdapterView.OnItemClickListener functionOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The position is relative to the tapped page, so the item is read from the
                // adapter of the page currently shown.
                FunctionPlusAdapter functionAdapter = mFuncAdapterList.get(mCurrentPageIndex);
                FunctionSettingsBody item = (FunctionSettingsBody) functionAdapter.getItem(position);
                FunctionCallBack.getInstance().lorrolorCallBack(getActivity(), item.functionName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    //自定义气泡的toast
    private void showToast(int stringId){
        mToast.showToast(mContext, mContext.getResources().getString(stringId));
    }

    @Override
    public float getContainerHeight() {
        return 235;
    }


}
