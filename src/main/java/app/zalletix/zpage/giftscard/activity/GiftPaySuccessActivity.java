/*
 * Shows the result screen after a gift card purchase, started through launch() with an order
 * number in the intent extra "orderNo". initData reads that number and asks the API for the cards
 * bought under the order, passing the current customer's id. It stores the first card's number,
 * face amount and password in fields. The recharge and give click handlers read those fields when
 * tapped, so until the request succeeds, or if it returns no cards, recharge opens its dialog in
 * type 1 with null values and the give button does nothing. Views are looked up once and kept in a
 * per-activity cache.
 */
package app.zalletix.zpage.giftscard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CardInfoBean;
import app.zalletix.entity.resulte.LoginResult;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;

/**
 * 礼品卡支付成功页面
 */
public final class GiftPaySuccessActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    /**
     * Maps layout ids, as boxed Integer keys, to the views found by findCachedView.
     */
    private HashMap viewCache;
    private String cardNo;
    private String faceAmount;
    private String password;
    /**
     * Set only when the lookup returns at least one card; it chooses dialog type 2 instead of 1
     * for recharge.
     */
    private boolean hasCard;

    /**
     * @return the cardNo
     */
    public final String getCardNo() {
        return cardNo;
    }

    public final void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @return the faceAmount
     */
    public final String getFaceAmount() {
        return faceAmount;
    }

    public final void setFaceAmount(String faceAmount) {
        this.faceAmount = faceAmount;
    }

    /**
     * @return the password
     */
    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setHasCard(boolean hasCard) {
        this.hasCard = hasCard;
    }

    public final boolean hasCard() {
        return hasCard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class overload is given the page and title layouts, and tv_title is read only
        // after it.
        onCreate(savedInstanceState, R.layout.activity_gift_paysuccess, R.layout.title_default);
        TextView tv_title = (TextView) findCachedView(R.id.tv_title);
        tv_title.setText("支付结果");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // getStringExtra returns null when the extra is missing; the value is passed unchanged to
        // the card lookup and to the recharge dialog.
        final String orderNo = getIntent().getStringExtra("orderNo");
        loadGiftCard(orderNo);
        ((TextView) findCachedView(R.id.tv_charge_balance)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BuriedPointManager.Companion.getInstance().trackEvent(GiftPaySuccessActivity.this, "payment-suc_recharge_click");
                // hasCard is read at tap time: true after the lookup found a card gives 2,
                // otherwise 1.
                int type = hasCard() ? 2 : 1;
                // Passes the values stored by loadGiftCard; the first callback only forwards to
                // the base onNext, while the second also closes this page.
                DialogFactory.getInstance().createGiftCardRechargeDialog(GiftPaySuccessActivity.this, type, getFaceAmount(), orderNo, getCardNo(), getPassword(), new ResultCallback<String>() {
                    @Override
                    public void onNext(String t) {
                        super.onNext(t);
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void onNext(String t) {
                        super.onNext(t);
                        GiftPaySuccessActivity.this.finish();
                    }
                }).show();
            }
        });
        ((TextView) findCachedView(R.id.tv_see_card)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BuriedPointManager.Companion.getInstance().trackEvent(GiftPaySuccessActivity.this, "payment-suc_check_click");
                MyGiftCardListActivity.Companion.start(GiftPaySuccessActivity.this);
            }
        });
        ((Button) findCachedView(R.id.btn_give)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // isEmpty covers both null and an empty number, so the tap is ignored until
                // loadGiftCard has stored a card.
                if (TextUtils.isEmpty(getCardNo())) {
                    return;
                }

                BuriedPointManager.Companion.getInstance().trackEvent(GiftPaySuccessActivity.this, "payment-suc_give-now_click");
                MyGiftCardSendActivity.Companion.start(GiftPaySuccessActivity.this, GiftPaySuccessActivity.this.getCardNo());
                // Closing this page after starting the send screen means going back from there
                // does not return to the payment result.
                finish();
            }
        });
    }

    /**
     * Requests the cards for the order with the logged-in customer's id turned into a string. Only
     * the first list entry is used; with an empty list nothing changes, so the fields keep their
     * previous values and hasCard stays as it was.
     */
    private final void loadGiftCard(String orderNo) {
        ApiService service = ApiServices.apiService;
        UserSessionManager userSessionManager = UserSessionManager.getInstance();
        LoginResult.CustomerInfoBean customerInfo = userSessionManager.getCustomerInfo();
        service.findGiftCardNos(orderNo, String.valueOf(customerInfo.getCustomerId())).subscribe(new BaseObserver<CardInfoBean>() {
            @Override
            public void onSuccess(CardInfoBean model) {
                if (model.getCardList().size() > 0) {
                    GiftPaySuccessActivity.this.setHasCard(true);
                    GiftPaySuccessActivity.this.setCardNo(model.getCardList().get(0).getCardNo());
                    GiftPaySuccessActivity.this.setFaceAmount(model.getCardList().get(0).getCardFaceAmount());
                    GiftPaySuccessActivity.this.setPassword(model.getCardList().get(0).getCardPassword());
                }
            }
        });
    }

    public static final void launch(Context context, String orderNo) {
        Companion.launch(context, orderNo);
    }

    /**
     * Looks each id up once and reuses the view. A null result is stored as null, and because get
     * then yields null, the next call searches again, so a view found later is still cached.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Holds the start helper; the static launch above forwards to the single Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context, String orderNo) {
            // Puts the order number under "orderNo", the key that initData reads back.
            context.startActivity(new Intent(context, GiftPaySuccessActivity.class).putExtra("orderNo", orderNo));
        }
    }
}
