/*
 * Connects SupportDetailActivity's annotated view fields to views in its layout. The constructor
 * finds five views by id in the source view and writes them into the target's fields. unbind sets
 * the same fields back to null and drops its target reference, so a second unbind throws
 * IllegalStateException. The view references exist only between construction and unbind.
 */
package app.zalletix.zpage.zhuli.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupportDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private SupportDetailActivity target;

    @UiThread
    public SupportDetailActivity_ViewBinding(SupportDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has the wrong type, and the
        // quoted field name goes into its error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.constraint_cart = Utils.findRequiredViewAsType(source, R.id.constraint_cart, "field 'constraint_cart'", ConstraintLayout.class);
        target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
        // Ids from other modules' R classes, matching the annotations on the activity.
        target.mRecycler = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.smartRefreshLayout, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null;

        target.iv_back = null;
        target.constraint_cart = null;
        target.tv_cart_num = null;
        target.mRecycler = null;
        target.smartRefresh = null;
    }
}
