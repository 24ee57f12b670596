/*
 * Hooks a FightTogetherAdapter.FightTogetherViewHolder to its inflated row. The clickable header
 * layout and the horizontal commodity list are found by id and stored in the holder, and unbind
 * drops both references, throwing if it is called a second time.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FightTogetherAdapter$FightTogetherViewHolder_ViewBinding implements Unbinder {
    private FightTogetherAdapter.FightTogetherViewHolder target;

    @UiThread
    public FightTogetherAdapter$FightTogetherViewHolder_ViewBinding(FightTogetherAdapter.FightTogetherViewHolder target, View source) {
        this.target = target;

        target.fightTogether = Utils.findRequiredViewAsType(source, R.id.fightTogether, "field 'fightTogether'", LinearLayout.class);
        // The inner RecyclerView must exist in the layout, since FightTogetherAdapter attaches its
        // layout manager and adapter to it.
        target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FightTogetherAdapter.FightTogetherViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fightTogether = null;
        target.horizontalRecycle = null;
    }
}
