package app.zalletix.zpage.store.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShopDetailsBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Staggered-grid adapter with a single item type (0). Each position's height is fixed once, when the
 * adapter is built or when that position is first bound.
 */
public class ShopDetailsAdapter extends BaseMultiItemQuickAdapter<ShopDetailsBean,BaseViewHolder> {

    private List<Integer> heights;
    public ShopDetailsAdapter(Context context, List<ShopDetailsBean> data) {
        super(data);
        addItemType(0,R.layout.item_shop_details_list);
        // The heights are sized to the data at construction time. If items are added later,
        // the list is extended when a new position is bound.
        initHeights(data);
    }

    /**
     * 瀑布流设置随机高度
     */
    private void initHeights(List<ShopDetailsBean> list) {
        heights = new ArrayList<>();
        for ( int i= 0 ; i<list.size();i++) {
            // Math.random()*40 gives 0 to just under 40, so each value is in 200..239.
            heights.add((int) (200 + Math.random()*10*4) );
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean item) {
        bindDetails(helper, item);
    }

    protected void bindDetails(BaseViewHolder holder, ShopDetailsBean item) {

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        //设置随机高度
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        while (heights.size() <= position) {
            heights.add((int) (200 + Math.random()*10*4) );
        }
        // The final height is 800..839 px. It replaces whatever height the item layout declared.
        params.height =  heights.get(position) + 600;
        holder.itemView.setLayoutParams(params);
    }
}
