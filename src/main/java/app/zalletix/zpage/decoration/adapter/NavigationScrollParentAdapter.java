/*
 * Supplies the single page inside the horizontal RecyclerView of NavigationScrollAdapter. That
 * page is a NavigationGridView filled with the items, module, column count, icon size, name colour
 * and shared indicator that the outer adapter sets before attaching it. After each bind it waits
 * for one global layout, then records how much wider the grid is than the screen. The outer scroll
 * listener reads that value through getScrollRange to turn scrolled pixels into indicator
 * progress.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.customeview.NavigationGridView;
import app.zalletix.view.customeview.NavigationIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

//NavigationGridView装饰器
public class NavigationScrollParentAdapter extends RecyclerView.Adapter<NavigationScrollParentAdapter.NavigationScrollParentHolder> {
    private List<DecorationEntity.DecorationDetail> items;
    private DecorationEntity.DecorationModule module;
    private int columns;                                        //count per row
    private int itemSize;
    private String nameColor;
    /**
     * Stays 0 until the first layout after a bind, and the outer adapter treats 0 or less as
     * nothing to scroll.
     */
    private int scrollRange = 0;
    private NavigationIndicator indicator;

    public NavigationScrollParentAdapter(int columns, int itemSize) {
        this.columns = columns;
        this.itemSize = itemSize;
    }

    public void setIndicator(NavigationIndicator indicator) {
        this.indicator = indicator;
    }

    public void setItems(List<DecorationEntity.DecorationDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    @NonNull
    @Override
    public NavigationScrollParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_navigation_scroll_parent, parent, false);

        return new NavigationScrollParentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NavigationScrollParentHolder holder, int position) {
        holder.navigationGridView.setNavigationNameTextColor(nameColor);
        // Each bind repopulates the grid from the current fields, so the setters called before
        // binding decide what it shows.
        holder.navigationGridView.populateNavigation(columns, itemSize, items, module, indicator);
        holder.navigationGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call measures once per bind rather than on
                // every later layout pass. Example: a grid 1500 px wide on a 1080 px screen gives
                // a range of 420.
                holder.navigationGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // how far the grid extends past the visible width
                scrollRange = holder.navigationGridView.getWidth() - DecorationPageHelper.getScreenWidth();
            }
        });
    }

    public int getScrollRange() {
        return scrollRange;
    }

    @Override
    public int getItemCount() {
        // One page once items is non-null, even when the list is empty, and none while it is null.
        return items != null ? 1 : 0;
    }

    class NavigationScrollParentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationGridView)
        NavigationGridView navigationGridView;

        public NavigationScrollParentHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
