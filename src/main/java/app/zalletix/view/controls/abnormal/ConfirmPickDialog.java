/*
 * Shows a dialog at the bottom of the screen asking the user to confirm a store pick-up. It
 * displays the pick-up time, the store name with its straight-line distance from a position held
 * by App, and the store address. After construction the caller calls showPickInfo, which fills the
 * views and binds the close, cancel and confirm buttons. setOnOKClickListener supplies the confirm
 * callback, which is read at tap time. Cancel and the close icon dismiss the dialog, while confirm
 * only notifies the listener.
 */
package app.zalletix.view.controls.abnormal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.DeliveryInfo;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.SelfPickConfig;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

@Metadata
public final class ConfirmPickDialog extends BaseDialog {
    private ConfirmPickListener listener;
    /**
     * Both this and pickTimes are set by showPickInfo; the constructor shows them again only when
     * shopEntity is already non-null, and then requires pickTimes to be non-null.
     */
    private NewConfirmShopEntity shopEntity;

    private String pickTimes;


    @Metadata
    public interface ConfirmPickListener {
        void onConfirm();
    }

    public ConfirmPickDialog(Context context) {
        super(context);
        setContentLayout(R.layout.dialog_confirm_pick);
        // Anchors the window to the bottom edge; with the MATCH_PARENT width set next, it spans
        // the full width.
        getWindow().setGravity(Gravity.BOTTOM);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NewConfirmShopEntity newConfirmShopEntity = this.shopEntity;
        if (newConfirmShopEntity != null) {
            String savedPickTimes = this.pickTimes;
            if (savedPickTimes == null) {
                Intrinsics.throwNpe();
            }
            showPickInfo(newConfirmShopEntity, savedPickTimes);
        }
    }

    /**
     * Both arguments are null-checked and stored first. If the layout lacks the pickTime view, the
     * method returns before binding any button handler. The store section is filled from the first
     * self-pick config only.
     */
    public final void showPickInfo(NewConfirmShopEntity newConfirmShopEntity, String pickTimeText) {
        Intrinsics.checkParameterIsNotNull(newConfirmShopEntity, "data");
        Intrinsics.checkParameterIsNotNull(pickTimeText, "pickTimes");
        this.shopEntity = newConfirmShopEntity;
        this.pickTimes = pickTimeText;
        if ((TextView) findViewById(R.id.pickTime) == null) return;
        TextView textView = (TextView) findViewById(R.id.pickTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "pickTime");
        textView.setText(pickTimeText);
        // Without delivery info or configs, the time is still shown and the buttons still get
        // bound, but the store name and address keep their layout text.
        DeliveryInfo deliveryInfo = newConfirmShopEntity.getDeliveryInfo();
        if (deliveryInfo != null) {
            // Only the first self-pick config is shown; an empty list shows nothing.
            List<SelfPickConfig> selfPickConfigs = deliveryInfo.getSelfPickConfigs();
            if (selfPickConfigs != null && !selfPickConfigs.isEmpty()) {
                // App's altitude field is passed as latitude and its radius field as longitude.
                LatLng latLng = new LatLng(App.getInstance().altitude, App.getInstance().radius);
                // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException
                // on non-numeric text and NullPointerException on null, and either escapes
                // showPickInfo.
                double storeLat = Double.parseDouble(selfPickConfigs.get(0).getLat());
                double storeLng = Double.parseDouble(selfPickConfigs.get(0).getLng());

                String formatDistance = formatDistance(latLng, new LatLng(storeLat, storeLng));
                // Used when the config's name is empty, so the label never ends up with a blank
                // store name.
                String storeName = "门店";
                if (!StringUtils.isEmpty(selfPickConfigs.get(0).getName())) {
                    storeName = selfPickConfigs.get(0).getName();
                }
                TextView pickNameView = (TextView) findViewById(R.id.pickName);
                Intrinsics.checkExpressionValueIsNotNull(pickNameView, "pickName");
                // The distance text is appended straight after the name, for example the name
                // followed by "(距您850m)".
                pickNameView.setText("自提门店:" + storeName + formatDistance);
                TextView pickAddressView = (TextView) findViewById(R.id.pickAddress);
                Intrinsics.checkExpressionValueIsNotNull(pickAddressView, "pickAddress");
                pickAddressView.setText(selfPickConfigs.get(0).getAddress());
            }
        }
        ((ImageView) findViewById(R.id.disBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmPickDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmPickDialog.this.dismiss();
            }
        });
        ((TextView) findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmPickDialog.ConfirmPickListener currentListener = ConfirmPickDialog.this.listener;
                if (currentListener != null) {
                    currentListener.onConfirm();
                }
            }
        });
    }

    // Below 1000 m the distance is shown in meters, otherwise in km with one decimal
    private final String formatDistance(LatLng userLatLng, LatLng storeLatLng) {
        String distanceText;
        // Straight-line distance in meters between the two points, as a float.
        float calculateLineDistance = AMapUtils.calculateLineDistance(userLatLng, storeLatLng);
        // The int cast truncates, so 999.9 m still shows as "999m", while exactly 1000.0 m moves
        // to the km branch.
        if (((int) calculateLineDistance) < 1000) {
            distanceText = "(距您" + (((int) calculateLineDistance) + "m") + ")";
        } else {
            BigDecimal bigDecimal = new BigDecimal((double) calculateLineDistance);
            // Rounding mode 0 is ROUND_UP, away from zero, at one decimal: 1234.5 m gives 1.2345,
            // shown as "1.3km", and 1000 m gives "1.0km".
            distanceText = "(距您" + (bigDecimal.divide(new BigDecimal(1000), 1, 0) + "km") + ")";
        }
        return distanceText;
    }

    /**
     * Null is rejected by the Kotlin check. The listener is called only by the confirm button,
     * which does not dismiss the dialog itself.
     */
    public final void setOnOKClickListener(ConfirmPickListener confirmPickListener) {
        Intrinsics.checkParameterIsNotNull(confirmPickListener, "listener");
        this.listener = confirmPickListener;
    }
}
