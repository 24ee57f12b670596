/*
 * Connects ChooseStoreActivity's annotated view fields to views found by id in the given source,
 * and clears them again on unbind. The constructor fills each field through a required lookup that
 * also checks the view's type. unbind may run only once, because the first call drops the target
 * and a second call throws.
 */
package app.zalletix.zpage.prodetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
    private ChooseStoreActivity target;

    @UiThread
    public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target, View source) {
        this.target = target;

        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
        target.ibt_back = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibt_back'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStoreActivity target = this.target;
        // The target reference doubles as the bound flag; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity holds none of them after
        // unbinding.
        target.btn_back = null;
        target.ibt_back = null;
        target.tvTitle = null;
        target.smartRefresh = null;
        target.recycler = null;
    }
}
