/*
 * Binds the fragment's annotated views from its root view and routes clicks on the goods button
 * and the shop container to the fragment's onClick. The constructor looks up each required view,
 * casts it to its field type and keeps the two clickable views so their listeners can be cleared
 * later. unbind nulls every bound field and both listeners, and it fails if called a second time.
 */
package app.zalletix.zpage.prodetails.eat;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.AnchorTitleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EatWhatDetailsFragment_ViewBinding implements Unbinder {
    private EatWhatDetailsFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View goodsButtonView;
    private View shopView;

    @UiThread
    public EatWhatDetailsFragment_ViewBinding(final EatWhatDetailsFragment target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing from the layout or the view has a
        // different type.
        target.eatWhatRecyclerView = Utils.findRequiredViewAsType(source, R.id.eatWhatRecyclerView, "field 'eatWhatRecyclerView'", RecyclerView.class);
        target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
        View view ;
        view = Utils.findRequiredView(source, R.id.goodsButton, "field 'goodsButton' and method 'onClick'");
        target.goodsButton = Utils.castView(view, R.id.goodsButton, "field 'goodsButton'", Button.class);
        goodsButtonView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.anchorTitleView = Utils.findRequiredViewAsType(source, R.id.anchorTitleView, "field 'anchorTitleView'", AnchorTitleView.class);
        view = Utils.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
        target.shop = Utils.castView(view, R.id.shop, "field 'shop'", ConstraintLayout.class);
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
        target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchorLayout, "field 'anchorLayout'", RelativeLayout.class);
    }

    /**
     * The target is cleared first, so a second unbind finds it null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        EatWhatDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.eatWhatRecyclerView = null;
        target.shopNum = null;
        target.goodsButton = null;
        target.anchorTitleView = null;
        target.shop = null;
        target.parent = null;
        target.anchorLayout = null;

        goodsButtonView.setOnClickListener(null);
        goodsButtonView = null;
        shopView.setOnClickListener(null);
        shopView = null;
    }
}
