/*
 * Binds store entries to rows of a list, each showing name, address, distance, a contact button
 * and a check box. Distance text comes from the entry's distance string: under 1000 it is shown in
 * metres, otherwise in kilometres. The first row also shows the "recent" tag. When the adapter is
 * built as selectable, tapping a row flips its check box and passes the entry to the listener
 * registered with setOnChildClickListener. At bind time a row is checked only if it matches the
 * store id given at construction.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.entity.resulte.WriteStoreVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class ChooseStoreAdapter extends BaseQuickAdapter<WriteStoreVo.ListBean, BaseViewHolder> {

    /**
     * Used to show the call dialog from callStore.
     */
    private Activity activity;
    /**
     * Fixed at construction; decides whether rows show a check box and react to taps.
     */
    private boolean selectable = false;

    private OnChildClickListener listener;
    private int mode;
    private String selectedStoreId;

    public ChooseStoreAdapter(Activity activity, boolean selectable, String selectedStoreId, int mode) {
        super(R.layout.item_chose_store);
        this.activity = activity;
        this.selectable = selectable;
        this.selectedStoreId = selectedStoreId;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, WriteStoreVo.ListBean item) {
        bindStore(helper, item);
    }

    protected void bindStore(BaseViewHolder helper, WriteStoreVo.ListBean item) {

        helper.setText(app.eldatix.wanjiahui.R.id.tv_name, item.getStoreName());
        helper.setText(app.eldatix.wanjiahui.R.id.tv_address, item.getStoreAddress());
        // The distance string is parsed as a number, so non-numeric text throws here. For example,
        // "850" gives "850m", and "1234" gives 1.234 rounded up to one place, "1.3km".
        if (Double.parseDouble(item.getDistance()) < 1000) {
            helper.setText(R.id.tv_distance, item.getDistance() + "m");
        } else {
            helper.setText(R.id.tv_distance, new BigDecimal(item.getDistance()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
        }

        TextView tvRecent = helper.getView(R.id.tv_recent);
        TextView tvCurrent = helper.getView(R.id.tv_current);
        // Rows are recycled, so both tags are reset before deciding what to show; tvCurrent is not
        // made visible anywhere in this class.
        tvRecent.setVisibility(View.GONE);
        tvCurrent.setVisibility(View.GONE);

        if (helper.getLayoutPosition() == 0) {
            tvRecent.setVisibility(View.VISIBLE);
        } else {
            tvRecent.setVisibility(View.GONE);
        }

        View llItem = helper.getView(R.id.ll_item);
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        // Taps in toggleCheck change only the view, so a later rebind recomputes the state from
        // selectedStoreId.
        cbCheck.setChecked(!TextUtils.isEmpty(selectedStoreId) && item.getStoreId().equals(selectedStoreId));
        helper.getView(R.id.tv_service).setOnClickListener(v -> callStore(item, v));

        if (selectable) {
            cbCheck.setVisibility(View.VISIBLE);
            llItem.setOnClickListener(v -> toggleCheck(cbCheck, item, v));
        } else {
            cbCheck.setVisibility(View.GONE);
        }

        // Taps on the box itself are ignored, so the row listener is the only path that flips it
        // and fires the callback.
        cbCheck.setClickable(false);
    }

    private void callStore(WriteStoreVo.ListBean item, View v) {
        ServiceChatHelper.getInstance().showCallDialog(activity, item.getContactMobile());
    }

    /**
     * Flips the box and then reports the entry; with no listener set, only the view changes.
     */
    private void toggleCheck(CheckBox cbCheck, WriteStoreVo.ListBean item, View v) {
        cbCheck.setChecked(!cbCheck.isChecked());
        if (null != listener) {
            listener.onChildClick(item);
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(WriteStoreVo.ListBean listBean);
    }

}
