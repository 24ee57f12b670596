/*
 * Binds a balance record detail screen to two variables, an integer type and a
 * BalanceDetailItemEntity item, filling texts, an icon and the visibility of the order-number row.
 * Setters mark the changed input as a bit in mDirtyFlags (0x1 type, 0x2 item, 0x4 full refresh)
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views that depend on them. Higher bits are set on a local copy during that
 * pass to record which branch of each conditional was taken. Views listed in sViewsWithIds are
 * reached by id only and are never written here.
 */
package app.zalletix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.zalletix.R;
import app.zalletix.common.binding.ImageBindingAdapter;
import app.zalletix.entity.resulte.BalanceDetailItemEntity;

public class ActivityBalanceRecordDetailBindingImpl extends ActivityBalanceRecordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to slots 10 to 17 of the array mapBindings
        // fills; slots 1 to 9 are the views written below, found through their layout tags, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.flBalance, 12);
        sViewsWithIds.put(R.id.tvStatus, 13);
        sViewsWithIds.put(R.id.llCommodityIntegral, 14);
        sViewsWithIds.put(R.id.tvCommodityIntegral, 15);
        sViewsWithIds.put(R.id.lineIntegral, 16);
        sViewsWithIds.put(R.id.llCreateTime, 17);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityBalanceRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index used (17).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are out of sequence because the arguments follow the superclass
        // constructor's parameter order; the 0 means no observable fields are tracked, so
        // onFieldChange never has to react.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[1]
            , (View) bindings[11]
            , (View) bindings[16]
            , (View) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.imgIcon.setTag(null);
        this.lineOrderNo.setTag(null);
        this.llOrderNo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTradeTime.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvTradeWay.setTag(null);
        this.tvTradeWayLabel.setTag(null);
        this.tvBalanceTradeNo.setTag(null);
        this.tvAmount.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setType((int) variable);
        }
        else if (2 == variableId) {
            setItem((BalanceDetailItemEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BalanceDetailItemEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = mType;
        BalanceDetailItemEntity item = mItem;
        boolean type1 = false;
        boolean itemOrderNoNull = false;
        boolean hideOrderNo = false;
        boolean orderNoEmpty = false;
        int orderNoVisibility = 0;
        String itemOrderNo = null;
        String itemTradeWay = null;
        String itemBalanceTradeNo = null;
        String itemTradeTime = null;
        String itemIconUrl = null;
        String amountText = null;
        String tradeWayLabel = null;
        String orderNoText = null;

        // All derived values are computed first and written to views at the end, each write
        // guarded by the mask of the inputs it depends on.
        if ((dirtyFlags & 0x7L) != 0) {
            // read type == 0
            boolean type0 = (type) == (0);
            // read type == 1
            type1 = (type) == (1);

            if ((dirtyFlags & 0x7L) != 0) {
                // Bits 0x8 through 0x4000 record branch outcomes for this pass only; they stay in
                // the local copy and never reach mDirtyFlags.
                if(type0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(type1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Type 0 gives the amount below a "-" prefix, so if getFormatAmount returns "12.00"
            // the text is "-12.00", while any other type shows it unchanged; with a null item,
            // string concatenation yields the text null after the prefix.
            if((dirtyFlags & 0x5L) != 0) {
                if(type1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read (type == 0 ? "-" : "") + item.getFormatAmount()
                amountText = ((type0) ? ("-") : ("")) + ((item != null) ? (item.getFormatAmount()) : (null));
            // Type 1 selects the first of the two label strings for tvTradeWayLabel, and every
            // other type selects the second.
            if((dirtyFlags & 0x5L) != 0) {
                // read type == 1 ? recharge method label : payment method label
                tradeWayLabel = ((type1) ? ("\u5145\u503c\u65b9\u5f0f") : ("\u4ed8\u6b3e\u65b9\u5f0f"));
            }
            if((dirtyFlags & 0x6L) != 0) {
                // With a null item all five fields stay null, so itemOrderNoNull becomes true and
                // the row is treated as having no order number.
                if(item != null) {
                    // read item.getTradeTime()
                    itemTradeTime = item.getTradeTime();
                    // read item.getBalanceTradeNo()
                    itemBalanceTradeNo = item.getBalanceTradeNo();
                    // read item.getOrderNo()
                    itemOrderNo = item.getOrderNo();
                    // read item.getIconUrl()
                    itemIconUrl = item.getIconUrl();
                    // read item.getTradeWay()
                    itemTradeWay = item.getTradeWay();
                }

                // read item.getOrderNo() == null
                itemOrderNoNull = (itemOrderNo) == (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemOrderNoNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // 0x20 means type is not 1; when only type changed, the 0x6 block was skipped, so the
        // order number is read here to decide the row's visibility.
        if ((dirtyFlags & 0x20L) != 0) {
                if(item != null) {
                    // read item.getOrderNo()
                    itemOrderNo = item.getOrderNo();
                }

                // read item.getOrderNo() == null
                itemOrderNoNull = (itemOrderNo) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemOrderNoNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // read type == 1 ? true : item.getOrderNo() == null
            hideOrderNo = ((type1) ? (true) : (itemOrderNoNull));
            if((dirtyFlags & 0x7L) != 0) {
                if(hideOrderNo) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // 0x8 means the row is not hidden yet, so an empty order number still has to be checked;
        // 0x2000 (order number not null) also triggers the read.
        if ((dirtyFlags & 0x2008L) != 0) {
                if(item != null) {
                    // read item.getOrderNo()
                    itemOrderNo = item.getOrderNo();
                }

            if((dirtyFlags & 0x8L) != 0 && itemOrderNo != null) {
                // read item.getOrderNo().isEmpty()
                orderNoEmpty = itemOrderNo.isEmpty();
            }
        }

        // Examples: type 0 with order number "A1" gives VISIBLE; type 0 with "" or null, or type 1
        // with any value, gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the order number row is hidden for type 1 and when there is no order number
            if(hideOrderNo) {
                    orderNoEmpty = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(orderNoEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            orderNoVisibility = ((orderNoEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // A null order number is shown as an empty string.
        if ((dirtyFlags & 0x6L) != 0) {
            // read item.getOrderNo() == null ? "" : item.getOrderNo()
            orderNoText = ((itemOrderNoNull) ? ("") : (itemOrderNo));
        }
        // Item values are written when the item changed or on a full refresh; a change to type
        // alone leaves these views as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadUrl(this.imgIcon, itemIconUrl);
            TextViewBindingAdapter.setText(this.tvTradeTime, itemTradeTime);
            TextViewBindingAdapter.setText(this.tvOrderNo, orderNoText);
            TextViewBindingAdapter.setText(this.tvTradeWay, itemTradeWay);
            TextViewBindingAdapter.setText(this.tvBalanceTradeNo, itemBalanceTradeNo);
        }
        // The same visibility goes to the row and its divider line, so they appear and disappear
        // together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.lineOrderNo.setVisibility(orderNoVisibility);
            this.llOrderNo.setVisibility(orderNoVisibility);
            TextViewBindingAdapter.setText(this.tvAmount, amountText);
        }
        // The label depends on type alone, so it is refreshed only for a type change or a full
        // refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTradeWayLabel, tradeWayLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
