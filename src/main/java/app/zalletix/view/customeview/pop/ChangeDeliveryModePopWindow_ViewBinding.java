/*
 * ButterKnife view binding for ChangeDeliveryModePopWindow. It looks up each annotated view by id
 * in the source view and assigns it to the popup's fields. The close view also gets a click
 * listener that calls the popup's onClick. unbind reverses this by clearing the fields and the
 * listener, and a second call fails.
 */
package app.zalletix.view.customeview.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeDeliveryModePopWindow_ViewBinding implements Unbinder{
    private ChangeDeliveryModePopWindow target;

    /**
     * Kept so that unbind can detach the click listener after the target's fields have been
     * cleared.
     */
    private View closeView;

    @UiThread
    public ChangeDeliveryModePopWindow_ViewBinding(ChangeDeliveryModePopWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_popup_change_delivery_mode_window_close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.tv_popup_change_delivery_mode_window_close, "field 'close'", TextView.class);
        closeView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on close
        // calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.shopList = Utils.findRequiredViewAsType(source, R.id.rv_popup_change_delivery_mode_window_shop, "field 'shopList'", RecyclerView.class);
        target.reChange = Utils.findRequiredViewAsType(source, R.id.ll_popup_change_delivery_mode_window_change, "field 'reChange'", LinearLayout.class);
        target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_popup_change_delivery_mode_window_check, "field 'ckAll'", CheckBox.class);
        target.yes = Utils.findRequiredViewAsType(source, R.id.tv_popup_change_delivery_mode_window_sure, "field 'yes'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangeDeliveryModePopWindow target = this.target;
        // Clearing target before the fields marks the binding as used, so a repeated unbind throws
        // instead of acting on nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.shopList = null;
        target.reChange = null;
        target.ckAll = null;
        target.yes = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
