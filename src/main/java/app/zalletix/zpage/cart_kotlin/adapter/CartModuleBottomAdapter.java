/*
 * Fills the cart's single bottom row from a ShoppingCartBean's shipping description, choosing one
 * of three states on each bind. A null description shows nothing; a description containing either
 * of two marker phrases appears as plain text in tv_bj; any other description fills the
 * coudanLayout prompt, with an optional button. The bean is fixed at construction, so new cart
 * data needs a new adapter. The button opens StoreClassifyActivity and records a tracking event,
 * and any exception during binding falls back to hiding both areas.
 */
package app.zalletix.zpage.cart_kotlin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belrotia.point.BuriedPointManager;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * @des 购物车页面 底部凑单
 */
public final class CartModuleBottomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor and read on every bind. getShippingInfoDesc is called several
     * times, so the branches assume it returns the same value each time.
     */
    private ShoppingCartBean cartBean;
    private boolean showBottom;


    /**
     * Rejects a null bean through the Kotlin intrinsic, which throws before anything is stored.
     */
    public CartModuleBottomAdapter(boolean showBottom, @NotNull ShoppingCartBean shoppingCartBean) {
        super();
        Intrinsics.checkNotNullParameter(shoppingCartBean, "shoppingCartBean");
        this.cartBean=shoppingCartBean;
        this.showBottom = showBottom;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent,"parent");
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_moudle_bottom,parent,false);
        return new CartShopBeanBottomHolder(view);
    }

    @NotNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewholder, int position) {
        Intrinsics.checkNotNullParameter(viewholder, "viewholder");
        // Everything, including attaching the click listener, runs inside this try; an exception
        // at any step skips the rest and lands in the catch.
        try {
            // Null description: both areas are hidden in the else branch, and the listener is
            // still attached further down.
            if (this.cartBean.getShippingInfoDesc() != null) {
                String shippingInfoDesc = this.cartBean.getShippingInfoDesc();
                Intrinsics.checkNotNullExpressionValue(shippingInfoDesc, "mCartBean.shippingInfoDesc");
                // membership and free-delivery notices are shown as plain text instead of the add-on prompt
                if (!StringsKt.contains(shippingInfoDesc, (CharSequence)"白金会员", false) && !StringsKt.contains(shippingInfoDesc, (CharSequence)"免基础配送费", false)) {
                    View itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    ConstraintLayout coudanLayout = (ConstraintLayout)itemView.findViewById(R.id.coudanLayout);
                    Intrinsics.checkNotNullExpressionValue(coudanLayout, "viewholder.itemView.coudanLayout");
                    coudanLayout.setVisibility(View.VISIBLE);
                    itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    TextView tvBj = (TextView)itemView.findViewById(R.id.tv_bj);
                    Intrinsics.checkNotNullExpressionValue(tvBj, "viewholder.itemView.tv_bj");
                    tvBj.setVisibility(View.GONE);
                    String desc = this.cartBean.getShippingInfoDesc();
                    Intrinsics.checkNotNullExpressionValue(desc, "mCartBean.shippingInfoDesc");
                    // Removes every occurrence of that one character as a literal, case-sensitive
                    // match before display. A description containing it twice loses both, and one
                    // without it is shown unchanged.
                    String couDanText = StringsKt.replace(desc, "可", "", false);
                    itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    TextView textView = (TextView)itemView.findViewById(R.id.tv_couDan);
                    Intrinsics.checkNotNullExpressionValue(textView, "viewholder.itemView.tv_couDan");
                    textView.setText(couDanText);
                    // The button text decides the button: non-null shows tv_toCouDan with that
                    // text, and null hides it. The description is set either way.
                    if (this.cartBean.getShippingInfoButtonText() != null) {
                        itemView = viewholder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                        textView = (TextView)itemView.findViewById(R.id.tv_toCouDan);
                        Intrinsics.checkNotNullExpressionValue(textView, "viewholder.itemView.tv_toCouDan");
                        textView.setVisibility(View.VISIBLE);
                        itemView = viewholder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                        textView = (TextView)itemView.findViewById(R.id.tv_toCouDan);
                        Intrinsics.checkNotNullExpressionValue(textView, "viewholder.itemView.tv_toCouDan");
                        textView.setText((CharSequence)this.cartBean.getShippingInfoButtonText());
                    } else {
                        itemView = viewholder.itemView;
                        Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                        textView = (TextView)itemView.findViewById(R.id.tv_toCouDan);
                        Intrinsics.checkNotNullExpressionValue(textView, "viewholder.itemView.tv_toCouDan");
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    // Marker path: the full, unmodified description goes to tv_bj and the prompt
                    // layout is hidden, so the two areas are not visible together after this bind.
                    View itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    TextView tvBj = (TextView)itemView.findViewById(R.id.tv_bj);
                    Intrinsics.checkNotNullExpressionValue(tvBj, "viewholder.itemView.tv_bj");
                    tvBj.setText((CharSequence)this.cartBean.getShippingInfoDesc());
                    itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    tvBj = (TextView)itemView.findViewById(R.id.tv_bj);
                    Intrinsics.checkNotNullExpressionValue(tvBj, "viewholder.itemView.tv_bj");
                    tvBj.setVisibility(View.VISIBLE);
                    itemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                    ConstraintLayout coudanLayout = (ConstraintLayout)itemView.findViewById(R.id.coudanLayout);
                    Intrinsics.checkNotNullExpressionValue(coudanLayout, "viewholder.itemView.coudanLayout");
                    coudanLayout.setVisibility(View.GONE);
                }
            } else {
                // No description: both areas are hidden, leaving the row visually empty while it
                // still takes its one slot.
                View itemView = viewholder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                ConstraintLayout coudanLayout = (ConstraintLayout)itemView.findViewById(R.id.coudanLayout);
                Intrinsics.checkNotNullExpressionValue(coudanLayout, "viewholder.itemView.coudanLayout");
                coudanLayout.setVisibility(View.GONE);
                itemView = viewholder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
                TextView tvBj = (TextView)itemView.findViewById(R.id.tv_bj);
                Intrinsics.checkNotNullExpressionValue(tvBj, "viewholder.itemView.tv_bj");
                tvBj.setVisibility(View.GONE);
            }

            View itemView = viewholder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
            // Attached on every bind, whatever the branch, even while the button is hidden. If the
            // view is absent the call throws, and the catch below hides both areas.
            TextView toCouDan = (TextView)itemView.findViewById(R.id.tv_toCouDan);
            toCouDan.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    View clickedItemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(clickedItemView, "viewholder.itemView");
                    // Navigation starts before tracking, and both use the clicked row's context.
                    StoreClassifyActivity.start(clickedItemView.getContext());
                    BuriedPointManager buriedPointManager = BuriedPointManager.Companion.getInstance();
                    View contextItemView = viewholder.itemView;
                    Intrinsics.checkNotNullExpressionValue(contextItemView, "viewholder.itemView");
                    Context context = contextItemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewholder.itemView.context");
                    buriedPointManager.track(context, "cart_buymore_click");
                }
            });
        } catch (Exception e) {
            // Fallback for any exception in the bind: print it, then hide both areas, which gives
            // the same look as a null description.
            e.printStackTrace();
            View itemView = viewholder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
            ConstraintLayout coudanLayout = (ConstraintLayout)itemView.findViewById(R.id.coudanLayout);
            Intrinsics.checkNotNullExpressionValue(coudanLayout, "viewholder.itemView.coudanLayout");
            coudanLayout.setVisibility(View.GONE);
            itemView = viewholder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "viewholder.itemView");
            TextView tvBj = (TextView)itemView.findViewById(R.id.tv_bj);
            Intrinsics.checkNotNullExpressionValue(tvBj, "viewholder.itemView.tv_bj");
            tvBj.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row regardless of shipping data; hiding is done through view visibility, not
        // by returning 0.
        return 1;
    }


    /**
     * Plain holder; the bind looks its views up with findViewById each time.
     */
    public static final class CartShopBeanBottomHolder extends RecyclerView.ViewHolder{

        public CartShopBeanBottomHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView,"itemView");
        }
    }
}
