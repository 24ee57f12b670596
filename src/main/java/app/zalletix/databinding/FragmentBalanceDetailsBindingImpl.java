/*
 * Creates the binding for the refreshable list layout. mapBindings walks the inflated tree into a
 * three-slot array, and the refresh layout and recycler view are passed to the superclass from
 * their id slots. No expressions exist, so a binding pass only resets the dirty flags.
 */
package app.zalletix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBalanceDetailsBindingImpl extends FragmentBalanceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the refresh layout and slot 2 the list; slot 0 holds the LinearLayout root.
        sViewsWithIds.put(R.id.balanceDetailSmartRefresh, 1);
        sViewsWithIds.put(R.id.balanceDetailRecycle, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentBalanceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler slot comes first because the argument order follows the superclass
        // constructor.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view; invalidateAll then queues a pass that
        // has nothing to write.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
