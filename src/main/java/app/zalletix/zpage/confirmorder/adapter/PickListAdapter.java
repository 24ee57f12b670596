/*
 * Lists self-pick-up points in a RecyclerView, one row per config, with a parallel list of Boolean
 * flags that decides which rows show the check icon and mark. setData stores the configs and the
 * activity, then flags every row whose name equals pickName. Binding fills name, address and a
 * straight-line distance from the coordinates held in App. Tapping a row toggles its flag and then
 * forwards the tap to the listener. Tapping tvCheck opens a navigation dialog for that point.
 * setData must run before rows bind. A listener must be set before the first row tap.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.zpage.confirmorder.PickListActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickListAdapter extends RecyclerView.Adapter {
    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> pickConfigs;
    protected OnItemClickListener itemClickListener;
    private Activity activity;

    /**
     * Index i holds the flag for pickConfigs index i; setData appends one entry per item, so the
     * two lists are read with the same position.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();

    public void setData(List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> data,
                        String pickName,Activity activity) {
        this.pickConfigs = data;
        this.activity = activity;

        // For example, names [A, B, C] with pickName B give flags [false, true, false]; a null
        // pickName throws on the first equals call.
        for (int i = 0; i < data.size(); i++) {
            if (pickName.equals(data.get(i).getName())){
                checkedStates.add(true);
            }else {
                checkedStates.add(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null when no data is set or i is at or past the end, so callers must handle a
     * missing item.
     */
    public ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos getItem(int i){
        if (pickConfigs !=null && i < pickConfigs.size()){
            return pickConfigs.get(i);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to the typed variant so binding code works with PickListAdapterViewHolder
        // directly.
        return onCreateViewHolder2(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is built by onCreateViewHolder2.
        onBindViewHolder2((PickListAdapterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows before setData, so nothing binds until data arrives.
        return pickConfigs != null ? pickConfigs.size() : 0;
    }

    @NonNull
    public PickListAdapterViewHolder onCreateViewHolder2(@NonNull ViewGroup parent, int viewType) {
        View v = DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_pick_list, parent, false);
        return new PickListAdapterViewHolder(v);
    }

    public void onBindViewHolder2(@NonNull PickListAdapterViewHolder holder, int position) {
        if (null != pickConfigs) {
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos homePageResult = pickConfigs.get(position);

            // The flag is read once here and captured by the row click listener below, so a tap
            // acts on the state seen at this bind.
            Boolean b = checkedStates.get(position);
            if (b){
                holder.item_check.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.VISIBLE);
            }else {
                holder.item_check.setVisibility(View.GONE);
                holder.mark.setVisibility(View.GONE);
            }

            holder.name.setText(homePageResult.getName());
            holder.address.setText(homePageResult.getAddress());
            holder.distance.setText(homePageResult.getAddress());

            // Straight-line distance in metres from the current location to the pick-up point
            LatLng latLng = new LatLng(Double.valueOf(App.getInstance().altitude),Double.valueOf(App.getInstance().radius));
            LatLng latLng1 = new LatLng(Double.valueOf(homePageResult.getLat()),Double.valueOf(homePageResult.getLng()));
            float distanceF = AMapUtils.calculateLineDistance(latLng,latLng1);

            // Truncation drives the unit choice: 850.6 becomes 850 and shows "850m".
            int distance = (int) distanceF;
            if (distance < 1000){
                holder.distance.setText(distance + "m");
            }else {
                // Above a kilometre the exact float is divided by 1000 and rounded up to one
                // decimal: 1234.5 gives 1.2345, shown as "1.3km".
                holder.distance.setText(new BigDecimal(distanceF).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
            }

            // Listeners are set again on every bind, and toggleSelection calls
            // notifyDataSetChanged, so each redraw replaces the captured flag and position with
            // current values.
            holder.root.setOnClickListener(v -> {
                onRootClick(b,position,v);
            });

            holder.tvCheck.setOnClickListener(v -> {
                showLocationDialog(homePageResult,v);
            });
        }

    }

    /**
     * The flags are updated and a redraw requested before the listener runs.
     */
    private void onRootClick(Boolean b,int position,View view){

        toggleSelection(b,position);
        itemClickListener.onItemClick(view,position);
    }

    private void showLocationDialog(ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos pickItem, View view) {
        // The activity passed to setData must be a PickListActivity, otherwise this cast throws on
        // the first tvCheck tap.
        PickListActivity activity = (PickListActivity) this.activity;
        // Latitude and longitude reach the dialog factory as strings built by concatenation.
        DialogFragment dialogFragment = DialogFactory.getInstance().createNaviDialog("" + pickItem.getLat(), "" + pickItem.getLng());
        dialogFragment.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Selecting clears every other flag, while tapping a selected row clears only that row, so at
     * most one flag is set after any tap. Example: flags [false, true, false]; tapping row 0 gives
     * [true, false, false]; tapping row 1 instead gives [false, false, false].
     */
    private void toggleSelection(Boolean isSelect,int position) {
        if (!isSelect){
            checkedStates.set(position,true);

            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != position){
                    checkedStates.set(i,false);
                }
            }
        }else {
            checkedStates.set(position,false);

        }

        notifyDataSetChanged();
    }

    /**
     * Fields are package-private so the generated binding class can assign and clear them
     * directly.
     */
    class PickListAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.item_check)
        ImageView item_check;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.tvCheck)
        TextView tvCheck;

        public PickListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; a missing id fails here when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(OnItemClickListener mClickListener) {
        this.itemClickListener = mClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
