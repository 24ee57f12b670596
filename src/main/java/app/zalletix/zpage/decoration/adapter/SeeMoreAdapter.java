/*
 * vlayout delegate adapter for a "see more" row that starts hidden. It reports 0 rows until
 * showMore sets the count to 1 and refreshes. The constructor takes the module and the layout
 * helper that vlayout asks for. The row's click reads clickAction when it happens: 0 opens the
 * more-products page with the stored title, index and module; 1, the default, opens openEatMore
 * with an empty string; other values do nothing. setTitleInfo switches the action to 0.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * 装修 查看更多
 *
 */
public class SeeMoreAdapter extends DelegateAdapter.Adapter<SeeMoreAdapter.MiddleMoreViewHolder> {

    /**
     * Only showMore changes this, from 0 to 1, and nothing sets it back to 0.
     */
    private int itemCount = 0;

    private String title;
    private int moduleIndex;
    // selects which page the "more" button opens
    private int clickAction = 1;
    private DecorationEntity.DecorationModule module;
    /**
     * Returned as-is by onCreateLayoutHelper, so the caller's helper decides where the row is
     * placed.
     */
    private LayoutHelper layoutHelper;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MiddleMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MiddleMoreViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_commodity_middle_more, parent, false));
    }

    public SeeMoreAdapter(DecorationEntity.DecorationModule module, LayoutHelper layoutHelper) {
        this.module = module;
        this.layoutHelper = layoutHelper;
    }

    public void setTitleInfo(String title, int moduleIndex) {
        // Calling setClickAction after this overrides the 0 set here.
        setClickAction(0);
        this.title = title;
        this.moduleIndex = moduleIndex;
    }

    public void setClickAction(int clickAction) {
        this.clickAction = clickAction;
    }

    @Override
    public void onBindViewHolder(@NonNull MiddleMoreViewHolder holder, int position) {
        // The listener reads clickAction, title and moduleIndex when clicked, not when bound, so
        // later setter calls take effect without a rebind.
        holder.commodityMiddleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (clickAction) {
                    case 0:
                        DecorationJumper.getInstance().openMoreProducts(holder.itemView.getContext(), title, moduleIndex, module);
                        break;
                    case 1:
                        DecorationJumper.getInstance().openEatMore(holder.itemView.getContext(), "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Repeated calls keep the count at 1 but still trigger a full refresh.
     */
    public void showMore() {
        itemCount = 1;
        notifyDataSetChanged();
    }

    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityMiddleMore)
        ConstraintLayout commodityMiddleMore;

        public MiddleMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
