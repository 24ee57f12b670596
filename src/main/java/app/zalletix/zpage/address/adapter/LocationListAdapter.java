/*
 * Displays location candidates with title and address text and reports row taps by position. The
 * mode field, set through setMode, picks the look: in mode 0 both texts show and the first row
 * also shows the check icon, current-position label and hint; in mode 1 the address text is hidden
 * and the row background turns white. Taps on the root layout go to the ItemClickListener set by
 * setOnItemClickListener, and nothing happens when none is set.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.LocationInfoBean;

import java.util.List;

/**
 * 地址list的adapter
 */
public class LocationListAdapter extends CommonAdapter<LocationInfoBean> {

    protected ItemClickListener itemClickListener;
    /**
     * Defaults to 0; a value other than 0 or 1 changes no visibility in convert and only attaches
     * the click handler.
     */
    private int mode;

    public LocationListAdapter(int layoutResId, List<LocationInfoBean> datas, Context context) {
        super(layoutResId, datas, context);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, int position) {
        final LocationInfoBean infoBean = getItem(position);
        LinearLayout rootLayout = ((LinearLayout) viewHolder.findView(R.id.item_address_poi_rootView));
        TextView tvTitle = ((TextView) viewHolder.findView(R.id.item_address_poi_title));
        TextView tvAddress = ((TextView) viewHolder.findView(R.id.item_cur_pos));
        tvTitle.setText(infoBean.getTitle());
        TextView tvSmart = ((TextView) viewHolder.findView(R.id.item_address_poi_smart));
        tvSmart.setText(infoBean.getAddress());
        ImageView checkAddressView = ((ImageView) viewHolder.findView(R.id.item_address_poi_check));
        TextView hint = ((TextView) viewHolder.findView(R.id.tv_hint));

        // Position 0 makes the check icon and current-position label visible, but no other
        // position hides them again, so recycling is switched off to keep a holder bound at
        // position 0 from carrying them onto another row.
        viewHolder.setIsRecyclable(false);
        if (mode == 0) {
            if (position == 0){
                checkAddressView.setVisibility(View.VISIBLE);
                tvAddress.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
            }else {
                hint.setVisibility(View.GONE);
            }
            tvTitle.setVisibility(View.VISIBLE);
            tvSmart.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvSmart.setVisibility(View.GONE);
            rootLayout.setBackgroundColor(Color.WHITE);
        }

        // The position is captured at bind time and passed unchanged to the listener.
        rootLayout.setOnClickListener(v -> dispatchItemClick(position, v));
    }


    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface ItemClickListener {
        /**
         * 外部通过该接口处理点击事件
         *
         * @param view     被点击的view
         * @param position 被点击的索引
         */
        void onItemClick(View view, int position);
    }
}
