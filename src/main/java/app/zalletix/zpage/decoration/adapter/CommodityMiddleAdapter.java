/*
 * A vlayout delegate adapter that shows at most one "more" row. show() and hide() switch its item
 * count between 1 and 0, and each refreshes the list. The bound row's commodityMiddleMore view
 * sends clicks to DecorationClickProxy.jumpMore together with the stored idValue and module. The
 * layout helper given to the constructor is handed back unchanged to the delegate layout. idValue
 * stays null until setIdValue is called, and a click made before that passes null.
 */
package app.zalletix.zpage.decoration.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class CommodityMiddleAdapter extends DelegateAdapter.Adapter<CommodityMiddleAdapter.MiddleMoreViewHolder> {

    /**
     * Item count, only ever 0 or 1. It starts at 0, so nothing shows until show() is called.
     */
    private int count = 0;
    private LayoutHelper layoutHelper;
    private DecorationEntity.DecorationModule decorationModule;
    private String idValue;

    public CommodityMiddleAdapter(DecorationEntity.DecorationModule decorationModule, LayoutHelper layoutHelper) {
        this.decorationModule = decorationModule;
        this.layoutHelper = layoutHelper;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public void show() {
        count = 1;
        notifyDataSetChanged();
    }

    public void hide() {
        count = 0;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MiddleMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiddleMoreViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_middle_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MiddleMoreViewHolder holder, int position) {


        // The lambda reads idValue when the click happens, not when the row is bound, so a later
        // setIdValue takes effect without rebinding.
        holder.commodityMiddleMore.setOnClickListener(v -> {
            DecorationClickProxy.getInstance().jumpMore(holder.itemView.getContext(),idValue,decorationModule);
        });

    }

    @Override
    public int getItemCount() {
        return count;
    }

    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityMiddleMore)
        ConstraintLayout commodityMiddleMore;

        public MiddleMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills commodityMiddleMore through the binding class. This has to happen in the
            // constructor, before onBindViewHolder sets a listener on that field.
            ButterKnife.bind(this, itemView);
        }
    }
}
