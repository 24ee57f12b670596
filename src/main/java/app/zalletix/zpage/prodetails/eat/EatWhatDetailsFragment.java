/*
 * Shows a decorated recipe-style page in a RecyclerView, with a cart badge, a cart shortcut, a
 * commodity popup and an anchor title bar that follows scrolling. createView inflates the layout,
 * onCreateView binds the views with ButterKnife, and loadData sets the badge, registers for count
 * changes, creates the DecorationPresenter once, loads the page named by the "pageId" argument and
 * wires the scroll and anchor listeners. The presenter and the bound views are shared by the
 * click, scroll and callback methods, so loadData must run before the goods button is used.
 * onDestroyView undoes this setup: it releases the presenter, unregisters the listener and unbinds
 * the views.
 */
package app.zalletix.zpage.prodetails.eat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.CustomerManager;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.dialog.ProdetailCommodityPop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.DecorationPresenter;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.decoration.DecorationShareContract;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.belrotia.point.BuriedPointManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class EatWhatDetailsFragment extends BaseLazyFragment implements AnchorTitleView.OnSelectedListener, ShopNumManager.ShopNumListener, DecorationShareContract.ShareContractView {

    @BindView(R.id.eatWhatRecyclerView)
    RecyclerView eatWhatRecyclerView;

    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.goodsButton)
    Button goodsButton;
    @BindView(R.id.anchorTitleView)
    AnchorTitleView anchorTitleView;
    @BindView(R.id.shop)
    ConstraintLayout shop;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.anchorLayout)
    RelativeLayout anchorLayout;
    Unbinder unbinder;

    private DecorationPresenter decorationPresenter;
    private ProdetailCommodityPop commodityPopup;

    /**
     * The page id is stored under "pageId" and read back by loadData with a default of 0, so
     * passing 0 means no page is loaded.
     */
    public static EatWhatDetailsFragment newInstance(int pageId) {
        Bundle args = new Bundle();
        args.putInt("pageId",pageId);
        EatWhatDetailsFragment fragment = new EatWhatDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewReady(View view) {

    }
    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eat_what, container, false);
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Every call registers with ShopNumManager and adds another scroll listener, but the presenter
     * is built only when the field is null.
     */
    @Override
    protected void loadData() {

        // A count of "0" hides the badge; any other count is shown, passed through clampNumber
        // with "99" as the limit.
        if (!(shopNum == null)) {
            String countStr = ShopNumManager.getInstance().getShopNum();
            if (StringUtils.isEquals("0", countStr)) {
                shopNum.setVisibility(View.GONE);
            } else {
                shopNum.setVisibility(View.VISIBLE);
                //限制数字大小
                shopNum.setText(ShopNumManager.getInstance().clampNumber(countStr, "99"));
            }
        }
        // Registration lets onResult receive later count changes; it is undone in onDestroyView.
        ShopNumManager.getInstance().registShopNumChangeListener(this);
        // onDestroyView resets the presenter to null, so a recreated view gets a new presenter
        // bound to the new RecyclerView and anchor view.
        if (decorationPresenter == null) {
            // The cast requires the host activity to be an RxAppCompatActivity, otherwise a
            // ClassCastException is thrown.
            decorationPresenter = new DecorationPresenter(this, (RxAppCompatActivity) getActivity());
            decorationPresenter.bindViews(eatWhatRecyclerView, null).setFragmentManager(getChildFragmentManager());
            decorationPresenter.getController().setAnchorTitleView(anchorTitleView);
        }
        if (getArguments() != null) {
            int pageId = getArguments().getInt("pageId", 0);
            if (pageId != 0) {
                //更新CustomerManager里的pageID
                CustomerManager.getInstance().toParams().put("pageId",pageId);
                decorationPresenter.loadPage(pageId,true,1);
            }
        }
        anchorTitleView.setOnSelectedListener(this);
        eatWhatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is at its top, so the anchor
                // bar is hidden there and shown everywhere else.
                if (!recyclerView.canScrollVertically(-1)) {
                    hideAnchorLayout();
                }else{
                    showAnchorLayout();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The nearest anchor is chosen only when the list settles or stops, not while it
                // is being dragged, using the last visible position.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null && anchorTitleView != null) {
                        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        anchorTitleView.selectNearest(findLastVisibleItemPosition);
                    }
                }
            }
        });
    }
    /**
     * The shop container opens the cart; the goods button shows the category list in a popup or a
     * toast when the list is empty, and the event is tracked in both cases.
     */
    @OnClick({R.id.goodsButton, R.id.shop})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop:
                Navigator.startCart(getActivity());
                break;
            case R.id.goodsButton:
                // The popup is created on first use and then reused.
                if(commodityPopup==null){
                    commodityPopup=new ProdetailCommodityPop(getActivity());
                }
                List<CategoryCommoditiesResult.ListBean> categoryList = decorationPresenter.getController().getCategoryList();
                if (!ListUtils.isEmpty(categoryList)) {
                    // The popup is shown only if hidden, but its commodities are replaced on every
                    // click so the list reflects the presenter's current categories.
                    if(!commodityPopup.isShowing()){
                        commodityPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    }
                    commodityPopup.setCommodities(categoryList);
                }else{
                    ToastUtils.init().show("暂无可添加的商品");
                }
                BuriedPointManager.getInstance().trackEvent(this.context,"recipe_commo_click");
                break;
            default:
                break;
        }
    }

    /**
     * The base class creates the view; the Unbinder kept here is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The video player is paused and the presenter released before unbind, so the cleanup steps
     * run while the view fields are still bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 页面销毁释放资源
        JZVideoPlayer.goOnPlayOnPause();
        if (decorationPresenter != null) {
            decorationPresenter.release();
            decorationPresenter = null;
        }
        ShopNumManager.getInstance().unregistShopNumChangeListener(this);
        unbinder.unbind();
    }

    /**
     * Unlike loadData, this shows the count as given, without clamping, and ignores shopId.
     */
    @Override
    public void onResult(String result, String shopId) {
        if (!(shopNum == null)) {
            if (StringUtils.isEquals("0", result)) {
                shopNum.setVisibility(View.GONE);
            } else {
                shopNum.setVisibility(View.VISIBLE);
                shopNum.setText(result);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading2();
    }

    @Override
    public void hintLoadingDialog() {
        hideLoading();
    }

    /**
     * Errors only hide the loading dialog; the message is not shown.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
    }

    /**
     * Share calls are forwarded only when the host is a DecorationSecondActivity and are dropped
     * otherwise.
     */
    @Override
    public void showShareUrl(String shareUrl) {
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).showShareUrl(shareUrl);
        }
    }

    @Override
    public void showShareConfig(ShareConfig shareConfig) {
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).showShareConfig(shareConfig);
        }
    }

    /**
     * Scrolls the chosen anchor position to the top, offset by the dp_46 dimension in pixels.
     */
    @Override
    public void onSelected(int position) {
        if (eatWhatRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) eatWhatRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, DecorationPageHelper.getDimenPixels(R.dimen.dp_46));
            }
        }
    }
    /**
     * Both methods change visibility only when the view is GONE or VISIBLE respectively, so an
     * INVISIBLE anchor layout is left as it is.
     */
    public void showAnchorLayout() {
        if (anchorLayout.getVisibility() == View.GONE) {
            anchorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideAnchorLayout() {
        if (anchorLayout.getVisibility() == View.VISIBLE) {
            anchorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The share-state callbacks do nothing, and isSharing always reports false.
     */
    @Override
    public void dismissShare() {

    }

    @Override
    public void refreshShare() {

    }

    @Override
    public boolean isSharing() {
        return false;
    }
}
