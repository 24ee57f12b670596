/*
 * Shows the member's payment QR code and barcode along with the phone number. buildPaymentCode
 * builds both codes from today's month and day plus the vip card in the stored customer JSON. When
 * the stored customer has no vip card, CustomersInfoPresenter loads the info, and getCustomersInfo
 * saves the vip value and then draws the codes. A balance-pay row appears only when UserPrefs
 * reports balance on; tapping it opens BalancePayActivity and logs a tracking event.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.zpage.balance.BalancePayActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.ZXingUtils;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.Calendar;

public class MemberCodeDialog extends BaseDialog implements CustomersInfoView {

    private ImageView barCodeView;
    private ImageView qrCodeView;
    private TextView phoneText;
    private LinearLayout balancePayLayout;
    private TextView balanceWayText;
    private ImageView closeButton;
    private CustomersInfoPresenter presenter;
    private Activity activity;


    public MemberCodeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setLayoutRes(R.layout.dialog_member_code);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    public void initViews() {
        barCodeView = findViewById(R.id.iv_bar_code_member);
        qrCodeView = findViewById(R.id.iv_qr_code_member);
        phoneText = findViewById(R.id.tv_qr_code_phone);
        balancePayLayout = findViewById(R.id.ll_balance_pay);
        balanceWayText = findViewById(R.id.tv_balance_way);
        closeButton = findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);
        presenter = new CustomersInfoPresenter(this);

        // Customer info is stored as JSON and parsed here. A null result returns early, leaving
        // the phone, the codes and the balance-pay click handler unset.
        LoginResult.CustomerInfoBean customer = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        if (customer == null) {
            return;
        }
        phoneText.setText(customer.getPhone());

        if (UserPrefs.getInstance().getBalance()) {
            balancePayLayout.setVisibility(View.VISIBLE);
            balanceWayText.setText("余额付款");
        } else {
            balancePayLayout.setVisibility(View.GONE);
        }

        try {
            // With no vip card, the presenter fetches it and getCustomersInfo draws the codes
            // later. Otherwise both codes are drawn now: the QR at 500×500 and the barcode at
            // 500×200, each from its own buildPaymentCode call. Any exception here is printed, and
            // the dialog stays up without codes.
            if (org.apache.commons.lang.StringUtils.isEmpty(customer.getVipCard())) {
                presenter.loadCustomersInfo(activity);
            } else {
                qrCodeView.setImageBitmap(ZXingUtils.createQRImage(buildPaymentCode(), 500, 500));
                barCodeView.setImageBitmap(ZXingUtils.creatBarcode(activity, buildPaymentCode(), 500, 200, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        balancePayLayout.setOnClickListener(this::onBalancePayClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onBalancePayClick(View view) {
        activity.startActivity(new Intent(activity, BalancePayActivity.class));
        BuriedPointManager.getInstance().trackEvent(activity, "vipcode_paycode_click");
    }

    // Builds the code from month, day and vip card, swapping characters pairwise.
    private String buildPaymentCode() {
        LoginResult.CustomerInfoBean customer = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence the +1. Month and day are both zero-padded to two
        // digits, so data begins with four date digits followed by the vip card.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String day1 = day >= 10 ? String.valueOf(day) : "0" + day;
        String vipCard = customer.getVipCard();
        String data = (month >= 10 ? String.valueOf(month) : "0" + month) + day1 + vipCard;
        String[] dataList = data.split("");
        // codeList is one shorter than dataList. Odd slots keep their own character, even slots
        // take the character two ahead, and an even final slot takes the next one. For a dataList
        // of 0,3,1,5,7 the result is Q1375, and dataList[0] never lands in any slot.
        String[] codeList = new String[dataList.length - 1];
        for (int i = 0; i < codeList.length; i++) {
            if (i % 2 != 0) {
                codeList[i] = dataList[i];
            } else {
                if (i + 1 == codeList.length) {
                    codeList[i] = dataList[i + 1];
                } else {
                    codeList[i] = dataList[i + 2];
                }
            }
        }
        return "Q" + org.apache.commons.lang.StringUtils.join(codeList);
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult result) {
        // The fetched vip type id is written into the stored customer JSON before the codes are
        // drawn, because buildPaymentCode reads the vip card back through AppConfig2 rather than
        // from this object.
        LoginResult.CustomerInfoBean customer = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        customer.setVipCard(String.valueOf(result.getCustomerVipInfoDto().getVipTypeId()));
        AppConfig2.saveCustomerInfo(new Gson().toJson(customer));
        qrCodeView.setImageBitmap(ZXingUtils.createQRImage(buildPaymentCode(), 500, 500));
        barCodeView.setImageBitmap(ZXingUtils.creatBarcode(activity, buildPaymentCode(), 500, 200, false));
    }
}
