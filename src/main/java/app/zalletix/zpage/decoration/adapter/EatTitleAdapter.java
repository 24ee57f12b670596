/*
 * Shows one title row above the recipe grid, padded on both sides by the helper's 15dp spacing and
 * painted with the decoration's background colour. Its only action is the "more" text, which opens
 * the full recipe list for this adapter's title.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class EatTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private DecorationExtendEntity decoration;
    private String title;

    /**
     * decoration is dereferenced in onCreateLayoutHelper, so it must be non-null.
     */
    public EatTitleAdapter(String title, DecorationExtendEntity decoration) {
        this.title = title;
        this.decoration = decoration;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setPaddingLeft(DecorationPageHelper.getSpaceDp15());
        layoutHelper.setPaddingRight(DecorationPageHelper.getSpaceDp15());
        layoutHelper.setBgColor(decoration.getBackgroundColorInt());

        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        EatTitleViewHolder eatTitleViewHolder = new EatTitleViewHolder(DecorationPageHelper.
                inflate2(viewGroup.getContext(), R.layout.view_decoration_eat_title, viewGroup, false));
        return eatTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EatTitleViewHolder) {
            EatTitleViewHolder eatTitleViewHolder = (EatTitleViewHolder) holder;
            // The listener is set again on every bind; holder is captured so the click reads its
            // context from the item view at click time.
            eatTitleViewHolder.more.setOnClickListener(v -> onMoreClicked(holder, v));
        }
    }

    private void onMoreClicked(RecyclerView.ViewHolder holder, View v) {
        // title is passed through unchanged as the argument for the "more" page.
        DecorationJumper.getInstance().openEatMore(holder.itemView.getContext(), title);
    }

    @Override
    public int getItemCount() {
        // The row is always present, whatever data exists elsewhere.
        return 1;
    }

    class EatTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more)
        TextView more;

        public EatTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
