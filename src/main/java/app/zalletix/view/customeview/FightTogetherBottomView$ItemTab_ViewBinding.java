/*
 * Wires an ItemTab's icon and label fields to the itemImg and itemContent views of its inflated
 * item layout. ButterKnife.bind in ItemTab finds this class by the nested class's binary name.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FightTogetherBottomView$ItemTab_ViewBinding implements Unbinder {
    private FightTogetherBottomView.ItemTab target;

    @UiThread
    public FightTogetherBottomView$ItemTab_ViewBinding(FightTogetherBottomView.ItemTab target, View source) {
        this.target = target;

        // Throws if either view is absent or is not of the expected type.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
        target.itemContent = Utils.findRequiredViewAsType(source, R.id.itemContent, "field 'itemContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FightTogetherBottomView.ItemTab target = this.target;
        // Unbinding twice throws; after the first call, the tab no longer holds its views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemImg = null;
        target.itemContent = null;
    }
}
