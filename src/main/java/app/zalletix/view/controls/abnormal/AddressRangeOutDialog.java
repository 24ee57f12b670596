/*
 * Shows a dialog that the user cannot cancel, telling them the delivery address is out of range,
 * and passes taps on its two buttons to an AddressRangeListener. The caller builds the dialog,
 * registers a listener with setOnOKClickListener and calls updateTipsView, which picks the message
 * and what the left and right buttons do. Until updateTipsView runs, neither button has a click
 * handler. Each handler reads the listener at click time, so the listener may be set before or
 * after updateTipsView, and taps with no listener set do nothing.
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
public final class AddressRangeOutDialog extends BaseDialog {
    /**
     * Null until setOnOKClickListener is called; every handler that forwards a tap checks it for
     * null first.
     */
    private AddressRangeListener listener;

    /**
     * Callbacks for the choices the dialog offers; which callback a button triggers depends on the
     * branch updateTipsView took.
     */
    @Metadata
    public interface AddressRangeListener {
        void onRemoveGoods();

        void onGoShopping();

        void onChangeAddress();
    }

    public AddressRangeOutDialog(Context context) {
        super(context);
        setContentLayout(R.layout.dialog_addressrangeout);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not cancelable, so the back key or a touch outside does not close it and the user has to
        // pick a button.
        setCancelable(false);
        setupViews();
    }

    /**
     * Rewrites the tip text and both button labels and replaces both click handlers, so a later
     * call fully overrides an earlier one. storeSupportScope takes precedence over
     * isShowAddressChange: (true, any) gives go-shopping and change-address, (false, true) gives
     * keep-current and change-address, and (false, false) gives remove-goods and keep-current.
     */
    public final void updateTipsView(boolean storeSupportScope, boolean isShowAddressChange) {
        // Returns without touching anything when the layout has no tips view, leaving the labels
        // and handlers as they were.
        if ((TextView) findViewById(R.id.tv_tips) == null) return;
        // Both buttons here forward to the listener and neither dismisses the dialog, so closing
        // it is left to the listener's owner.
        if (storeSupportScope) {
            TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tv_tips, "tv_tips");
            tv_tips.setText("哎呀,当前收货地址不在配送范围内,切换地址或去逛逛其他商品吧~");
            TextView tv_left = (TextView) findViewById(R.id.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(tv_left, "tv_left");
            tv_left.setText("去逛逛");
            TextView tv_right = (TextView) findViewById(R.id.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(tv_right, "tv_right");
            tv_right.setText("切换地址");
            ((TextView) findViewById(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.AddressRangeListener currentListener = AddressRangeOutDialog.this.listener;
                    if (currentListener != null) {
                        currentListener.onGoShopping();
                    }
                }
            });
            ((TextView) findViewById(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.AddressRangeListener currentListener = AddressRangeOutDialog.this.listener;
                    if (currentListener != null) {
                        currentListener.onChangeAddress();
                    }
                }
            });
        } else if (isShowAddressChange) {
            // Only the left button closes the dialog here; the right one forwards to
            // onChangeAddress without dismissing.
            TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tv_tips, "tv_tips");
            tv_tips.setText("哎呀,当前收货地址不在配送范围内,换成门店配送后商品会失效无法购买哦~");
            TextView tv_left = (TextView) findViewById(R.id.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(tv_left, "tv_left");
            tv_left.setText("不换了");
            TextView tv_right = (TextView) findViewById(R.id.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(tv_right, "tv_right");
            tv_right.setText("切换地址");
            ((TextView) findViewById(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.this.dismiss();
                }
            });
            ((TextView) findViewById(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.AddressRangeListener currentListener = AddressRangeOutDialog.this.listener;
                    if (currentListener != null) {
                        currentListener.onChangeAddress();
                    }
                }
            });
        } else {
            // No address change is offered in this case: the left button forwards to onRemoveGoods
            // and the right one only dismisses.
            TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
            Intrinsics.checkExpressionValueIsNotNull(tv_tips, "tv_tips");
            tv_tips.setText("哎呀,当前收货地址不在配送范围内,换成门店配送后商品会失效无法购买哦~");
            TextView tv_left = (TextView) findViewById(R.id.tv_left);
            Intrinsics.checkExpressionValueIsNotNull(tv_left, "tv_left");
            tv_left.setText("移除商品");
            TextView tv_right = (TextView) findViewById(R.id.tv_right);
            Intrinsics.checkExpressionValueIsNotNull(tv_right, "tv_right");
            tv_right.setText("不换了");
            ((TextView) findViewById(R.id.tv_left)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.AddressRangeListener currentListener = AddressRangeOutDialog.this.listener;
                    if (currentListener != null) {
                        currentListener.onRemoveGoods();
                    }
                }
            });
            ((TextView) findViewById(R.id.tv_right)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddressRangeOutDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Empty; the constructor calls it, but all button wiring happens in updateTipsView.
     */
    public final void setupViews() {
    }

    /**
     * Given null, the Kotlin null check throws, so the listener cannot be cleared this way; a
     * second call replaces the first listener.
     */
    public final void setOnOKClickListener(AddressRangeListener addressRangeListener) {
        Intrinsics.checkParameterIsNotNull(addressRangeListener, "listener");
        this.listener = addressRangeListener;
    }
}
