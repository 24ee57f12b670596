/*
 * Builds a promotion section for a vlayout page: a horizontal tab strip above a horizontal
 * commodity list, over an optional background image. The constructor fixes the layout helper,
 * promotion ids, background URL and group type, and setPromotionCommodities supplies the list and
 * refreshes the adapter. Each bind creates a SpikeStyle2TitleAdapter and a
 * SpikeStyle2CommodityAdapter over that same list and gives each a reference to the other side. A
 * scroll listener then moves the tab selection to follow the first visible commodity, tracking the
 * choice in selectedPosition. Tapping the section opens SpikeNewActivity.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.spike_new.SpikeNewActivity;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class SpikeStyle2Adapter extends DelegateAdapter.Adapter {

  /**
   * Returned as-is from onCreateLayoutHelper, so the creator decides how the section is laid out.
   */
  private LayoutHelper layoutHelper;
  private List<PromotionCommodityEntity> promotionCommodities;
  /**
   * Index of the tab last selected by scrolling; -1 means none, so the next scroll onto any tab
   * selects it.
   */
  private int selectedPosition = -1;
  private int groupType = 0;
  /**
   * Passed to SpikeNewActivity as the promotionIds extra, together with groupType as group_type.
   */
  private String promotionIds;
  private String bgImageUrl;
  private LinearLayoutManager timeLayoutManager;
  private LinearLayoutManager commodityLayoutManager;
  private DecorationEntity.DecorationModule decorationModule;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((SpikeStyle2ViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public SpikeStyle2Adapter(LayoutHelper layoutHelper, String promotionIds, String bgImageUrl, int groupType) {
    this.layoutHelper = layoutHelper;
    this.promotionIds = promotionIds;
    this.bgImageUrl = bgImageUrl;
    this.selectedPosition = -1;
    this.groupType = groupType;
  }

  public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
    this.decorationModule = decorationModule;
  }

  /**
   * Both inner adapters created in bind share this list; null keeps the section at zero rows.
   */
  public void setPromotionCommodities(List<PromotionCommodityEntity> promotionCommodities) {
    this.promotionCommodities = promotionCommodities;
    notifyDataSetChanged();
  }

  /**
   * Setting -1 makes the next scroll select its tab again, even if that tab equals the last one.
   */
  public void resetSelection(){
    this.selectedPosition = -1;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  @NonNull
  public SpikeStyle2ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SpikeStyle2ViewHolder(DecorationPageHelper.inflateView(parent.getContext(),
            R.layout.view_decoration_spike_style2, parent, false));
  }

  public void bindViewHolder(@NonNull SpikeStyle2ViewHolder holder, int position) {
    if (promotionCommodities != null){
      // Each bind starts with no tab recorded, to match the new inner adapters created below.
      selectedPosition = -1;
      RecyclerView rv = holder.timeRecycleView;
      RecyclerView commodityRV = holder.commodityRecyclerView;
      Context context = holder.itemView.getContext();
      if (timeLayoutManager == null){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
      }
      // Created once per holder's list; the scroll listener below reads the list's own manager.
      if (commodityRV.getLayoutManager() == null){
        commodityLayoutManager = new LinearLayoutManager(context);
        commodityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commodityRV.setLayoutManager(commodityLayoutManager);
      }
      // New inner adapters on every bind. The tab adapter receives the commodity list view and
      // this adapter, and the commodity adapter receives the tab adapter.
      SpikeStyle2TitleAdapter timeAdapter = new SpikeStyle2TitleAdapter(promotionCommodities, commodityRV, this);
      SpikeStyle2CommodityAdapter commodityAdapter = new SpikeStyle2CommodityAdapter(promotionCommodities, timeAdapter);
      commodityAdapter.setDecorationModule(decorationModule);
      rv.setAdapter(timeAdapter);
      commodityRV.setAdapter(commodityAdapter);
      // With no URL, the background view keeps whatever it already showed, from the layout or an
      // earlier load.
      if (!TextUtils.isEmpty(bgImageUrl)){
        Glide.with(context).load(bgImageUrl).centerCrop().into(holder.bg);
      }
      holder.parent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Uses the row's context captured at bind time to start the activity.
          Intent intent = new Intent(context, SpikeNewActivity.class);
          intent.putExtra("promotionIds", promotionIds);
          intent.putExtra("group_type", groupType);
          context.startActivity(intent);
        }
      });

      // Keep the selected time tab in sync with the first visible commodity. The listener of an
      // earlier bind is dropped first, so that it doesn't take the selection from this one.
      commodityRV.clearOnScrollListeners();
      commodityRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // The cast relies on the commodity list having a LinearLayoutManager, which this bind
          // installs when the list has none.
          int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
          int tabIndex = timeAdapter.getTabIndex(firstVisibleItemPosition);
          // A result of -1 from getTabIndex is treated as no tab. The selectedPosition check stops
          // repeated scroll events within one tab from reselecting it; for example, if items 3 and
          // 4 both map to tab 1, setSelectedTab(1) runs only once.
          if (tabIndex != -1 && selectedPosition != tabIndex) {
            selectedPosition = tabIndex;
            timeAdapter.setSelectedTab(tabIndex);
            rv.scrollToPosition(tabIndex);
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // One row only when ListUtils.isEmpty reports the list as non-empty; bindViewHolder itself
    // checks only for null.
    if (!ListUtils.isEmpty(promotionCommodities)){
      return 1;
    }
    return 0;
  }


  class SpikeStyle2ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.timeRecycleView)
    RecyclerView timeRecycleView;
    @BindView(R.id.commodityRecyclerView)
    RecyclerView commodityRecyclerView;
    @BindView(R.id.bg)
    ImageView bg;

    public SpikeStyle2ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
