/*
 * Supplies a single vlayout row that hosts a nested two-column grid of earning rules. setData
 * keeps every rule except those with integral way 0, stores the config and redraws. Binding lazily
 * creates one shared item adapter and wires the grid's layout manager, adapter and spacing the
 * first time a holder has no adapter. It then hands the filtered rules and config to the item
 * adapter. The row exists only while the filtered list is non-empty.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分攻略适配器
 */

public class IntegralRaidersAdapter extends DelegateAdapter.Adapter<IntegralRaidersAdapter.IntegralRaidersViewHolder> {
    /**
     * One instance for the adapter's lifetime, shared by every holder that binds, so all grids
     * show the same rules.
     */
    private IntegralItemRaidersAdapter itemAdapter;
    private List<IntegralConfigEntity.IntegralRule> rules;
    private IntegralConfigEntity config;

    public void setData(List<IntegralConfigEntity.IntegralRule> results, IntegralConfigEntity config) {
        // A null argument keeps the previous rules and config and skips the redraw.
        if (results != null) {
            List<IntegralConfigEntity.IntegralRule> rules = new ArrayList<>();
            for (IntegralConfigEntity.IntegralRule rule : results) {
                // Matching rules are copied into a new list, so the caller's list is not changed;
                // for example, ways [0, 1, 3] keep [1, 3].
                if (rule.getIntegralWay() != 0) {
                    rules.add(rule);
                }
            }
            this.config = config;
            this.rules = rules;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public IntegralRaidersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralRaidersViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.item_intergral_raiders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralRaidersViewHolder holder, int position) {
        // The nested grid is set up once per holder; every bind passes the current rules to it.
        if (itemAdapter == null) {
            itemAdapter = new IntegralItemRaidersAdapter();
        }
        // Without this check each bind would add another decoration, and the top gaps would
        // accumulate.
        if (holder.raidersRecyclerView.getAdapter() == null) {
            Context context = holder.itemView.getContext();
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            holder.raidersRecyclerView.setLayoutManager(layoutManager);
            holder.raidersRecyclerView.setAdapter(itemAdapter);
            holder.raidersRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    // Positions 0 and 1 form the first grid row and get no top gap; from position
                    // 2 on, each cell gets getSpaceDp10 above it.
                    if(lp != null && lp.getViewAdapterPosition() > 1){
                        outRect.top = DecorationPageHelper.getSpaceDp10();
                    }
                }
            });
        }
        // Runs on every bind, so each bind redraws the whole nested grid.
        itemAdapter.setData(rules, config);
    }

    @Override
    public int getItemCount() {
        // Zero rows hide the section when filtering left no rules, such as a list holding only
        // way-0 rules.
        return ListUtils.isEmpty(rules) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    public class IntegralRaidersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.raidersRecyclerView)
        RecyclerView raidersRecyclerView;

        public IntegralRaidersViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
