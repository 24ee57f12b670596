/*
 * Centralizes construction of the app's dialogs behind one lazily created shared instance, so
 * screens ask the factory instead of calling dialog constructors themselves. Every create method
 * builds and returns a new dialog on each call and keeps no reference to it, so showing,
 * dismissing and wiring listeners stay with the caller. Some dialogs are built through their
 * constructors with a Context or BaseActivity, and others through a static newInstance method that
 * takes no Context. Beyond that one shared instance the factory holds no state.
 */
package app.zalletix.common.util;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.LoginPrivacyConfirmDialog;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.view.customeview.dialog.PromotionDetailDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.view.customeview.dialog.UpDownDialog;
import app.zalletix.zpage.giftscard.view.GiftCardRechargeDialog;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;
import app.zalletix.zpage.order.widget.NaviDialog;
import app.zalletix.zpage.zhuli.widget.SupportSingleTitleDialog;

import java.util.List;

public class DialogFactory {
    /**
     * The only instance; it stays null until the first getInstance call.
     */
    private static DialogFactory mInstance;

    public static DialogFactory getInstance() {
        // The outer null check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (DialogFactory.class) {
                if (mInstance == null) {
                    mInstance = new DialogFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * This method and the other methods that take a BaseActivity cannot be called with a plain
     * application or service Context.
     */
    public CityListDialog createCityListDialog(BaseActivity context, List<CityListBean> data) {
        return new CityListDialog(context, data);
    }

    public MemberCodeDialog createMemberCodeDialog(BaseActivity context) {
        return new MemberCodeDialog(context);
    }

    public UpDownDialog createUpDownDialog(BaseActivity context, String qrcodeValue) {
        return new UpDownDialog(context, qrcodeValue);
    }

    /**
     * data and isExpire are passed through unchanged; the factory checks none of its arguments.
     */
    public PickGoodsCodeDialog createPickGoodsCodeDialog(Context context, String data, boolean isExpire) {
        return new PickGoodsCodeDialog(context, data, isExpire);
    }

    public PhotoDialog createPhotoDialog(BaseActivity baseActivity) {
        return new PhotoDialog(baseActivity);
    }

    public PlatinumDialog createPlatinumDialog(BaseActivity baseActivity) {
        return new PlatinumDialog(baseActivity);
    }

    /**
     * The five strings reach HintDialog in the order title, message, negative, positive, neutral,
     * and the factory neither reorders nor checks them.
     */
    public HintDialog createHintDialog(Context context, String title, String message, String negative, String positive, String neutral) {
        return new HintDialog(context, title, message, negative, positive, neutral);
    }

    public LocationPermissionDeniedDialog createLocationPermissionDeniedDialog(Context context) {
        return new LocationPermissionDeniedDialog(context);
    }

    /**
     * These three dialogs come from static newInstance methods and receive no Context here, unlike
     * the dialogs built through constructors.
     */
    public SendMsgDialog createSendMsgDialog() {
        return SendMsgDialog.newInstance();
    }

    public ShopListDialog createShopListDialog(String data) {
        return ShopListDialog.newInstance(data);
    }

    public NaviDialog createNaviDialog(String lat, String lon) {
        return NaviDialog.newInstance(lat, lon);
    }

    /**
     * Converts both coordinates with String.valueOf and delegates, so 31.2304 and 121.4737 reach
     * NaviDialog as "31.2304" and "121.4737". Very small or very large doubles come out in
     * exponent form, such as "1.0E-5".
     */
    public NaviDialog createNaviDialog(double lat, double lon) {
        return createNaviDialog(String.valueOf(lat), String.valueOf(lon));
    }

    public CommissionTipDialog createCommissionTipDialog(Context context, int position) {
        return CommissionTipDialog.newInstance(context, position);
    }

    public EvaluateDialog createEvaluateDialog(Context context) {
        return new EvaluateDialog(context);
    }
    public ExpiryDialog createExpiryDialog(Context context) {
        return new ExpiryDialog(context);
    }

    public ThirdPayExceptionDialog createThirdPayExceptionDialog(Context context) {
        return new ThirdPayExceptionDialog(context);
    }

    public PromotionDetailDialog createPromotionDetailDialog(Context context, String promotionTagName, String promotionTagDesc) {
        return new PromotionDetailDialog(context, promotionTagName, promotionTagDesc);
    }

    /**
     * Both callbacks are handed to the dialog untouched, and SupportSingleTitleDialog decides
     * which one fires and when.
     */
    public SupportSingleTitleDialog createSupportSingleTitleDialog(Context context, int type, String title,
                                                                   ResultCallback<String> shareListener, ResultCallback<String> copyListener) {
        return new SupportSingleTitleDialog(context, type, title, shareListener, copyListener);
    }
    /**
     * The eight arguments pass through by position. Because jumpUrl, submitText, tail and cardNo
     * are all Strings, the compiler cannot catch them being given in the wrong order.
     */
    public GiftCardRechargeDialog createGiftCardRechargeDialog(Context context, int rechargeType, String jumpUrl, String submitText,
                                                               String tail, String cardNo, ResultCallback<String> addCard, ResultCallback<String> recharge) {
        return new GiftCardRechargeDialog(context, rechargeType, jumpUrl, submitText, tail, cardNo, addCard, recharge);
    }

    /**
     * 隐私政策确认dialog
     */
    public LoginPrivacyConfirmDialog createPrivacyFirstConfirmDialog(Context context){
        // Both privacy methods build the same LoginPrivacyConfirmDialog class and differ only in
        // the layout resource they pass.
        return new LoginPrivacyConfirmDialog(context,R.layout.dialog_privacy_first_confirm);
    }
    /**
     * 隐私政策dialog
     */
    public LoginPrivacyConfirmDialog createPrivacySecondConfirmDialog(Context context){
        return new LoginPrivacyConfirmDialog(context,R.layout.dialog_privacy_second_confirm);
    }


}
