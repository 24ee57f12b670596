/*
 * Declares the view fields of the coupon layout's binding, a MagicIndicator, a ViewPager and a
 * TextView, all final and assigned once by the constructor from views the subclass locates.
 */
package app.zalletix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyCouponBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TextView tvUseRecord;
    @NonNull
    public final ViewPager viewPager;
    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields it tracks.
     */
    protected ActivityMyCouponBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator magicIndicator, TextView tvUseRecord, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.tvUseRecord = tvUseRecord;
        this.viewPager = viewPager;
    }
}
