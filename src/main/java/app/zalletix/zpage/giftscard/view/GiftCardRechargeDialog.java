/*
 * Confirms a gift-card recharge into the logged-in user's balance and then sends it. The
 * constructor keeps the amount, order and card data, writes a confirmation message chosen by type,
 * and wires the two buttons. Cancel dismisses the dialog and reports an empty string to the cancel
 * callback. Confirm calls recharge, which posts a rechargeBalance request. On success or failure
 * the sure callback gets an empty string, the dialog closes, and the recharge result page opens
 * with status 1 and the card amount, or with -1 and an empty amount.
 */
package app.zalletix.zpage.giftscard.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.GiftCardChargeBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.util.Navigator;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：礼品卡自助充值 确认充值
 */
public final class GiftCardRechargeDialog extends BaseDialog {

    public static final Companion Companion = new Companion();
    private ResultCallback<String> cancelCallback;
    private ResultCallback<String> sureCallback;
    private String amount;
    private String orderNo;
    private String cardNo;
    private String cardPassword;
    private int rechargeType;

    /**
     * Both callbacks may be null; each handler checks before calling one.
     */
    public GiftCardRechargeDialog(Context context, int type, String amount, String orderNo, String cardNo, String cardPassword, ResultCallback<String> cancelCallback, ResultCallback<String> sureCallback) {
        super(context);
        this.amount = amount;
        this.rechargeType = type;
        this.orderNo = orderNo;
        this.cardNo = cardNo;
        this.cardPassword = cardPassword;
        this.cancelCallback = cancelCallback;
        this.sureCallback = sureCallback;

        setContentView(R.layout.dialog_gift_card_recharge);
        setOutsideCancelable(true).setDimAmount(0.6f);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        LoginManager instance = LoginManager.getInstance();
        LoginResult.CustomerInfoBean userInfo = instance.getUserInfo();
        // Requires a logged-in user: a null user info throws here, before the message and buttons
        // are set up.
        String phone = userInfo.getPhone();
        // Type 1 asks to confirm a single card; type 2 first notes that only one card can be
        // recharged at a time. Any other type leaves the message as the layout defines it.
        if (type == 1) {
            TextView tv_message = findViewById(R.id.tv_message);
            tv_message.setText("确定将" + this.amount + "元 充值到账户：" + phone + "中吗？\n一旦充值则不能再赠送给好友！");
        } else if (type == 2) {
            TextView tv_message = findViewById(R.id.tv_message);
            tv_message.setText("暂时只支持单张充值哦~，\n确定先将" + this.amount + "元 充值到账户：" + phone + "中吗？\n一旦充值则不能再赠送给好友！");
        }

        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GiftCardRechargeDialog.this.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onNext("");
                }
            }
        });
        ((TextView) findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GiftCardRechargeDialog.onSureClick(GiftCardRechargeDialog.this);
            }
        });
    }

    /**
     * Does not dismiss; the dialog stays open until the request's success or failure handler
     * closes it.
     */
    public static final void onSureClick(GiftCardRechargeDialog giftCardRechargeDialog) {
        giftCardRechargeDialog.recharge();
    }


    public static final ResultCallback getSureCallback(GiftCardRechargeDialog giftCardRechargeDialog) {
        return giftCardRechargeDialog.sureCallback;
    }

    private void recharge() {
        Map stringObjectHashMap = MapFactory.ofObjectMap();
        LoginManager instance = LoginManager.getInstance();
        LoginResult.CustomerInfoBean userInfo = instance.getUserInfo();
        stringObjectHashMap.put("account", userInfo.getPhone());
        stringObjectHashMap.put("channelNo", MatchedStoreManager.Companion.getInstance().getChannelNo2());
        stringObjectHashMap.put("storeNo", AppConfig2.getStoreId());
        stringObjectHashMap.put("storeName", AppConfig2.getStoreName());
        stringObjectHashMap.put("tradeType", "GIFT_CARD_RECHARGE");
        stringObjectHashMap.put("rechargeCapitalAmount", this.amount);
        stringObjectHashMap.put("orderNo", this.orderNo);
        // The card number fills three request fields: outTradeNo, thirdTradeNo and rechargeCardNo.
        stringObjectHashMap.put("outTradeNo", this.cardNo);
        stringObjectHashMap.put("thirdTradeNo", this.cardNo);
        stringObjectHashMap.put("rechargeCardNo", this.cardNo);
        stringObjectHashMap.put("orderSource", 0);
        stringObjectHashMap.put("rechargeCardPassword", this.cardPassword);
        // The cast requires MapFactory.ofObjectMap to return a HashMap; any other Map type throws
        // ClassCastException.
        ApiServices.apiService.rechargeBalance((HashMap<String, Object>) stringObjectHashMap).subscribe(new BaseObserver<GiftCardChargeBean>() {

            @Override
            public void onSuccess(GiftCardChargeBean giftCardChargeBean) {
                // The callback runs before dismiss and navigation, and it gets an empty string
                // rather than the result.
                ResultCallback sureCallback = getSureCallback(GiftCardRechargeDialog.this);
                if (sureCallback != null) {
                    sureCallback.onNext("");
                }
                GiftCardRechargeDialog.this.dismiss();
                // Status 1 marks success; a null bean passes a null amount.
                Navigator.startGiftCardRecharge(GiftCardRechargeDialog.this.getContext(), 1, giftCardChargeBean != null ? giftCardChargeBean.getRechargeCardAmount() : null);
            }

            @Override
            protected boolean onFailure(String method, String msg) {
                ResultCallback sureCallback = GiftCardRechargeDialog.getSureCallback(GiftCardRechargeDialog.this);
                if (sureCallback != null) {
                    sureCallback.onNext("");
                }
                GiftCardRechargeDialog.this.dismiss();
                // Failure sends status -1 with an empty amount, after the same callback and
                // dismiss steps as success.
                Navigator.startGiftCardRecharge(GiftCardRechargeDialog.this.getContext(), -1, "");

                // Delegates to BaseObserver so its own failure handling still runs.
                return super.onFailure(method, msg);
            }
        });
    }


    public static final class Companion {
        private Companion() {
        }
    }

}
