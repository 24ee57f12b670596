/*
 * Holds direct references to the views of the balance record detail layout, so screen code reaches
 * them without lookups, plus the two bindable variables the layout's expressions read. The
 * constructor receives each view already found in the inflated tree and stores it once in a final
 * field, while the superclass keeps the binding component, root view and count of observed local
 * fields. Values reach the layout only through setType and setItem, which a concrete subclass
 * implements. Until they are called, mType stays 0 and mItem stays null.
 */
package app.zalletix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.zalletix.entity.resulte.BalanceDetailItemEntity;

/**
 * The views of the balance record detail screen, and its two variables: the record (item) and
 * its kind (type, 1 for a top-up).
 */
public abstract class ActivityBalanceRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBalance;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final View line;
    @NonNull
    public final View lineIntegral;
    @NonNull
    public final View lineOrderNo;
    @NonNull
    public final LinearLayout llCommodityIntegral;
    @NonNull
    public final LinearLayout llCreateTime;
    @NonNull
    public final LinearLayout llOrderNo;
    @NonNull
    public final TextView tvCommodityIntegral;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBalanceTradeNo;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvTradeTime;
    @NonNull
    public final TextView tvTradeWay;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTradeWayLabel;

    /**
     * Protected, so only subclasses such as the one implementing setType write it; an int starts
     * at 0, which is not the top-up value 1, so an unset type reads as not a top-up.
     */
    @Bindable
    protected int mType;

    /**
     * Starts null and setItem accepts null, so anything reading it has to cope with no record
     * being present.
     */
    @Bindable
    protected BalanceDetailItemEntity mItem;

    /**
     * The views arrive already found, so this class does no lookups of its own; each final field
     * is assigned exactly once here and never changes afterwards.
     */
    protected ActivityBalanceRecordDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBalance, ImageView imgBackground, ImageView imgIcon, View line, View lineIntegral,
            View lineOrderNo, LinearLayout llCommodityIntegral, LinearLayout llCreateTime, LinearLayout llOrderNo,
            TextView tvCommodityIntegral, TextView tvAmount, TextView tvBalanceTradeNo, TextView tvOrderNo,
            TextView tvTradeTime, TextView tvTradeWay, TextView tvStatus, TextView tvTradeWayLabel) {
        // Java requires the super call before any field assignment; the base keeps the binding
        // component, the root view and the number of local observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBalance = flBalance;
        this.imgBackground = imgBackground;
        this.imgIcon = imgIcon;
        this.line = line;
        this.lineIntegral = lineIntegral;
        this.lineOrderNo = lineOrderNo;
        this.llCommodityIntegral = llCommodityIntegral;
        this.llCreateTime = llCreateTime;
        this.llOrderNo = llOrderNo;
        this.tvCommodityIntegral = tvCommodityIntegral;
        this.tvAmount = tvAmount;
        this.tvBalanceTradeNo = tvBalanceTradeNo;
        this.tvOrderNo = tvOrderNo;
        this.tvTradeTime = tvTradeTime;
        this.tvTradeWay = tvTradeWay;
        this.tvStatus = tvStatus;
        this.tvTradeWayLabel = tvTradeWayLabel;
    }

    /**
     * The only way a value reaches mType from outside, since the field is protected; the body is
     * left to the concrete subclass.
     */
    public abstract void setType(int type);

    public abstract void setItem(@Nullable BalanceDetailItemEntity item);
}
