/*
 * A dialog telling the user the order is too heavy for delivery, offering store pickup or a way
 * back. setPickable shows or hides the pickup option and relabels the other button.
 * showOverweightTip builds its message from the current pickup visibility, so setPickable should
 * be called first. Pickup reports onComplete and the other button reports onNext with an empty
 * string, each only if a listener is set, and then the dialog closes.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;

public class StoreOverweightDialog extends BaseDialog {
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPick)
    TextView tvPick;
    @BindView(R.id.tvGo)
    TextView tvGo;
    @BindView(R.id.view)
    View     view;

    private ResultCallback<String> listener;

    public StoreOverweightDialog(Context context) {
        super(context, R.style.dialog_common);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_overweigh, null);
        ButterKnife.bind(this, contentView);

        setDialogView(contentView).setTouchOutsideCancelable(false);
        setGravity(BaseDialog.Gravity.CENTER);
    }

    @OnClick({R.id.tvPick, R.id.tvGo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPick:
                if (listener != null) {
                    listener.onComplete();
                }
                dismiss();
                break;
            case R.id.tvGo:
                if (listener != null) {
                    listener.onNext("");
                }
                dismiss();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void showOverweightTip(String maxWeight) {
        String statement = tvPick.getVisibility() == View.VISIBLE ? "可切换成门店自提或返回购物车重新选择商品" : "返回重新选择商品吧！";
        // maxWeight is read as grams and rounded up to one decimal of kilograms, so "1201" becomes
        // 1.201 and then 1.3. A non-numeric string makes BigDecimal throw NumberFormatException.
        tvContent.setText("配送小哥还没法配送"
                + new BigDecimal(maxWeight).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "kg的订单哦，" + statement
        );
    }

    public void setListener(ResultCallback<String> listener) {
        this.listener = listener;
    }

    /**
     * With pickable false, both the divider view and the pickup button are removed from the
     * layout.
     */
    public void setPickable(boolean pickable) {
        view.setVisibility(pickable ? View.VISIBLE : View.GONE);
        tvPick.setVisibility(pickable ? View.VISIBLE : View.GONE);
        tvGo.setText(pickable ? "返回" : "知道了");
    }
}
