/*
 * Shows a fixed prompt that the user cannot cancel, with a browse button and a change-address
 * button, and passes their taps to a CommodityExpiredListener. The constructor sets the layout and
 * binds both handlers at once. Each handler reads the listener when tapped, so
 * setOnOKClickListener may be called at any point before the user taps; until then taps do
 * nothing.
 */
package app.zalletix.view.controls.abnormal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public final class CommodityExpiredAllDialog extends BaseDialog {
    private CommodityExpiredListener listener;

    @Metadata
    public interface CommodityExpiredListener {
        void onBrowse();

        void onChangeAddress();
    }

    public CommodityExpiredAllDialog(Context context) {
        super(context);
        setContentLayout(R.layout.dialog_commidityexpired);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so the dialog stays open until something calls dismiss; neither button
        // does that itself.
        setCancelable(false);
        bindClickListeners();
    }

    /**
     * Must run after setContentLayout, because it looks the two buttons up in the inflated layout.
     */
    public final void bindClickListeners() {
        ((TextView) findViewById(R.id.tv_guang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommodityExpiredAllDialog.CommodityExpiredListener currentListener = CommodityExpiredAllDialog.this.listener;
                if (currentListener != null) {
                    currentListener.onBrowse();
                }
            }
        });
        ((TextView) findViewById(R.id.tv_change_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommodityExpiredAllDialog.CommodityExpiredListener currentListener = CommodityExpiredAllDialog.this.listener;
                if (currentListener != null) {
                    currentListener.onChangeAddress();
                }
            }
        });
    }

    /**
     * Rejects null through the Kotlin null check; a later call replaces the earlier listener.
     */
    public final void setOnOKClickListener(CommodityExpiredListener commodityExpiredListener) {
        Intrinsics.checkParameterIsNotNull(commodityExpiredListener, "listener");
        this.listener = commodityExpiredListener;
    }
}
