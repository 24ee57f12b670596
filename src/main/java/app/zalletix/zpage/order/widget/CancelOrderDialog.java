/*
 * Bottom dialog for cancelling an order. The user must pick a reason before the confirm button
 * works, and may tick a box to put the order's items back in the cart. On confirm it dismisses
 * itself, sends the non-gift items to ComeBatchPresenter when the box is ticked, and then tells
 * the caller whether the box was ticked. setData must be called before the view is created,
 * because onCreateView reads the support-tip flag and submitComeBatch reads the items and store
 * id. When the re-add returns results, RxBus events ask the cart list and cart count to refresh.
 */
package app.zalletix.zpage.order.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.OrderItem;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.presenter.order.OrderComeBatchContract;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CancelOrderDialog extends DialogFragment implements OrderComeBatchContract.OrderComeBatchView {

    @BindView(R.id.rg_reason)
    RadioGroup rg_reason;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.cb_isadd)
    CheckBox cb_isadd;
    @BindView(R.id.tvSupportOrderTip)
    TextView tvSupportOrderTip;

    /**
     * Created lazily on the first confirm with the box ticked, with this dialog as its view.
     */
    private ComeBatchPresenter comeBatchPresenter;

    private OnSureClickListener sureClickListener;
    private List<OrderItem> orderItems;
    private boolean showSupportTip;
    private String storeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the DialogFragment builds its dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = inflater.inflate(R.layout.layout_cancelorder, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this, view);


        getArguments();

        // Confirm stays disabled until a reason is checked. The listener below enables it and
        // swaps its background on any check, and nothing disables it again.
        tv_sure.setEnabled(false);


        rg_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                tv_sure.setEnabled(true);
                tv_sure.setBackgroundResource(R.drawable.bg_rd_ffb_e00_22p);
            }
        });

        tv_sure.setOnClickListener(v -> {
            onSureClick(v);
        });
        iv_close.setOnClickListener(v -> {
            onCloseClick(v);
        });

        // showSupportTip comes from setData, so calling setData after the view exists does not
        // change whether the tip is visible.
        if(showSupportTip){
            tvSupportOrderTip.setVisibility(View.VISIBLE);
        }else{
            tvSupportOrderTip.setVisibility(View.GONE);
        }

        return view;
    }

    private void onSureClick(View view) {
        // The order is dismiss, then the cart re-add request, then the caller's listener. The
        // caller only learns whether the box was ticked, not whether the request succeeded.
        dismiss();
        submitComeBatch();
        if (sureClickListener != null) {
            sureClickListener.onClick(cb_isadd.isChecked());
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setData(List<OrderItem> items, String storeId, boolean isShowSupportTip) {
        this.orderItems = items;
        this.storeId = storeId;
        this.showSupportTip = isShowSupportTip;
    }

    // 勾选时将订单中的非赠品商品重新加入购物车
    private void submitComeBatch() {
        // No items means no request, even when the box is ticked.
        if(orderItems == null || orderItems.size() == 0){
            return;
        }
        if (cb_isadd.isChecked()) {
            if (comeBatchPresenter == null) {
                comeBatchPresenter = new ComeBatchPresenter(this);
            }
            List<HashMap<String, Object>> params = new ArrayList<>();
            for (int i = 0; i < orderItems.size(); i++) {
                OrderItem orderChildItem = orderItems.get(i);
                // Gift items are skipped. Each other item becomes one map with its commodity id,
                // the dialog's store id, its count and cartType 1, so an order with three items,
                // one of them a gift, sends two maps.
                if(!orderChildItem.isGift()){
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("commodityId", orderChildItem.getCommodityId());
                    param.put("storeId", storeId);
                    param.put("quantity", orderChildItem.getCount());
                    param.put("cartType", 1);
                    params.add(param);
                }
            }
            comeBatchPresenter.loadComeBatchNoContext(params);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).disallowAddToBackStack();
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the dialog spans the full window width and wraps its content
            // height.
            params.width = -1;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void showComeBatches(List<OrderComeBatchResult> orderComeBatchResults) {
        // An empty result posts nothing; otherwise both the cart list and the cart count are told
        // to refresh.
        if(!ListUtils.isEmpty(orderComeBatchResults)){
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        }
    }

    public interface OnSureClickListener {
        void onClick(boolean isAdd);
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errorMheaage) {

    }
}
