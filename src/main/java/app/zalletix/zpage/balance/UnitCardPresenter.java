/*
 * Runs the two card requests for UnitCardActivity and builds its confirmation dialog.
 * loadCardAmount looks up a card by number and passes its amount to showCardAmount. rechargeCard
 * submits the card together with the session customer and store details, and passes the response
 * to onRechargeSuccess. Both subscribe through an ApiSubscriber bound to this presenter, and only
 * the success path reaches the view here.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;
import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.UnitCardResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.HashMap;

public class UnitCardPresenter extends BaseNPresenter {
    private UnitCardContract.UnitCardView view;

    public UnitCardPresenter(UnitCardContract.UnitCardView view) {
        this.view = view;
    }

    public void rechargeCard(String cardId, String password) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        // Read from the session on each call; its phone is the account credited, and its customer
        // id is sent as the operator.
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        map.put("account", customerInfo.getPhone());
        map.put("channelNo", App.getInstance().getString(R.string.easy_channel_no));
        map.put("channelName", App.getInstance().getString(R.string.app_name));
        map.put("storeNo", AppConfig2.getStoreNo());
        map.put("storeName", AppConfig2.getStoreName());
        map.put("tradeType", "RECHARGE_CARD");
        map.put("rechargeCardNo", cardId);
        map.put("rechargeCardPassword", password);
        // The card number also serves as the outside trade number.
        map.put("outTradeNo", cardId);
        map.put("orderSource", 4);
        map.put("operator", String.valueOf(customerInfo.getCustomerId()));
        ApiServices.apiService
                .rechargeUnitCard(map)
                .subscribe(new ApiSubscriber<UnitResult>(this) {
                    @Override
                    public void onSuccess(UnitResult data) {
                        view.onRechargeSuccess(data);
                    }
                });
    }

    public void loadCardAmount(String id) {
        ApiServices.apiService
                .queryRechargeCard(id)
                .subscribe(new ApiSubscriber<UnitCardResult>(this) {
                    @Override
                    public void onSuccess(UnitCardResult data) {
                        view.showCardAmount(data.getCardAmount());
                    }
                });
    }

    /**
     * Shows the dialog before returning it, so the caller attaches listeners to a dialog that is
     * already visible. The phone and the formatted amount are placed in fixed text, and both
     * buttons get the same color.
     */
    public HintDialog showConfirmDialog(String phoneNum, String amount, Activity activity) {
        HintDialog dialog = DialogFactory.getInstance().createHintDialog(activity, "确认信息", "您将为手机号" + phoneNum + "的账户\n充值" + amount + "元", "取消", "确认",
                null);
        dialog.setLeftColor(Color.parseColor("#336fe7"));
        dialog.setRightColor(Color.parseColor("#336fe7"));
        dialog.show();
        return dialog;
    }
}
