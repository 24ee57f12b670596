/*
 * Binds a balance list item layout whose root ConstraintLayout is also exposed as clRoot.
 * mapBindings fills five slots, and the icon and three text views come from the id table. With no
 * variables or expressions, each binding pass only clears the dirty flags.
 */
package app.zalletix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.zalletix.R;

public class ItemBalanceListChildBindingImpl extends ItemBalanceListChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4; slot 0 is the root, found through its layout tag rather than by
        // id.
        sViewsWithIds.put(R.id.imgPayType, 1);
        sViewsWithIds.put(R.id.tvPayType, 2);
        sViewsWithIds.put(R.id.tvPayDate, 3);
        sViewsWithIds.put(R.id.tvPayMoney, 4);
    }

    public ItemBalanceListChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBalanceListChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are out of order because the arguments follow the superclass constructor's
        // parameter order; passing 0 tracks no observable fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // There is no separate root field because the root itself is clRoot, so its tag is cleared
        // through that field.
        this.clRoot.setTag(null);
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
