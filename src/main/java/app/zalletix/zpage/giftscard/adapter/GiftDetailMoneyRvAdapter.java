/*
 * Shows a list of gift card face values, each with a selected or unselected style and a quantity
 * stepper. Each GiftDetailMoneyEntity carries its own checked flag and quantity. Binding restyles
 * the row from isChecked and may reset the quantity. The click handlers change the item, update
 * the count text and report to the listener set through setOnDissomeClickListener. Checking an
 * item from its add button calls notifyDataSetChanged, and the rebind that follows applies the
 * selected style and reports the amount.
 */
package app.zalletix.zpage.giftscard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.PriceFormatter2;
import app.zalletix.entity.resulte.GiftDetailMoneyEntity;
import app.zalletix.util.ToastUtils2;

import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class GiftDetailMoneyRvAdapter extends BaseQuickAdapter {

    public GiftDetailMoneyRvAdapter() {
        super(R.layout.item_giftdetail_money);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items are cast directly, so the data list must hold GiftDetailMoneyEntity objects.
        bindMoneyItem(baseViewHolder, (GiftDetailMoneyEntity) item);
    }

    protected void bindMoneyItem(BaseViewHolder helper, GiftDetailMoneyEntity item) {
        // A null item leaves the row's views and listeners as they were.
        if (item == null) {
            return;
        }
        LinearLayout llMoney = helper.getView(R.id.ll_money);
        LinearLayout addSubLayout = helper.getView(app.eldatix.wanjiahui.R.id.addSubLayout);
        ImageView ivAddCenter = helper.getView(R.id.iv_add_center);
        ImageView ivItemAdd = helper.getView(app.eldatix.wanjiahui.R.id.iv_item_add);
        ImageView ivItemSub = helper.getView(R.id.iv_item_sub);
        TextView tvItemNum = helper.getView(app.eldatix.wanjiahui.R.id.tv_item_num);

        //面值
        helper.setText(R.id.tv_face_amount, PriceFormatter2.formatPriceText("¥" + item.getMoney()));

        if (item.isChecked()){
            llMoney.setBackgroundResource(R.drawable.bg_circle_support_color_radius8p);
            helper.setTextColor(R.id.tv_face_amount,mContext.getResources().getColor(R.color.price_color));

            // Only a row still showing the centre add button is expanded into the stepper, with
            // its quantity started at 1. A row already expanded keeps its current quantity.
            if(ivAddCenter.getVisibility()== View.VISIBLE){
                ivAddCenter.setVisibility(View.GONE);
                addSubLayout.setVisibility(View.VISIBLE);
                item.setQuantity(1);
                tvItemNum.setText(String.valueOf(item.getQuantity()));
            }

            // Every bind of a checked item reports its money and quantity, so the rebind after
            // notifyDataSetChanged reports the current selection.
            if(listener!=null){
                listener.onAmountChanged(item.getMoney(), item.getQuantity());
            }

        }else{
            // An unselected row collapses to the add button, and its quantity is reset to 1 on
            // each bind.
            llMoney.setBackgroundResource(R.drawable.bg_circle_white_radius8);
            helper.setTextColor(R.id.tv_face_amount,mContext.getResources().getColor(R.color.tv_color_b2));

            ivAddCenter.setVisibility(View.VISIBLE);
            addSubLayout.setVisibility(View.GONE);
            item.setQuantity(1);
        }

        // The listeners are reassigned on each bind and capture this item and these views.
        ivAddCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointManager.Companion.getInstance().trackEvent(mContext,"gift-card-detail_card-amount_click");

                ivAddCenter.setVisibility(View.GONE);
                addSubLayout.setVisibility(View.VISIBLE);
                item.setQuantity(1);
                tvItemNum.setText(String.valueOf(item.getQuantity()));

                listener.onAdapterChanged(GiftDetailMoneyRvAdapter.this);

                // Marking the item checked and rebinding all rows switches it to the selected
                // style. The checked branch then sends onAmountChanged.
                if(!item.isChecked()) {
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        ivItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button increments the quantity with no upper bound.
                item.setQuantity(item.getQuantity()+1);
                tvItemNum.setText(String.valueOf(item.getQuantity()));
                listener.onAdapterChanged(GiftDetailMoneyRvAdapter.this);

                if(!item.isChecked()) {
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        ivItemSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A checked item cannot go below 1, so a toast is shown instead of a decrement.
                if(item.getQuantity()==1&&item.isChecked()){
                    ToastUtils2.getInstance().showToast("不能再少啦");
                    return;
                }

                // An unchecked item at 1 collapses back to the add button before its quantity
                // drops to 0.
                if(item.getQuantity()==1){
                    addSubLayout.setVisibility(View.GONE);
                    ivAddCenter.setVisibility(View.VISIBLE);
                }

                item.setQuantity(item.getQuantity()-1);
                tvItemNum.setText(String.valueOf(item.getQuantity()));
                // Only checked items report amount changes. An unchecked item updates just its
                // count text.
                if(!item.isChecked()) {
                    return;
                }
                if(listener!=null){
                    listener.onAmountChanged(item.getMoney(), item.getQuantity());
                }

            }
        });
    }

    /**
     * This may be null; bind and the subtract handler check it before use.
     */
    private OnDissomeClickListener listener;
    public final void setOnDissomeClickListener(OnDissomeClickListener listener) {
        this.listener = listener;
    }

    public interface OnDissomeClickListener {
        void onAdapterChanged(BaseQuickAdapter<?,?> adapter);
        void onAmountChanged(String amount, int quantity);
    }
}
