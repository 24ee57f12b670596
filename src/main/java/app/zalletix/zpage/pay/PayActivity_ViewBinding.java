/*
 * Connects PayActivity's fields to the views in its inflated layout and sends clicks back to it.
 * The constructor looks up each view by id in source, checks its type and stores it on target.
 * Four views also get a debounced listener that forwards to target.OnClick, which must tell them
 * apart by the clicked view's id. Those four views are kept in this object so unbind can detach
 * their listeners. unbind may run only once; afterwards the activity's view fields and this
 * object's references are null.
 */
package app.zalletix.zpage.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.customeview.StoredValueView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that is how a second
     * unbind is detected.
     */
    private PayActivity target;

    /**
     * These are the four clickable views, kept only so unbind can remove their listeners. The back
     * and forget-password views have no matching field on the activity.
     */
    private View viewOrderPayConfirm;
    private View viewBalanceLayout;
    private View viewBack;
    private View viewBalanceForgetPassword;

    /**
     * Must run on the main thread, after the layout that contains source has been inflated. If an
     * id is missing, the lookup throws and the message names the field or method, so the layout
     * and this list must stay in step.
     */
    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener: it is looked up
        // untyped, then cast into the field, then remembered.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.needPay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.needPay, "field 'needPay'", TextView.class);
        target.orderPayTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.orderPayTime, "field 'orderPayTime'", CountDownTimeView.class);
        target.tv_current_balance = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_error, "field 'tv_error'", TextView.class);
        target.balanceCheck = Utils.findRequiredViewAsType(source, app.zalletix.R.id.balanceCheck, "field 'balanceCheck'", CheckBox.class);
        // The confirm button is found untyped first, so the same View object can be cast into the
        // Button field and also given a listener.
        view = Utils.findRequiredView(source, app.zalletix.R.id.orderPayConfirm, "field 'orderPayConfirm' and method 'OnClick'");
        target.orderPayConfirm = Utils.castView(view, app.zalletix.R.id.orderPayConfirm, "field 'orderPayConfirm'", Button.class);
        viewOrderPayConfirm = view;
        // The listener is debounced, so extra taps that arrive before the main thread has handled
        // the first click do not reach OnClick again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.thirdPayMethod = Utils.findRequiredViewAsType(source, app.zalletix.R.id.thirdPayMethod, "field 'thirdPayMethod'", PayMethodView.class);
        target.balancePasswordLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.balancePasswordLayout, "field 'balancePasswordLayout'", RelativeLayout.class);
        target.balancePayPassword = Utils.findRequiredViewAsType(source, app.zalletix.R.id.balancePayPassword, "field 'balancePayPassword'", PwdEditText.class);
        view = Utils.findRequiredView(source, app.zalletix.R.id.balanceLayout, "field 'balanceLayout' and method 'OnClick'");
        target.balanceLayout = Utils.castView(view, app.zalletix.R.id.balanceLayout, "field 'balanceLayout'", LinearLayout.class);
        viewBalanceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.storedValueView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.storedValueView, "field 'storedValueView'", StoredValueView.class);
        target.tvInputHint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_input_hint, "field 'tvInputHint'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Back and forget-password are bound only for clicks, so the lookup message names just the
        // method.
        view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.balanceForgetPassword, "method 'OnClick'");
        viewBalanceForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Releases the activity's view references and the click listeners. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so even if a later step fails, the binding is
        // already marked as released.
        this.target = null;

        target.title = null;
        target.needPay = null;
        target.orderPayTime = null;
        target.tv_current_balance = null;
        target.tv_error = null;
        target.balanceCheck = null;
        target.orderPayConfirm = null;
        target.thirdPayMethod = null;
        target.balancePasswordLayout = null;
        target.balancePayPassword = null;
        target.balanceLayout = null;
        target.storedValueView = null;
        target.tvInputHint = null;
        target.mRecyclerView = null;

        // The listeners are removed so the views stop holding the anonymous listener objects,
        // which reference the activity.
        viewOrderPayConfirm.setOnClickListener(null);
        viewOrderPayConfirm = null;
        viewBalanceLayout.setOnClickListener(null);
        viewBalanceLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBalanceForgetPassword.setOnClickListener(null);
        viewBalanceForgetPassword = null;
    }
}
