/*
 * Shows one decoration page as a RecyclerView of modules inside a SmartRefreshLayout, with
 * DecorationPresenter fetching and rendering while this fragment answers its view contract. The
 * arguments written by newInstance are read back in onViewCreated (title bar, top margin) and in
 * loadData (page id, whether to draw the cached entity). A scroll listener adds each dy to scrollY
 * and drives the sliding floating image and the go-top button. When the parent is a
 * StoreHomeFragment, the same listener drives the top-bar events and the header fade. The
 * behaviour depends on the host: a DecorationSecondActivity receives titles and share data, and a
 * StoreHomeFragment parent takes over pull-to-refresh when margin is 0.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.BackToTopController;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.event.EventBusCode;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.util.AnimationHelper;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.floatview.DragImageView;
import app.zalletix.listener.RefreshListener;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.module.DecorationCacheManager;
import app.zalletix.zpage.decoration.module.ModuleCallbackHub;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DecorationFragment extends BaseLazyFragment implements RefreshListener, DecorationShareContract.ShareContractView, OnRefreshListener {
    private ParentRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DragImageView moveView;
    private ImageView goTopView;

    private DecorationPresenter presenter;
    private float screenHeight;
    /**
     * Top margin from the arguments; when it is 0, scroll deltas feed handleScrollDelta and a
     * StoreHomeFragment parent handles refresh and header progress.
     */
    private int margin = 0;
    /**
     * Cap, in pixels of scroll, for ShopNumManager.lowLimit in handleScrollDelta.
     */
    private int scrollThreshold = 200;
    /**
     * True until the first non-zero scroll after an idle state, so the floating image slides out
     * once per gesture and slides back on idle.
     */
    private boolean firstScrollPending = true;
    private BackToTopController goTopHelper;
    private int headerHeight;
    private TextView titleView;
    private boolean pastScreen = false;
    /**
     * Running sum of dy from onScrolled; only scrollToTopAndReset sets it back to 0.
     */
    int scrollY = 0;
    /**
     * Read from the arguments in loadData; onRefresh and refreshContent load this id, so they rely
     * on loadData having run first, and it is 0 until then.
     */
    private int pageId;
    private boolean pendingRefresh = false;

    private boolean needRefresh = true;

    public static DecorationFragment newInstance(int pageId, int margin, boolean hasData) {
        // Same as the four-argument form, with the title bar hidden.
        return newInstance(pageId, margin, hasData, false);
    }

    public static DecorationFragment newInstance(int pageId, int margin, boolean hasData, boolean title) {
        // The keys written here are read in onViewCreated (title_show, margin) and in loadData
        // (pageId, hasData); hasData true makes loadData draw DecorationCacheManager's current
        // entity instead of fetching.
        Bundle arguments = new Bundle();
        DecorationFragment fragment = new DecorationFragment();
        arguments.putInt("pageId", pageId);
        arguments.putInt("margin", margin);
        arguments.putBoolean("hasData", hasData);
        arguments.putBoolean("title_show", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives messages only between
        // those two points.
        EventBusManager.getInstance().register(this);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        moveView = view.findViewById(R.id.iv_move);
        goTopView = view.findViewById(R.id.iv_go_top);
        ConstraintLayout titleBar = view.findViewById(R.id.titleBar);
        titleView = view.findViewById(io.rong.imkit.R.id.tv_title);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        int show = getArguments().getBoolean("title_show", false) ? View.VISIBLE : View.GONE;
        titleBar.setVisibility(show);
        refreshLayout = view.findViewById(R.id.decorationSmartRefresh);
        margin = getArguments().getInt("margin", 0);
        // The replacement params fill the parent on both axes with only the top margin set, so
        // they take the place of whatever params the layout gave the refresh layout.
        if (margin > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = margin;
            refreshLayout.setLayoutParams(params);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        DecorationAnimHeader header = new DecorationAnimHeader(getContext());
        // The header's pull progress reaches a StoreHomeFragment parent through
        // notifyParentLicence.
        header.setOnMoving((isMove, progress) -> notifyParentLicence(isMove, progress));
        refreshLayout.setRefreshHeader(header);
        DecorationFooter footer = new DecorationFooter(getContext());
        refreshLayout.setRefreshFooter(footer);
        // Passing moveView lets the presenter load the selected detail image into it and make it
        // clickable once rendering completes.
        presenter = new DecorationPresenter(this, getActivity(), moveView);
        presenter.bindViews(recyclerView, refreshLayout).setFragmentManager(getChildFragmentManager());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Used as the scrollY threshold for the go-top button and the HOMETOP events, so they
        // switch after about one screen of scrolling.
        screenHeight = displayMetrics.heightPixels;
        recyclerView.setCanDrag(true);
        goTopHelper = new BackToTopController(null, null, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (margin == 0) {//是否需要上部tab显示
                    handleScrollDelta(dy);
                }
                // Slides the floating image aside on the first movement of a gesture;
                // onScrollStateChanged re-arms the flag on idle.
                if (dy != 0 && firstScrollPending) {
                    AnimationHelper.slideRight(moveView);
                    firstScrollPending = false;
                }
                scrollY += dy;
                boolean dealRecoverMove = getActivity() instanceof DecorationSecondActivity;
                // Without a StoreHomeFragment parent, no events are posted; only a
                // DecorationSecondActivity host shows or hides goTopView at the one-screen mark,
                // and a scrollY exactly equal to screenHeight leaves it unchanged.
                if (getParentFragment() == null || !(getParentFragment() instanceof StoreHomeFragment)) {
                    if (dealRecoverMove) {
                        if (scrollY > screenHeight) {
                            if (goTopView.getVisibility() != View.VISIBLE) {
                                goTopView.setVisibility(View.VISIBLE);
                            }
                        } else if (scrollY < screenHeight) {
                            if (goTopView.getVisibility() != View.GONE) {
                                goTopView.setVisibility(View.GONE);
                            }
                        }
                    }
                    return;
                }
                // pastScreen makes the HOMETOP_SHOW and HOMETOP_HIDE events post only on crossing
                // screenHeight, not on every scroll.
                if (scrollY > screenHeight && !pastScreen) {
                    EventBusManager.getInstance().post(EventBusCode.HOMETOP_SHOW);
                    pastScreen = true;
                } else if (scrollY < screenHeight && pastScreen) {
                    EventBusManager.getInstance().post(EventBusCode.HOMETOP_HIDE);
                    pastScreen = false;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle the floating image slides back, and the next scroll may slide it out
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnimationHelper.slideBack(moveView);
                    firstScrollPending = true;
                }
                // While the list rests, the timer hides the go-top button after a delay; any drag
                // or fling cancels it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    goTopHelper.startAutoHideTimer(goTopView);
                } else {
                    goTopHelper.cancelTimer();
                }
            }
        });
        // The cast holds for RecyclerView's default animator; the null check covers a list whose
        // animator was removed.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {//防止刷新时新旧融合
            animator.setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Invalidates the list each time an item's offsets are queried, which forces a
                // redraw during layout; the offsets themselves stay at the default.
                recyclerView.invalidate();
            }
        });
        setupGoTopClick();
    }

    /**
     * Only a StoreHomeFragment parent with margin 0 receives the header's pull progress; when the
     * header stops moving, the parent is sent 0f instead.
     */
    private void notifyParentLicence(boolean isMove, float progress) {
        Fragment fragment = getParentFragment();
        if (fragment == null || !(fragment instanceof StoreHomeFragment) || margin != 0) {
            return;
        }
        if (isMove) {
            ((StoreHomeFragment) fragment).dealLicence(progress);
        } else {
            ((StoreHomeFragment) fragment).dealLicence(0f);
        }
    }

    private void setupGoTopClick() {
        goTopView.setOnClickListener(this::onGoTopClick);
    }

    private void onGoTopClick(View view) {
        scrollToTopAndReset();
        goTopView.setVisibility(View.GONE);
    }

    /**
     * This is the only reset of scrollY, which keeps the one-screen checks in step with the jump
     * to position 0.
     */
    private void scrollToTopAndReset() {
        scrollY = 0;
        recyclerView.scrollToPosition(0);
        recyclerView.resetScrollState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Code 4 scrolls to the top only the fragment currently visible to the user; code 6
        // re-runs the visibility handling, so a StoreHomeFragment parent receives the matching
        // top-bar event.
        if (message.getCode() == 4) {
            if (!getUserVisibleHint()) {
                return;
            }
            scrollToTopAndReset();
        } else if (message.getCode() == 6) {
            onVisibilityChanged(getUserVisibleHint());
        }
    }

    /**
     * Returns the value stored in loadData, which is the id from ModuleCallbackHub.generateId, or
     * 0 before loadData runs.
     */
    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Keeps two shared counters in ShopNumManager and tells a StoreHomeFragment parent how far to
     * fade its top. Scrolling down (delta > 0) adds to both counters and caps lowLimit at
     * scrollThreshold. Scrolling up subtracts from highLimit, copies it into lowLimit once it is
     * back within scrollThreshold, and floors lowLimit at 0. With the first item not fully
     * visible, starting from 0, scrolls of 150 then 100 give lowLimit 200 (capped) and highLimit
     * 250; a scroll of -80 leaves highLimit 170, so lowLimit becomes 170.
     */
    private void handleScrollDelta(int delta) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition();
            // A fully visible first item means the list is at its top, so lowLimit restarts from
            // 0.
            if (firstCompletelyVisibleItemPosition == 0) {
                ShopNumManager.lowLimit = 0;
            }
            if (delta < 0) {
                ShopNumManager.highLimit += delta;
                if (ShopNumManager.highLimit <= scrollThreshold) {
                    ShopNumManager.lowLimit = ShopNumManager.highLimit;
                }
                if (ShopNumManager.lowLimit < 0) {
                    ShopNumManager.lowLimit = 0;
                }
            }
            if (delta > 0) {
                ShopNumManager.lowLimit += delta;
                ShopNumManager.highLimit += delta;
                if (ShopNumManager.lowLimit > scrollThreshold) {
                    ShopNumManager.lowLimit = scrollThreshold;
                }
            }
            Fragment fragment = getParentFragment();
            if (fragment instanceof StoreHomeFragment) {
                boolean lowerThanFirst = firstCompletelyVisibleItemPosition == 0;
                // lowLimit is halved, then divided by 100 to two decimals, rounding up: a lowLimit
                // of 200 gives 1.00, and 170 gives 0.85.
                float threshold = new BigDecimal(ShopNumManager.lowLimit / 2).divide(new BigDecimal(100), 2, RoundingMode.UP).floatValue();
                ((StoreHomeFragment) fragment).changeTopShow(true, lowerThanFirst, threshold);
            }
        }
    }

    @Override
    protected void loadData() {
        // A new callback id is generated on every load and handed to the list; recyclerView is
        // checked because it is assigned only in onViewCreated.
        int id = ModuleCallbackHub.getInstance().generateId();
        headerHeight = id;
        if (recyclerView != null) {
            recyclerView.setCallbackId(id);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageId = bundle.getInt("pageId");
            boolean hasData = bundle.getBoolean("hasData", false);
            DecorationPresenter localPresenter = presenter;
            if (localPresenter != null) {
                // With hasData, the cached entity is drawn directly and no request is made;
                // otherwise the page is fetched with the loading dialog shown.
                if (hasData) {
                    localPresenter.showEntity(DecorationCacheManager.getInstance().getDecorationEntity());
                } else {
                    localPresenter.loadPage(pageId, true);
                }
            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showLoadingDialog() {
        // The loading animation is skipped while MainActivity.isClassify is set.
        if (!MainActivity.isClassify) {
            showAnimLoading2();
        }
    }

    @Override
    public void hintLoadingDialog() {
        if (!MainActivity.isClassify) {
            hideAnimLoading2();
        }
        // Hiding the loading state also ends any pull-to-refresh still running.
        dismissShare();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A StoreHomeFragment parent with margin 0 refreshes the whole first page itself; any
        // other page reloads only its own modules, without the dialog.
        needRefresh = true;
        recyclerView.resetScrollState();
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof StoreHomeFragment && margin == 0) {
            ((StoreHomeFragment) fragment).firstPageRefresh();
        } else {
            presenter.loadPage(pageId, false);
        }
    }

    @Override
    public void dismissShare() {
        // finishRefresh is called only while refreshing, so a call at any other time does nothing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNeedfresh() {
    }

    @Override
    public void refreshShare() {
        // Reached on load failure: a running refresh is simply finished; otherwise the presenter
        // shows its error default sized to the screen width and the list's current height, which
        // is 0 before the list is laid out.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            dismissShare();
        } else {
            if (presenter != null)
                presenter.setRange(DecorationPageHelper.getScreenWidth(), recyclerView.getHeight());
            if (refreshLayout != null)
                refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public boolean isSharing() {
        // True when the list has an adapter with no items; without a list or an adapter it reports
        // false, and that sends the presenter's failure path to the cache.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        return recyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    public void setTitle(String title) {
        // The title goes to a DecorationSecondActivity host and, when not null, to this fragment's
        // own title bar.
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).setTitle(title);
        }
        if (title != null)
            titleView.setText(title);
    }

    @Override
    public void showShareUrl(String url) {
        // Share data is forwarded only to a DecorationSecondActivity host; other hosts ignore it.
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).showShareUrl(url);
        }
    }

    @Override
    public void showShareConfig(ShareConfig shareConfig) {
        if (getActivity() != null && getActivity() instanceof DecorationSecondActivity) {
            ((DecorationSecondActivity) getActivity()).showShareConfig(shareConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change reported by the host is passed to onVisibilityChanged.
        onVisibilityChanged(isVisibleToUser);

    }

    /**
     * Acts only when becoming visible under a StoreHomeFragment that is not hidden: past one
     * screen it posts RESHOW and sets pastScreen, otherwise it posts HOMETOP_HIDE, so the parent's
     * top bar matches this page's scroll position when it is shown.
     */
    private void onVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof StoreHomeFragment) {
            if (((StoreHomeFragment) fragment).isHidden()) {
                return;
            }
            if (scrollY > screenHeight) {
                EventBusManager.getInstance().post(EventBusCode.RESHOW);
                pastScreen = true;
            } else {
                EventBusManager.getInstance().post(EventBusCode.HOMETOP_HIDE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's helper, stops event delivery and cancels the auto-hide timer,
        // so the timer no longer acts on goTopView.
        if (presenter != null) {
            presenter.release();
        }
        EventBusManager.getInstance().unregister(this);
        if (goTopHelper != null) {
            goTopHelper.cancelTimer();
        }
    }

    public DecorationPresenter getPresenter() {
        return presenter;
    }

    /** Reloads this page's modules, once the page has its views (the store's home asks after it changed). */
    public void refreshContent() {
        if (presenter != null) {
            presenter.loadPage(pageId, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs onNeedfresh once when the fragment is shown again with a refresh pending, then
        // clears the flag.
        if (!isHidden() && pendingRefresh) {
            onNeedfresh();
            pendingRefresh = false;
        }
    }
}
