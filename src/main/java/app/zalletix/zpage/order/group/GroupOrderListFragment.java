/*
 * Shows one status tab of group-buy orders as a paged list with pull-to-refresh and load-more. The
 * status comes from the "order_status" argument. initView wires the adapter, layout and
 * GroupNPresenter, then starts a refresh, and the refresh callback resets to page 1 and asks the
 * presenter for a page. The presenter answers through the OrderView callbacks: each page is
 * appended to the adapter, and its size decides whether more pages are offered. Row taps open a
 * details screen chosen by delivery type, delete taps confirm in a dialog before the presenter
 * deletes, and RxBus events start a fresh reload.
 */
package app.zalletix.zpage.order.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.group.adapter.GroupOrderAdapter;
import app.zalletix.zpage.order.group.net.GroupNPresenter;
import app.zalletix.zpage.order.group.net.GroupOrderContract;
import app.zalletix.zpage.order.group.state.ToggleState;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 拼团的订单列表
 */
public class GroupOrderListFragment extends BaseFragment implements GroupOrderContract.OrderView ,OnRefreshLoadMoreListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Order status sent to the presenter with every page request; read from the "order_status"
     * argument in initView, 0 when the key or the arguments are absent.
     */
    private int currentIndex;
    private GroupNPresenter mPresenter;
    private GroupOrderAdapter adapter;
    /**
     * Page number of the next request; starts at 1, is reset to 1 on refresh and is advanced by
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Holds only the latest page returned by the presenter, not every row shown; onLoadMore reads
     * its size to decide whether another page can exist.
     */
    private List<OrderBeanRequest.ListBean> list;
    private int pageSize = 10;

    /**
     * Factory used by the activity: index becomes the "order_status" argument that initView reads
     * into currentIndex.
     */
    public static GroupOrderListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("order_status", index);
        GroupOrderListFragment fragment = new GroupOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_group_order, false, false);
        // Registered here and unregistered in onDestroyView, so the RxBus handlers below receive
        // events only while this view exists.
        RxBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        if(getArguments() != null){
            currentIndex = getArguments().getInt("order_status", 0);
        }
        // Starts with no data; rows arrive later through addData in onOrderDataPrePare.
        adapter = new GroupOrderAdapter(null);
        adapter.setOnDeleteClickListener(new GroupOrderAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final OrderBeanRequest.ListBean order, final int position) {
                final DeleteSureDialog dialog = new DeleteSureDialog(getContext());
                dialog.show();
                dialog.setOnDeleteListener(new DeleteSureDialog.OnDeleteListener() {
                    @Override
                    public void onDeleteClick() {
                        // position is the row index at tap time; deleteOrderSuccess later removes
                        // that same index once the presenter reports success.
                        mPresenter.deleteOrder(order.getOrderNo(),position,getActivity());
                    }
                });
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.group_iten_empty,recyclerView);
        smartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new NormalClassifyFooter(getContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Created before autoRefresh at the end of initView, because the refresh callback calls
        // showData, which uses mPresenter.
        mPresenter = new GroupNPresenter(GroupOrderListFragment.this,getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               if(!ListUtils.isEmpty(adapter.getData())){
                   OrderBeanRequest. ListBean orderBean = (OrderBeanRequest.ListBean) adapter.getData().get(position);
                   Intent toDetails = null;
                   // Delivery type picks the details screen: 1, 2 and 3 each map to one activity,
                   // and any other value leaves toDetails null so the tap does nothing.
                   switch (orderBean.getDeliveryType()){
                       case 1:
                           //物流配送
                           toDetails = new Intent(mContext, OrderDetailsExpressActivity.class);
                           break;
                       case 2:
                           //门店自提
                           toDetails = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                           break;
                       case 3:
                           //立即送达
                           toDetails = new Intent(mContext, OrderDetailsReachActivity.class);
                           break;
                       default:
                           break;
                   }
                   if(toDetails == null) return;
                   toDetails.putExtra("orderNo", orderBean.getOrderNo());
                   // The coupon id is passed only when a coupon exists and its id is non-empty;
                   // otherwise the details screen gets no "couponId" extra.
                   OrderBeanRequest.ListBean.UsedCoupon coupon = orderBean.getUsedCoupon();
                   if(coupon != null){
                       if(!StringUtils.isEmpty(coupon.getCouponId())){
                           toDetails.putExtra("couponId", coupon.getCouponId());
                       }
                   }
                   mContext.startActivity(toDetails);
               }
            }
        });
        // Starts the first load: the header enters the refreshing state and
        // onRefresh(RefreshLayout) requests page 1.
        smartRefreshLayout.autoRefresh();
    }

    private void showData(){
        mPresenter.loadOrders(currentIndex,pageIndex,pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unRegister(this);
    }

    @Override
    public void onOrderDataPrePare(OrderBeanRequest result) {
        finishReFresh();
        if(result != null){
            list=result.getList();
            if(list!=null){
                if(adapter!=null){
                    adapter.addData(list);
                }
                if(list.size() < pageSize){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void deleteOrderSuccess(int position) {
        // Removes the row by the index captured when delete was tapped.
        adapter.remove(position);
    }

    @Override
    public void onError(String msg) {
        // Shows the presenter's message as a toast; rows and page number are left as they were.
        ToastUtils2.getInstance().showToastDelayed(msg);
    }

    /**
     * Sticky, so an event posted before this fragment registered in onCreateView still triggers
     * a reload once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent commodityByMallTag){
        smartRefreshLayout.autoRefresh();
    }

    /** A row's order was cancelled or received (GroupOrderActionView posts ToggleState): the list loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState state){
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advanced before the check and rolled back when no request is sent. For example, if the
        // last page had 10 rows, pageIndex goes from 1 to 2 and page 2 is requested; if it had 7
        // rows, pageIndex returns to 1 and the footer closes after 200 ms.
        pageIndex ++;
        // 上一页是整页时才请求下一页
        if(list != null && pageSize <= list.size()){
            showData();
        }else{
            pageIndex --;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarts from page 1 and empties both the last-page list and the adapter before
        // reloading, so the next addData does not append to stale rows.
        pageIndex = 1;
        // On the first refresh list is still null, so clearing it is skipped.
        if(!ListUtils.isEmpty(list)){
            list.clear();
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showData();
    }

    /**
     * 结束加载更多
     */
    private void finishLoadMore(int millisecond){
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Loading) {
            if (millisecond > 0) {
                smartRefreshLayout.finishLoadMore(millisecond);
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    private void finishReFresh(){
        // Ends the header animation only while a refresh is in progress, so calling it after a
        // load-more response does nothing.
        if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing) {
            smartRefreshLayout.finishRefresh();
        }
    }
}
