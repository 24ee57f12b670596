/*
 * Wires NewUserCouponDialog's annotated fields to their views in a given root, and routes the
 * use-coupon button's clicks to the dialog's onClick through a debouncing listener. unbind
 * reverses this by clearing the fields and the click listener, and may be called only once.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewUserCouponDialog_ViewBinding implements Unbinder {
    private NewUserCouponDialog target;

    private View useCouponView;

    @UiThread
    public NewUserCouponDialog_ViewBinding(NewUserCouponDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the view is missing or
        // of another type.
        target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
        target.userRecycleView = Utils.findRequiredViewAsType(source, R.id.newUserRecycleView, "field 'userRecycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.useCouponButton, "field 'useCouponButton' and method 'onClick'");
        target.useCouponButton = Utils.castView(view, R.id.useCouponButton, "field 'useCouponButton'", Button.class);
        useCouponView = view;
        // Clicks go through DebouncingOnClickListener, so rapid repeat taps do not call onClick
        // again before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserCouponDialog target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponNum = null;
        target.userRecycleView = null;
        target.useCouponButton = null;

        // The button view is kept in its own field so its listener can be removed here after the
        // dialog's fields are nulled.
        useCouponView.setOnClickListener(null);
        useCouponView = null;


    }
}
