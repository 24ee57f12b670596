/*
 * Shows a popup list of coupons in one of three modes chosen by the type passed to the
 * constructor. Type 1 shows a list handed in through setCoupons. Type 2 pages the customer's
 * coupons from the server with pull-to-refresh and load-more. Any other value shows a selectable
 * list plus a no-coupon option. A pick and the no-coupon choice both report through
 * OnCouponItemClickListener and then dismiss the popup. The paging state in pageIndex and
 * totalPages is shared by onRefresh, onLoadMore, loadCoupons and onCouponsLoaded, and
 * showAtLocation dims the host window, which the handler registered in initEvents undoes on
 * dismiss.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.util.RefreshUtils;
import app.zalletix.zpage.coupon.CouponNewAdapter;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.base.BasePopupWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListPopup extends BasePopupWindow implements OnLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Coupons given through setCoupons; null until that call, and setupList only seeds the adapter
     * from it when it holds items.
     */
    private List<CouponNewVo> coupons;
    private CouponNewAdapter adapter;
    private TextView unusedCouponView;
    /**
     * Receives picks; may stay null, in which case a pick or the no-coupon choice only dismisses
     * the popup.
     */
    private OnCouponItemClickListener itemClickListener;
    /**
     * Read only in mode 2; when the session has no customer, loadCoupons sends no request at all.
     */
    private LoginResult.CustomerInfoBean customerInfo;
    private ImageView closeView;

    /**
     * The type is stored after super(...) returns and setupList runs last, so setupList relies on
     * initViews having already found recyclerView, refreshLayout and the unused-coupon view. The
     * context must be an Activity because showAtLocation and initEvents cast it.
     */
    public CouponListPopup(Context context,int type) {
        super(context, R.layout.pop_coupon, R.style.PopAnim);
        couponType = type;
        setupList();
    }

    /**
     * Page to request, starting at 1; onRefresh sets it back to 1, onLoadMore advances it, and a
     * failed response steps it back but never below 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page onLoadMore may ask for. Each non-empty page sets it to one past the current
     * page, so it stays 0 until the first page arrives and blocks load-more until then.
     */
    private int totalPages;
    private int couponType;

    @Override
    public void initViews() {
        recyclerView = contentView.findViewById(R.id.recycler_coupon);
        refreshLayout = contentView.findViewById(app.eldatix.wanjiahui.R.id.smartRefresh);
        unusedCouponView = contentView.findViewById(R.id.tv_unuseCoupon);
        closeView = contentView.findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void initEvents() {
        // Registers restoreAlphaOnDismiss on the host Activity, the counterpart of dimBackground
        // in showAtLocation; the cast needs an Activity context.
        restoreAlphaOnDismiss((Activity) context);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Mode 1: a static list. At construction coupons has not been set yet, so the list is
        // filled later by setCoupons.
        if (couponType == 1) {
            adapter = new CouponNewAdapter(0, 1002);
            if(coupons != null && coupons.size() > 0) {
                adapter.resetData(coupons);
            }
        } else if (couponType == 2) {
            adapter = new CouponNewAdapter(0, 1002);
            customerInfo = UserSessionManager.getInstance().getCustomerInfo();
            refreshLayout.setOnRefreshListener(this).setOnLoadMoreListener(this);
            refreshLayout.setRefreshHeader(new DecorationAnimHeader(context));
            refreshLayout.setRefreshFooter(new NormalClassifyFooter(context));
            loadCoupons();
        }else {
            // Any other type: a selectable list with side insets and a visible no-coupon option;
            // only this mode listens for item clicks.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // the insets take effect in this layout pass: invalidating the decorations from here
                    // would lay the list out again, and again, without end
                    outRect.left = outRect.right = DecorationPageHelper.getSpaceDp15();
                }
            });
            adapter = new CouponNewAdapter(1, 1003);
            if(coupons != null && coupons.size() > 0) {
                adapter.resetData(coupons);
            }
            adapter.setOnItemClickListener(this::onItemSelected);
            unusedCouponView.setVisibility(View.VISIBLE);
            unusedCouponView.setOnClickListener(this::onUnusedClick);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the no-coupon tick before reporting the pick, then dismisses whether or not a
     * listener is set.
     */
    private void onItemSelected(CouponNewVo vo, int index) {
        updateUnusedCheck(false);
        if (itemClickListener != null) {
            itemClickListener.OnItemClick(vo, index);
        }
        dismiss();
    }

    /**
     * Choosing no coupon ticks the option, drops any highlighted row and reports (null, -1), so
     * the caller can tell it apart from a real pick.
     */
    private void onUnusedClick(View view) {
        updateUnusedCheck(true);
        if (adapter != null) {
            adapter.clearSelection();
        }
        if(itemClickListener != null) {
            itemClickListener.OnItemClick(null, -1);
        }
        dismiss();
    }

    private void updateUnusedCheck(boolean checked) {
        Drawable checkDrawable;
        if (checked) {
            checkDrawable = context.getResources().getDrawable(R.drawable.icon_check_true);
        } else {
            checkDrawable = context.getResources().getDrawable(R.drawable.icon_check_false);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to the
        // intrinsic size first; with empty bounds the icon would not show.
        checkDrawable.setBounds(0,0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
        unusedCouponView.setCompoundDrawables(null,null,checkDrawable,null);
    }

    /**
     * Builds the page request from pageIndex, pageSize, the customer, the store and the channel. A
     * response code of "0" goes to onCouponsLoaded. Any other code ends both spinners and undoes
     * the page step: a failed load-more of page 2 leaves pageIndex at 1, so the next load-more
     * asks for page 2 again, and a failed page 1 stays at 1.
     */
    private void loadCoupons() {
        if (customerInfo == null) {
            return;
        }
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("pageIndex",pageIndex);
        requestParam.put("pageSize",pageSize);
        requestParam.put("customerId",customerInfo.getCustomerId());
        requestParam.put("storeId",AppConfig2.getStoreId());
        requestParam.put("channelId",customerInfo.getChannelId());
        ApiServices.apiServiceAlt.getCouponList(requestParam).subscribe(new BaseObserver<BaseResultEntity<CouponNewResult>>() {
            @Override
            public void onSuccess(BaseResultEntity<CouponNewResult> baseResultEntity) {
                if (baseResultEntity.getCode().equals("0")) {
                    onCouponsLoaded(baseResultEntity.getData());
                } else {
                    finishRefresh();
                    finishLoadMore(0);
                    pageIndex--;
                    if(pageIndex< 1) {
                        pageIndex = 1;
                    }
                }
            }
        });
    }

    /**
     * Only ends a refresh that is actually running, so onCouponsLoaded can call it after a
     * load-more and nothing changes.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Page 1 replaces the adapter data through resetData, and later pages go through setData. An
     * empty page marks the end: the adapter shows its more item and the footer is set to no more
     * data. A non-empty page allows exactly one more page: after page 1 returns items, totalPages
     * becomes 2, so the next load-more asks for page 2.
     */
    private void onCouponsLoaded(CouponNewResult data) {
        finishRefresh();
        if (data == null) {
            return;
        }
        List<CouponNewVo> couponList = data.getList();
        if (couponList != null) {
            if(adapter != null) {
                if(pageIndex == 1) {
                    adapter.resetData(couponList);
                }
                else {
                    adapter.setData(couponList);
                }
            }
            if(couponList.isEmpty()) {
                if(adapter != null) {
                    adapter.showMoreItem();
                }
                RefreshUtils.resetNoMoreData(refreshLayout);
                return;
            }
            totalPages = pageIndex + 1;
            finishLoadMore(0);
        }
    }

    /**
     * Dims the host Activity before showing; the context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground((Activity) context);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Can be called any time after construction. Every mode creates the adapter in the
     * constructor, so the list is replaced at once, in mode 2 as well.
     */
    public void setCoupons(List<CouponNewVo> couponNewVos) {
        coupons = couponNewVos;
        if(adapter != null) {
            adapter.resetData(coupons);
        }
    }

    /**
     * Advances the page and loads it only within totalPages; otherwise it undoes the step and
     * closes the footer with a 100 delay. Example: with totalPages 2 and page 2 shown, pageIndex
     * becomes 3, fails the check and returns to 2.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        if(pageIndex<=totalPages){
            loadCoupons();
        }else {
            pageIndex--;
            finishLoadMore(100);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadCoupons();
    }

    /**
     * Acts only while the footer is loading; a positive delay is passed on, and zero finishes at
     * once.
     */
    private void finishLoadMore(int delay) {
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Loading) {
                if(delay>0) {
                    refreshLayout.finishLoadMore(delay);
                }
                else {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    public void setOnCouponItemClickListener(OnCouponItemClickListener onCouponItemClickListener) {
        itemClickListener = onCouponItemClickListener;
    }

    /**
     * Receives the picked coupon and its position, or null and -1 for the no-coupon choice.
     */
    public interface OnCouponItemClickListener {
        void OnItemClick(@Nullable CouponNewVo couponNewVo, int position);
    }
}
