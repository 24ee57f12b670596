/*
 * Declares the binding fields for a layout holding a SmartRefreshLayout and a RecyclerView; the
 * abstract class only stores the two views handed over by its subclass, which finds them in the
 * inflated view tree.
 */
package app.zalletix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBalanceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView balanceDetailRecycle;
    @NonNull
    public final SmartRefreshLayout balanceDetailSmartRefresh;
    /**
     * The views arrive already cast and are assigned once.
     */
    protected FragmentBalanceDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView balanceDetailRecycle, SmartRefreshLayout balanceDetailSmartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceDetailRecycle = balanceDetailRecycle;
        this.balanceDetailSmartRefresh = balanceDetailSmartRefresh;
    }
}
