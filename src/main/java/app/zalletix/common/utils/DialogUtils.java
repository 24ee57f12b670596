/*
 * A lazily created singleton that works as a factory for the app's dialogs. Each getter builds a
 * dialog from the given context and arguments and hands it back, and callers attach listeners and
 * call show themselves; CallServiceUtils does this with the hint dialog. Most dialogs are built
 * with their constructors. The live, navigation and commission dialogs come from each class's
 * newInstance factory instead. No dialog is kept by this class, so each call returns what its
 * constructor or factory produces.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.view.customeview.dialog.CityDiffShowDialog;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.view.customeview.dialog.CouponDialog;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.view.customeview.dialog.PickupCodeDialog;
import app.zalletix.view.customeview.dialog.PrivateAgreementDialog;
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog;
import app.zalletix.view.customeview.dialog.SignDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.view.customeview.dialog.UpDownDialog;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.me.view.dialog.PayDialog;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumPayDialog;
import app.zalletix.zpage.order.widget.NaviDialog;

import java.util.List;

public class DialogUtils {

    private static DialogUtils dialogUtils;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DialogUtils getInstance(){
        if (dialogUtils == null){
            synchronized (DialogUtils.class){
                if (dialogUtils == null){
                    dialogUtils = new DialogUtils();
                    return dialogUtils;
                }
            }
        }

        return dialogUtils;
    }

    public CityDiffShowDialog getCityDiffDialog(Context mContext){
        CityDiffShowDialog cityDiffShowDialog = new CityDiffShowDialog(mContext);
        return cityDiffShowDialog;
    }

    /**
     * This and several other getters take a BaseActivity rather than any Context, so they can only
     * be built from the app's own activities.
     */
    public CityListDialog getCityListDialog(BaseActivity mContext, List<CityListBean> cityListData){
        CityListDialog cityListDialog = new CityListDialog(mContext,cityListData);
        return cityListDialog;
    }

    public PickupCodeDialog getPickupCodeDialog(BaseActivity mContext){
        PickupCodeDialog pickupCodeDialog = new PickupCodeDialog(mContext);
        return pickupCodeDialog;
    }

    public MemberCodeDialog getMemberCodeDialog(BaseActivity mContext){
        MemberCodeDialog memberCodeDialog = new MemberCodeDialog(mContext);
        return memberCodeDialog;
    }

    public UpDownDialog getUpDownDialog(BaseActivity mContext, String codeNO){
        UpDownDialog upDownDialog = new UpDownDialog(mContext,codeNO);
        return upDownDialog;
    }

    /**
     * isMultiPackage is handed to the dialog unchanged. The two-argument overload below fixes it
     * to false.
     */
    public PickGoodsCodeDialog getPickGoodsCodeDialog(Context mContext, String pickUpCode, boolean isMultiPackage){
        PickGoodsCodeDialog pickGoodsCodeDialog = new PickGoodsCodeDialog(mContext,pickUpCode,isMultiPackage);
        return pickGoodsCodeDialog;
    }

    /** The pick-up code of an order in one package. */
    public PickGoodsCodeDialog getPickGoodsCodeDialog(Context mContext, String pickUpCode){
        return getPickGoodsCodeDialog(mContext, pickUpCode, false);
    }

    public PhotoDialog getPhotoDialog(BaseActivity context){
        return new PhotoDialog(context);
    }

    /**
     * payParam is passed to the dialog as given; this class never reads or checks it.
     */
    public PayDialog getPayDialog(BaseActivity context, String payParam){
        return new PayDialog(context, payParam);
    }

    public SignDialog getSignDialog(BaseActivity context) {
        return new SignDialog(context);
    }

    public PlatinumDialog getPlatinumDialog(BaseActivity context) {
        return new PlatinumDialog(context);
    }

    public PlatinumPayDialog getPlatinumPayDialog(BaseActivity context) {
        return new PlatinumPayDialog(context);
    }

    /**
     * All five strings go to the dialog unchanged. For example, CallServiceUtils passes a phone
     * number as title, "" as content, "取消" and "呼叫" as the side labels and null as the centre
     * label.
     */
    public HintDialog getHintDialog(Context mContext, String title, String content, String leftStr,String rightStr,String centreStr){
        HintDialog hintDialog = new HintDialog(mContext, title, content, leftStr, rightStr, centreStr);
        return hintDialog;
    }

    public CouponDialog getCouponDialog(BaseActivity context, String codeNo){
        return new CouponDialog(context, codeNo);
    }

    public ShopCartDeleteDialog getCartDeleteDialog(Context mContext){
        return new ShopCartDeleteDialog(mContext);
    }
    /**
     *定位权限设置
     */
    public LocationPermissionDeniedDialog getLocationPermissionDeniedDialog(Context mContext){
        return new LocationPermissionDeniedDialog(mContext);
    }

    /**
     * 隐私协议弹框
     */

    public PrivateAgreementDialog getPrivateDialog(Context mContext){
        return new PrivateAgreementDialog(mContext);
    }



    /**
     * 发送弹幕
     */
    public SendMsgDialog getSendMsgDialog(){
        // Unlike most getters this one takes no context, since the dialog comes from
        // SendMsgDialog's own newInstance factory.
        return SendMsgDialog.newInstance();
    }

    /**
     * 直播选择店铺
     */
    public ShopListDialog getShopListDialog(String livePath){return ShopListDialog.newInstance(livePath);}

    /**
     * 选择导航
     */
    public NaviDialog getNaviDialog(String lat,String lon){
        // Latitude and longitude arrive as strings and reach NaviDialog unparsed, so number
        // parsing and validation are left to the dialog.
        return NaviDialog.newInstance(lat,lon);
    }

    /**
     * 佣金详情提示
     */
    public CommissionTipDialog getCommissTipDialog(Context context, int type) {
        // The context and the type code are both forwarded to the dialog's factory unchanged.
        return CommissionTipDialog.newInstance(context, type);
    }

    public EvaluateDialog getEvaluateDialog(Context context) {
        return new EvaluateDialog(context);
    }

    public ExpiryDialog getExpiryDialog(Context context) {
            return new ExpiryDialog(context);
        }

    public ThirdPayExceptionDialog getThirdPayExceptionDialog(Context context){
        // Built with the constructor like most dialogs here; the caller receives it unshown and
        // must call show.
        ThirdPayExceptionDialog dialog = new ThirdPayExceptionDialog(context);
        return dialog;
    }

}
