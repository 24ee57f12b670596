/*
 * Lists stores that can serve an order, lets the user pick one and reports the pick to a listener.
 * setStores marks the store matching the saved store id, moves it to the top and keeps the list as
 * both the full and the displayed list. filterStores narrows only the displayed rows. Tapping a
 * row checks its box, and the box's listener calls selectStore, which marks only that store,
 * notifies the listener and copies the choice into the full list by store id.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.StoreConfig;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
    /**
     * Rows currently shown: either the same list object as allStores, or filteredStores while a
     * keyword filter is active. Null until setStores receives a non-empty list.
     */
    private List<MacthedStoreEntity> stores;
    private ResultCallback<MacthedStoreEntity> listener;
    /**
     * Fixed at construction and returned as the view type of every row, so 1 picks the second row
     * layout and any other value the first. A value of 0 also limits getItemCount to three rows.
     */
    private int type = 0;
    private List<MacthedStoreEntity> allStores = new ArrayList<>();
    private List<MacthedStoreEntity> filteredStores = new ArrayList<>();

    public StoreAdapter(int type) {
        this.type = type;
    }

    public void setStores(List<MacthedStoreEntity> stores) {
        // A list that ListUtils reports as empty leaves the adapter unchanged.
        if (!ListUtils.isEmpty(stores)) {
            String shopId = StoreConfig.getStoreId();
            MacthedStoreEntity selectedStore = null;
            int selectedIndex = 0;
            if (!TextUtils.isEmpty(shopId)) {
                for (int i = 0; i < stores.size(); i++) {
                    if (stores.get(i).getStoreId().equals(shopId)) {
                        //设置默认选中店铺
                        stores.get(i).setSelected(true);
                        selectedStore = stores.get(i);
                        selectedIndex = i;
                    } else {
                        stores.get(i).setSelected(false);
                    }
                }
            }
            // The caller's list is changed in place: for stores [A, B, C] with B's id saved, it
            // becomes [B, A, C] with only B selected. If several stores share the id, all of them
            // are flagged, but only the last one is moved.
            if (selectedStore != null) {
                stores.remove(selectedIndex);
                stores.add(0, selectedStore);
            }
            this.stores = stores;
            // Both fields point at one list, so an empty keyword in filterStores restores exactly
            // this list.
            allStores = this.stores;
            notifyDataSetChanged();
        }
    }

    /**
     * Counts over allStores, not the filtered rows. Index 0 counts stores offering delivery and
     * index 1 stores offering pickup; a store offering both is counted in each. With no stores,
     * both stay 0.
     */
    public int[] getDeliveryAndPickupCounts() {
        int[] deliveryAndPickCount = new int[2];
        if (!ListUtils.isEmpty(allStores)) {
            int deliveryCount = 0;
            int pickCount = 0;
            for (int i = 0; i < allStores.size(); i++) {
                if (allStores.get(i).isHomeDeliveryEnable()) {
                    deliveryCount += 1;
                }
                if (allStores.get(i).isSelfPickEnable()) {
                    pickCount += 1;
                }
            }
            deliveryAndPickCount[0] = deliveryCount;
            deliveryAndPickCount[1] = pickCount;
        }
        return deliveryAndPickCount;

    }

    public void filterStores(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            stores = allStores;
            notifyDataSetChanged();
            return;
        }
        // Nothing is filtered before setStores has supplied stores. Matching is a case-sensitive
        // substring test on the store name.
        if (stores == null || filteredStores == null) return;
        filteredStores.clear();
        for (MacthedStoreEntity store : allStores) {
            if (store.getStoreName().contains(keyword)) {
                filteredStores.add(store);
            }
        }
        stores = filteredStores;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.createView(parent.getContext(),
                viewType == 1 ? R.layout.item_store_information_two : R.layout.item_store_information, parent, false);
        return new StoreViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, final int position) {
        if (stores != null) {
            MacthedStoreEntity storeEntity = stores.get(position);
            //店铺名
            holder.storeName.setText(storeEntity.getStoreName());
            //店铺地址
            holder.storeAddress.setText(storeEntity.getStoreAddress());
            // A tap anywhere on the row only checks the box; the checkbox listener below does the
            // selecting. A row that is already checked ignores the tap.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!holder.storeCheck.isChecked()) {
                        holder.storeCheck.setChecked(true);
                    }
                }
            });
            // This listener is installed before the setChecked call below, so that call runs it as
            // well and updates the row's selected look. It cannot reach selectStore there, because
            // a row shown checked belongs to a store that is already selected.
            holder.storeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked && !stores.get(position).isSelected()) {
                        selectStore(position);
                    }
                    holder.item.setSelected(checked);
                }
            });
            //选中
            holder.storeCheck.setChecked(storeEntity.isSelected());
            //距离
            holder.storeDistance.setText(formatDistance(storeEntity.getDistance()));
            //提货方式及营业时间
            StringBuilder wayBuilder = new StringBuilder();
            // Builds "配送" for delivery, "自提" for pickup, or "配送/自提" when the store offers both.
            if (storeEntity.isHomeDeliveryEnable()) {
                wayBuilder.append("配送");
            }
            if (storeEntity.isSelfPickEnable()) {
                if (storeEntity.isHomeDeliveryEnable()) {
                    wayBuilder.append("/");
                }
                wayBuilder.append("自提");
            }
            String wayStr = wayBuilder.toString();
            // With neither mode, the badge is hidden and the tip is blanked, so a recycled row
            // drops text left over from another store.
            if (TextUtils.isEmpty(wayStr)) {
                holder.way.setVisibility(View.GONE);
                holder.storeTip.setText("");
            } else {
                holder.way.setVisibility(View.VISIBLE);
                holder.way.setText(wayStr);
                //送达时间或营业时间
                try {
                    // Delivery takes priority: a store offering both shows the expected delivery
                    // minutes, and only pickup-only stores show business hours. Any exception
                    // while building the tip leaves it empty.
                    if (wayStr.contains("配送")) {
                        holder.storeTip.setText("预计" + storeEntity.getOptionalTimeInterval() + "分钟送达");
                    } else if (wayStr.contains("自提")) {
                        String startTime = CountDownTimeUtils.getInstance().getHourMinute(storeEntity.getBusinessStartTime());
                        String endTime = CountDownTimeUtils.getInstance().getHourMinute(storeEntity.getBusinessEndTime());
                        holder.storeTip.setText("营业时间" + startTime + "至" + endTime);
                    } else {
                        holder.storeTip.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.storeTip.setText("");
                }
            }

            //离你最近和上次使用
            if (storeEntity.isNearest()) {
                // "Nearest" wins over "last used" when both flags are set. Otherwise the badge is
                // set to GONE so a recycled row loses an old badge.
                holder.nearest.setText("离你最近");
                holder.nearest.setVisibility(View.VISIBLE);
            } else if (storeEntity.isLastTimeOrder()) {
                holder.nearest.setText("上次使用");
                holder.nearest.setVisibility(View.VISIBLE);
            } else {
                holder.nearest.setVisibility(View.GONE);
            }
        }
    }

    public void setOnStoreSelectListener(ResultCallback<MacthedStoreEntity> listener) {
        this.listener = listener;
    }

    /**
     * Takes metres as a whole-number string. 850 gives "850m"; 1234 is divided by 1000 to two
     * places, rounding away from zero, giving "1.24km"; 1000 gives "1.00km". An empty distance
     * gives an empty string.
     */
    private String formatDistance(String distance) {
        if (!TextUtils.isEmpty(distance)) {
            int distanceInt = Integer.valueOf(distance);
            if (distanceInt < 1000)
                return distanceInt + "m";
            else {
                return new BigDecimal(distanceInt).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_UP).toString() + "km";
            }
        }
        return "";
    }

    /**
     * Marks only the row at position as selected and passes that store to the listener, if one is
     * set. Because the shown rows may be a filtered subset, allStores is then updated by comparing
     * store ids, so the choice survives clearing the filter.
     */
    private void selectStore(int position) {
        if (stores == null) return;
        //只选中当前项
        for (int i = 0; i < stores.size(); i++) {
            if (position == i && listener != null) {
                listener.onNext(stores.get(i));
            }
            stores.get(i).setSelected(position == i);
        }
        notifyDataSetChanged();
        for (int i = 0; i < allStores.size(); i++) {
            allStores.get(i).setSelected(stores.get(position).getStoreId().equals(allStores.get(i).getStoreId()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // Type 0 shows at most the first three rows, so 5 stores give 3. Other types show every
        // row.
        if (stores != null) {
            if (type == 0 && stores.size() > 3) {
                return 3;
            } else {
                return stores.size();
            }
        }
        return 0;
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storeName)
        TextView storeName;
        @BindView(R.id.way)
        TextView way;
        @BindView(R.id.nearest)
        TextView nearest;
        @BindView(R.id.storeCheck)
        CheckBox storeCheck;
        @BindView(R.id.storeAddress)
        TextView storeAddress;
        @BindView(R.id.storeDistance)
        TextView storeDistance;
        @BindView(R.id.storeTip)
        TextView storeTip;
        @BindView(R.id.item)
        ConstraintLayout item;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
