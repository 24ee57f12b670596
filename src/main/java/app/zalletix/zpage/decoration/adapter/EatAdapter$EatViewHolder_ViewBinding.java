/*
 * Connects an EatAdapter.EatViewHolder to the views inside one inflated card. The constructor
 * looks up six required views by id in the source view and stores each one, cast to its widget
 * type, in the holder's fields. unbind later nulls those fields so the holder no longer refers to
 * the views.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EatAdapter$EatViewHolder_ViewBinding implements Unbinder {
    private EatAdapter.EatViewHolder target;

    @UiThread
    public EatAdapter$EatViewHolder_ViewBinding(EatAdapter.EatViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if source has no view with the id
        // or the view is not of the given class, so the card layout must contain all six ids.
        target.eatImage = Utils.findRequiredViewAsType(source, R.id.eatImage, "field 'eatImage'", ImageView.class);
        target.eatDes = Utils.findRequiredViewAsType(source, R.id.eatDes, "field 'eatDes'", TextView.class);
        target.personHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'personHead'", ImageView.class);
        target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
        target.eatParent = Utils.findRequiredViewAsType(source, R.id.eatParent, "field 'eatParent'", ConstraintLayout.class);
        target.videoMark = Utils.findRequiredViewAsType(source, R.id.videoMark, "field 'videoMark'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EatAdapter.EatViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the exception above
        // instead of repeating the clearing.
        this.target = null;

        target.eatImage = null;
        target.eatDes = null;
        target.personHead = null;
        target.personName = null;
        target.eatParent = null;
        target.videoMark = null;
    }
}
