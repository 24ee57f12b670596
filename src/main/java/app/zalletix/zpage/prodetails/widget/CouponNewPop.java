/*
 * Shows a list of coupons in a popup that works in one of three modes, fixed at construction. On
 * product details it only displays a list given through setCouponData. For the cart it pages
 * coupons from the network with pull-to-refresh and load-more. In every other case it lets the
 * user pick one coupon or none, reports the choice through OnCouponItemClickListener, and then
 * dismisses. The refresh, load-more and response handlers share pageIndex and total.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.coupon.CouponNewAdapter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponNewPop extends BasePopupWindow implements OnLoadMoreListener, OnRefreshLoadMoreListener {
    /**
     * These are the values for from. Any value other than FROM_PRODETAIL or FROM_CART takes the
     * selection branch of init, as FROM_SETTLE does.
     */
    public final static int FROM_PRODETAIL = 1;
    public final static int FROM_CART = 2;
    public final static int FROM_SETTLE = 3;
    private RecyclerView recycler_coupon;
    private SmartRefreshLayout smartRefresh;
    private TextView tv_unuseCoupon;
    private ImageView iv_close;
    private CouponNewAdapter adapter;
    private int from;
    private OnCouponItemClickListener listener;
    private List<CouponNewVo> mCouponList;
    private LoginResult.CustomerInfoBean userInfo;
    /**
     * pageIndex is the page last requested and starts at 1. total is the highest page that
     * load-more may request; it is set to one past each non-empty page.
     */
    private int pageIndex = 1, pageSize = 10, total;

    public CouponNewPop(Context context, int from) {
        super(context, R.layout.pop_coupon, R.style.PopAnim);
        this.from = from;
        // init dereferences the views bound in initViews, so those must be set before this call.
        init();
    }

    @Override
    public void initViews() {
        recycler_coupon = contentView.findViewById(R.id.recycler_coupon);
        smartRefresh = contentView.findViewById(R.id.smartRefresh);
        tv_unuseCoupon = contentView.findViewById(R.id.tv_unuseCoupon);
        iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());
    }

    @Override
    public void initEvents() {
        // context is cast to Activity here and in showAtLocation, so the popup must be built with
        // an Activity context.
        restoreAlphaOnDismiss((Activity) context);
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_coupon.setLayoutManager(linearLayoutManager);
        if (from == FROM_PRODETAIL) {
            adapter = new CouponNewAdapter(0, 1002);
            if (mCouponList != null && mCouponList.size() > 0) {
                adapter.setNewData(mCouponList);
            }
        } else if (from == FROM_CART) {
            adapter = new CouponNewAdapter(0, 1002);
            userInfo = LoginManager.getInstance().getUserInfo();
            smartRefresh.setOnRefreshLoadMoreListener(this);
            smartRefresh.setRefreshHeader(new DecorationAnimHeader(context));
            smartRefresh.setRefreshFooter(new NormalClassifyFooter(context));
            // Loads page 1 at once. Nothing is sent if getUserInfo returned null.
            loadCartData();
        } else {
            recycler_coupon.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = outRect.right = Decoration.getDp15();
                    // the insets take effect in this layout pass: invalidating the decorations from here
                    // would lay the list out again, and again, without end
                }
            });
            adapter = new CouponNewAdapter(1, 1003);
            if (mCouponList != null && mCouponList.size() > 0) {
                adapter.setNewData(mCouponList);
            }
            adapter.setOnItemClickListener((couponNewVo, position) -> {
                // Clears the no-coupon check, tells the listener which coupon was picked, and then
                // closes the popup.
                selectUnuse(false);
                if (listener != null) {
                    listener.OnItemClick(couponNewVo, position);
                }
                dismiss();
            });
            tv_unuseCoupon.setVisibility(View.VISIBLE);
            tv_unuseCoupon.setOnClickListener(view -> {
                // Marks no coupon, drops any selection in the adapter, and reports null with
                // position -1.
                selectUnuse(true);
                if (adapter != null) {
                    adapter.clearSelected();
                }
                if (listener != null) {
                    listener.OnItemClick(null, -1);
                }
                dismiss();
            });
        }
        recycler_coupon.setAdapter(adapter);
    }

    /**
     * 不使用优惠券
     *
     * @param select
     */
    private void selectUnuse(boolean select) {
        Drawable drawable;
        if (select) {
            drawable = context.getResources().getDrawable(R.drawable.icon_check_true);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_check_false);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; otherwise the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_unuseCoupon.setCompoundDrawables(null, null, drawable, null);
    }

    //购物车
    private void loadCartData() {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("customerId", userInfo.getCustomerId());
        map.put("storeId", Constants.getStoreId());
        map.put("channelId", userInfo.getChannelId());
        NetFactory.SERVICE_API_2.getCartCoupon(map).subscribe(new SuccessObserver<BaseResultEntity<CouponNewResult>>() {
            @Override
            public void onSuccess(BaseResultEntity<CouponNewResult> model) {
                // Any code other than "0" is a failure. Both indicators stop, and pageIndex steps
                // back so the same page is requested next time, never below 1. For example, a
                // failed page 2 returns pageIndex to 1, and a failed refresh of page 1 drops to 0
                // and is raised to 1.
                if (model.getCode().equals("0")) {
                    bindCartCouponData(model.getData());
                } else {
                    finishReFresh();
                    finishLoadMore(0);
                    pageIndex--;
                    if (pageIndex < 1) pageIndex = 1;
                }
            }
        });
    }

    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    private void bindCartCouponData(CouponNewResult couponResult) {
        finishReFresh();
        if (couponResult != null) {
            List<CouponNewVo> sessionList = couponResult.getList();
            if (sessionList != null) {
                if (adapter != null) {
                    // Page 1 replaces the list, as after a refresh; later pages are appended.
                    if (pageIndex == 1) {
                        adapter.setNewData(sessionList);
                    } else {
                        adapter.addData(sessionList);
                    }
                }
                // An empty page ends paging. The footer shows that there is no more data, and
                // total is left as it was, so onLoadMore refuses any further attempts.
                if (sessionList.isEmpty()) {
                    if (adapter != null) {
                        adapter.noMoreData();
                    }
                    RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
                } else {
                    // Allows exactly one more page. For example, page 1 with items sets total to
                    // 2, so the next load-more requests page 2.
                    total = pageIndex + 1;
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Darkens the activity behind the popup. The restore registered in initEvents brightens it
        // again on dismiss.
        dimBackground((Activity) context);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setCouponData(List<CouponNewVo> couponList) {
        // Replaces the list shown. init always creates an adapter, so after construction the
        // change takes effect immediately.
        mCouponList = couponList;
        if (adapter != null) {
            adapter.setNewData(couponList);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page only if it does not pass total. Otherwise the increment is undone
        // and the footer stops after 100 ms. For example, with total 2, pageIndex goes from 2 to
        // 3, the request is refused, and pageIndex is set back to 2.
        pageIndex++;
        if (pageIndex <= total) {
            loadCartData();
        } else {
            pageIndex--;
            finishLoadMore(100);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        loadCartData();
    }

    private void finishLoadMore(int delayed) {
        // Acts only while the footer is loading. A positive delay, in milliseconds, stops it after
        // that delay; zero stops it at once.
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delayed > 0) {
                smartRefresh.finishLoadMore(delayed);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    public void refreshData() {
        // Redraws every row from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    public void setOnCouponItemClickListener(OnCouponItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen coupon and its position, or null and -1 when no coupon is picked in
     * selection mode.
     */
    public interface OnCouponItemClickListener {
        void OnItemClick(CouponNewVo couponNewVo, int position);
    }
}
