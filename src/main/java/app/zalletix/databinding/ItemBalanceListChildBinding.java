/*
 * Keeps references to the five views of one balance list row, so an adapter can fill them without
 * looking them up each time. The constructor receives the views already found in the row's tree
 * and stores each in a final field. It declares no bindable variables, so values are set on the
 * views directly.
 */
package app.zalletix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of one balance record row: pay-type icon and name, date and amount.
 */
public abstract class ItemBalanceListChildBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView imgPayType;
    @NonNull
    public final TextView tvPayDate;
    @NonNull
    public final TextView tvPayMoney;
    @NonNull
    public final TextView tvPayType;

    protected ItemBalanceListChildBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clRoot, ImageView imgPayType, TextView tvPayDate, TextView tvPayMoney, TextView tvPayType) {
        // The super call must come first; the root view passed here is the row's own root.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.imgPayType = imgPayType;
        this.tvPayDate = tvPayDate;
        this.tvPayMoney = tvPayMoney;
        this.tvPayType = tvPayType;
    }
}
