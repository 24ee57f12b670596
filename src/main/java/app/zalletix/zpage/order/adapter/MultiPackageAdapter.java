/*
 * Binds each package of an order: its name, status label, pickup time, total piece count and a
 * nested list of its commodities. A package with one commodity shows it as a vertical shop-style
 * row. With several, each commodity is switched to a picture-style item in a horizontal strip and
 * the total bar is shown. The item type is set on the commodity objects before they go to
 * MultiPackageListItemAdapter, which is built fresh on each bind.
 */
package app.zalletix.zpage.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiPackageAdapter extends BaseQuickAdapter<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean, BaseViewHolder> {


    public MultiPackageAdapter() {
        super(R.layout.item_multipackage);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean item) {
        bindPackage(helper, item);
    }

    /**
     * 绑定单个包裹的信息
     */
    protected void bindPackage(BaseViewHolder helper, OrderDetailsBeanRequest.OrderPackageBean.PackageListBean item) {
        //包裹名称
        helper.setText(R.id.tv_package_index,item.getPackageName()+":" );
        //包裹状态
        helper.setText(R.id.tv_status,item.getPackageStatusLabel());
        //提货时间
        if(!TextUtils.isEmpty(item.getReceiveTime())){
            // The else branch clears the text so a recycled holder does not show an earlier
            // package's time.
            helper.setText(R.id.tv_time,"提货时间:"+item.getReceiveTime());
        }else{
            helper.setText(R.id.tv_time,"");
        }

        List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> commodityList= item.getCommodityList();
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        FrameLayout sumTotal=helper.getView(R.id.sumTotal);
        TextView tvAllTotal=helper.getView(R.id.allTotal);

        //计算总数量
        int allTotal=0;
        // Sums purchase counts, not rows: two commodities bought 2 and 3 times give "共5件" (5
        // pieces in all).
        for (OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean commodityListBean:commodityList){
            allTotal+= commodityListBean.getPurchaseNum();
        }
        tvAllTotal.setText("共"+allTotal+"件");

        // An empty list matches neither branch, so no type is set, the total bar is hidden and the
        // layout is vertical.
        if(commodityList.size()==1){
            commodityList.get(0).setItemType(ConfirmShopAdapter.TYPE_SHOP);
        }
        if(commodityList.size()>1){
            for(int i=0;i<commodityList.size();i++){
                commodityList.get(i).setItemType(ConfirmShopAdapter.TYPE_PIC);
            }
        }

        sumTotal.setVisibility(commodityList.size()>1?View.VISIBLE:View.GONE);
        // Clears any drawable on the left, top, right or bottom of the total label.
        tvAllTotal.setCompoundDrawables(null,null,null,null);

        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(commodityList.size()>1?LinearLayoutManager.HORIZONTAL:LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The same list goes to the constructor here and again through setNewData below.
        MultiPackageListItemAdapter multiPackageListItemAdapter=new MultiPackageListItemAdapter(item.getCommodityList());
        recyclerView.setAdapter(multiPackageListItemAdapter);
        recyclerView.setHasFixedSize(true);

        multiPackageListItemAdapter.setNewData(commodityList);
    }


}
