/*
 * Looks up the five views of a PreSaleViewHolder from its item view in the constructor and stores
 * them on the holder, then nulls them all in unbind. The target reference also serves as the bound
 * flag: unbind clears it before the fields, so a second call throws instead of running again.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreSaleAdapter$PreSaleViewHolder_ViewBinding implements Unbinder {
    private PreSaleAdapter.PreSaleViewHolder target;

    @UiThread
    public PreSaleAdapter$PreSaleViewHolder_ViewBinding(PreSaleAdapter.PreSaleViewHolder target, View source) {
        this.target = target;

        // Ids here come from both app.eldatix.wanjiahui.R and app.zalletix.R. Each lookup has to
        // use the R class that defines that id.
        target.titleLayout =
                Utils.findRequiredViewAsType(
                        source,
                        R.id.titleLayout,
                        "field 'titleLayout'",
                        androidx.constraintlayout.widget.ConstraintLayout.class);
        // Each lookup throws if its view is missing or is of another class, so the layout must
        // supply all five views with the expected types.
        target.title = Utils.findRequiredViewAsType(source, app.zalletix.R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.moreLayout, "field 'moreLayout'", LinearLayout.class);
        // The field is named recyclerView but the layout id is recyclerview; the lookup uses the
        // id, and the field name appears only in the error message.
        target.recyclerView =
                Utils.findRequiredViewAsType(source, app.zalletix.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreSaleAdapter.PreSaleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.title = null;
        target.desc = null;
        target.moreLayout = null;
        target.recyclerView = null;
    }
}
