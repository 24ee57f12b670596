/*
 * Shows a list of stores as RecyclerView rows, each with name, address, distance from the user's
 * stored position and two tap targets. setData replaces the list and the host activity and
 * refreshes all rows; onCreateViewHolder inflates a row and onBindViewHolder fills it through
 * bindItem. Tapping a row reports its position to the listener set through setOnItemClickListener,
 * and tapping tvCheck opens a navigation dialog for the store's coordinates on the host activity's
 * fragment manager.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

public class ReachListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called; until then getItemCount reports zero and bindItem does
     * nothing.
     */
    private List<ReachListVo.ListBean> items;
    private Activity activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PickListAdapterViewHolder pickListAdapterViewHolder = (PickListAdapterViewHolder) holder;
        bindItem(pickListAdapterViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it reach the
     * screen only after another notify call.
     */
    public void setData(List<ReachListVo.ListBean> data, Activity activity) {

        this.items = data;
        this.activity = activity;
        notifyDataSetChanged();
    }

    @NonNull
    public PickListAdapterViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickListAdapterViewHolder(
                DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_pick_list, parent, false)
        );
    }

    public void bindItem(@NonNull PickListAdapterViewHolder holder, int position) {

        if (items != null) {
            ReachListVo.ListBean item = items.get(position);
            holder.name.setText(item.getStoreName());
            holder.address.setText(item.getAddress());
            holder.distance.setText(item.getAddress());
            holder.mark.setVisibility(View.INVISIBLE);

            // The user's position takes App's altitude value as latitude and radius value as
            // longitude; the store's lat and lng go through Double.valueOf the same way.
            LatLng currentPoint = new LatLng(Double.valueOf(App.getInstance().altitude),
                    Double.valueOf(App.getInstance().radius));

            //判断距离
            float distance = AMapUtils.calculateLineDistance(currentPoint,
                    new LatLng(Double.valueOf(item.getLat()), Double.valueOf(item.getLng())));
            // The distance is truncated to whole metres for both the test and the text: 999.9
            // gives 999m, while 1000.0 or more switches to kilometres.
            if ((int) distance < 1000) {
                holder.distance.setText((int) distance + "m");
            } else {
                // Kilometres keep one decimal, rounded away from zero: 1234.5 m becomes 1.2345,
                // shown as 1.3km.
                holder.distance.setText(new BigDecimal(distance).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP) + "km");
            }

            // Each bind replaces the listeners on a reused row, so a recycled row reports its
            // current position and item.
            holder.root.setOnClickListener(v -> {
                notifyItemClicked(position, v);
            });

            holder.tvCheck.setOnClickListener(v -> {
                showMapDialog(item, v);
            });
        }
    }

    class PickListAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.mark)
        TextView mark;
        @BindView(R.id.item_check)
        ImageView item_check;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.tvCheck)
        TextView tvCheck;

        public PickListAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Forwards to the listener registered through setOnItemClickListener, passing the clicked view
     * first and then the position.
     */
    private void notifyItemClicked(int position, View v) {
        itemClickListener.onItemClick(v, position);
    }

    private void showMapDialog(ReachListVo.ListBean item, View v) {
        // The activity given to setData must be a ChooseReachListActivity, or this cast throws
        // ClassCastException; the coordinates are turned into strings by concatenation before the
        // dialog receives them.
        ChooseReachListActivity chooseReachListActivity = (ChooseReachListActivity) activity;
        DialogFactory.getInstance().createNaviDialog(item.getLat() + "", item.getLng() + "")
                .show(chooseReachListActivity.getSupportFragmentManager(), null);
    }

    @Override
    public int getItemCount() {
        // Zero rows before setData, or after setData is given null.
        return null == items ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
