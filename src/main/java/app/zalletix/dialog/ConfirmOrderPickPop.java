/*
 * Shows a popup that confirms a self-pickup order. It shows the store name with the straight-line
 * distance from the user's current position, the pickup address and the pickup time. Callers fill
 * it in one of two ways: from a ConfirmShopBean through showSelfPickFromShop, or from plain values
 * through showPickInfo. Both build a start and an end point and pass them to renderPickInfo, which
 * formats the distance and writes the three text views. Showing the popup dims the activity and
 * plays the pop-in animation. Confirm notifies the OnConfirmListener and then dismisses; cancel
 * and close only dismiss.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpannableStringUtil;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;

public class ConfirmOrderPickPop extends BasePopupWindow {

    private Activity activity;

    /**
     * Must be set through setOnConfirmListener before the confirm button is tapped, because
     * onClick calls it without a null check.
     */
    private OnConfirmListener listener;
    @BindView(R.id.dialog_parent)
    ConstraintLayout dialogParent;
    @BindView(R.id.pickName)
    TextView pickName;
    @BindView(R.id.pickAddress)
    TextView pickAddress;
    @BindView(R.id.pickTime)
    TextView pickTime;
    /**
     * Loaded once in the constructor and replayed on dialogParent each time the popup is shown.
     */
    private Animation animation;

    public ConfirmOrderPickPop(Activity context) {
        super(context, R.layout.dialog_confirm_pick, 0);
        this.activity = context;
        restoreAlphaOnDismiss(context);
        animation= AnimationUtils.loadAnimation(context,R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground(activity);
        super.showAtLocation(parent, gravity, x, y);
        // dialogParent stays null until initViews binds it, so a show before binding skips the
        // animation instead of failing.
        if(animation!=null&&dialogParent!=null){
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(dialogParent!=null){
            // Clears the pop-in animation from the root, so the next show starts it from the
            // beginning.
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public void initEvents() {

    }

    @OnClick({app.eldatix.wanjiahui.R.id.confirm, app.eldatix.wanjiahui.R.id.cancel, app.eldatix.wanjiahui.R.id.disBt})
    void onClick(View view){

        // Confirm notifies the listener first and then closes. Cancel and disBt fall through to
        // the same branch, which only closes.
        switch (view.getId()){
            case app.eldatix.wanjiahui.R.id.confirm:
                listener.onConfirm();
                dismiss();
                break;
            case app.eldatix.wanjiahui.R.id.cancel:
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;
        }
    }

    /**
     * 更新自提门店信息
     * @param doorBean
     * @param arriveTime
     */
    public void showSelfPickFromShop(ConfirmShopBean doorBean, String arriveTime) {

        // getStoreDeliveryInfo() is used without a check, so doorBean must carry delivery info.
        // storeInfo is read only when the pickup config has no name.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = doorBean.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig= doorBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        // With no delivery config or an empty self-pickup list, nothing is rendered and the views
        // keep their previous text.
        if(storeDeliveryConfig!=null&& !ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())){
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos pickConfig=storeDeliveryConfig.getSelfPickConfigVos().get(0);
            String storeName= pickConfig.getName();
            if(StringUtils.isEmpty(storeName)){
                storeName = storeInfo.getName();
            }
            String address= pickConfig.getAddress();
            // Coordinates arrive as strings. A null or non-numeric value makes parseDouble throw
            // before anything is rendered.
            double latitude= Double.parseDouble(pickConfig.getLat());
            double longitude= Double.parseDouble(pickConfig.getLng());
            // The current position comes from the App singleton's altitude and radius fields;
            // showPickInfo reads it the same way.
            double sLongitude = App.getInstance().altitude;
            double sLatitude = App.getInstance().radius;
            LatLng start = new LatLng(sLongitude, sLatitude);
            LatLng end = new LatLng(latitude, longitude);
            // The length of this prefix decides where the colored part starts in renderPickInfo.
            String name="自提门店:"+storeName;
            renderPickInfo(arriveTime,address,start,end,name);
        }
    }

    /**
     * 渲染自提信息
     * @param arriveTime 达到时间
     * @param address 自提地址
     * @param start 当前位置
     * @param end 门店位置
     * @param name 门店名称
     */
    private void renderPickInfo(String arriveTime,String address,LatLng start, LatLng end,String name) {
        float meters = AMapUtils.calculateLineDistance(start, end) ;
        String distance;
        // Below one kilometer the meters are truncated to an int, so 850.7 becomes "(距您850m)".
        if (meters < 1000) {
            int n = (int) meters;
            distance = n + "m";
            distance="(距您"+distance+")";
        } else {
            BigDecimal b = new BigDecimal(meters);
            // Divides by 1000, keeping one decimal with rounding mode 0, which is
            // BigDecimal.ROUND_UP. For example, 2345.6 m gives 2.3456, rounded up to "2.4km";
            // exactly 1000 m gives "1.0km".
            distance = b.divide(new BigDecimal(1000), 1, 0) + "km";
            distance="(距您"+distance+")";
        }
        String shopName = name+distance;
        // The span runs from name.length() to the end, so only the distance suffix takes
        // main_color.
        CharSequence spannableString = SpannableStringUtil.getColoredText(shopName, activity.getResources().getColor(R.color.main_color), name.length(), shopName.length());
        pickName.setText(spannableString);
        pickAddress.setText(address);
        pickTime.setText("自提时间: "+arriveTime);
    }

    /**
     * Renders pickup info from values the caller already has, without the config lookup and the
     * name fallback of showSelfPickFromShop.
     */
    public void showPickInfo(String arriveTime,String storeName,String address,double latitude, double longitude) {
        double sLongitude = App.getInstance().altitude;
        double sLatitude = App.getInstance().radius;
        LatLng start = new LatLng(sLongitude, sLatitude);
        LatLng end = new LatLng(latitude, longitude);
        String name="自提门店:"+storeName;
        renderPickInfo(arriveTime,address,start,end,name);
    }


    public interface OnConfirmListener{
        void onConfirm();
    }


    public void setOnConfirmListener(OnConfirmListener listener){
        this.listener=listener;
    }
}
