/*
 * Shows self-pickup points in a RecyclerView, one row per point. Each row has a check icon and
 * mark, a straight-line distance from the app-wide coordinates, and a button that opens a
 * navigation dialog. setData stores the rows and rebuilds checkedStates, a list of flags indexed
 * by position. onCreateViewHolder and onBindViewHolder hand off to createPickViewHolder and
 * bindViewHolder. A row tap goes through selectItem, which redraws every row, and then the
 * registered itemClickListener is told. After any tap at most one row stays checked. The activity
 * passed to setData must be a PickListNActivity for the map dialog to open.
 */
package app.zalletix.zpage.confirmorder.adapter;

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
import app.zalletix.entity.resulte.SelfPickConfig;
import app.zalletix.zpage.confirmorder.PickListNActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickListNAdapter extends RecyclerView.Adapter {

    /**
     * Runs parallel to pickConfigs: index i says whether row i shows its check icon and mark. Its
     * size must equal pickConfigs.size(), because bindViewHolder reads it with get(position).
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();
    private Activity activity;
    private List<SelfPickConfig> pickConfigs;

    /**
     * Rows whose name equals nowShopLeaderName start checked. States are reset on every call, so
     * checkedStates always matches the new rows. nowShopLeaderName must not be null.
     */
    public void setData(List<SelfPickConfig> pickConfigs, String nowShopLeaderName, Activity activity) {
        this.pickConfigs = pickConfigs;
        this.activity = activity;
        checkedStates.clear();
        for (int i = 0; i < pickConfigs.size(); i++) {
            checkedStates.add(nowShopLeaderName.equals(pickConfigs.get(i).getName()));
        }
        notifyDataSetChanged();
    }

    public SelfPickConfig getItem(int position) {
        // Positions past the end give null instead of throwing; a negative position still reaches
        // get.
        if (pickConfigs == null || position >= pickConfigs.size()) return null;
        return pickConfigs.get(position);
    }

    @NonNull
    public PickListAdapterViewHolder createPickViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickListAdapterViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_pick_list, parent, false));
    }

    public void bindViewHolder(@NonNull PickListAdapterViewHolder holder, int position) {
        if (pickConfigs != null) {
            SelfPickConfig temp = pickConfigs.get(position);
            Boolean checked = checkedStates.get(position);

            if (checked) {
                holder.item_check.setVisibility(View.VISIBLE);
                holder.mark.setVisibility(View.VISIBLE);
            } else {
                holder.item_check.setVisibility(View.GONE);
                holder.mark.setVisibility(View.GONE);
            }
            holder.name.setText(temp.getName());
            holder.address.setText(temp.getAddress());
            holder.distance.setText(temp.getAddress());
            // Gives the distance in metres between two points. The first LatLng takes App's
            // altitude and radius values as latitude and longitude; the second takes the row's lat
            // and lng. Every value is parsed with Double.valueOf, so a non-numeric value throws
            // here.
            float distance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(App.getInstance().altitude), Double.valueOf(App.getInstance().radius)), new LatLng(Double.valueOf(temp.getLat()), Double.valueOf(temp.getLng())));
            // Below 1000 the whole metres are shown, so 850.7 becomes "850m". From 1000 up, the
            // value is divided by 1000 and rounded up to one decimal: 1234.5 gives "1.3km" and
            // 1200.0 gives "1.2km".
            if ((int) distance < 1000) {
                holder.distance.setText((int) distance + "m");
            } else {
                BigDecimal data1 = new BigDecimal(distance);
                BigDecimal data2 = new BigDecimal(1000);
                holder.distance.setText(data1.divide(data2, 1, BigDecimal.ROUND_UP) + "km");
            }
            // The handler captures this bind's checked value and position. selectItem calls
            // notifyDataSetChanged, which rebinds every row, so these captured values are
            // refreshed after each tap.
            holder.root.setOnClickListener(v -> onItemClick(checked, position, v));
            holder.tvCheck.setOnClickListener(v -> showMapDialog(temp, v));

        }
    }

    /**
     * Selection is updated and redrawn before the listener runs, so the listener sees the new
     * checkedStates. setItemClickListener must have been called first, or this call throws.
     */
    private void onItemClick(Boolean checked, int position, View view) {
        selectItem(checked, position);
        itemClickListener.onItemClick(view, position);
    }

    private void showMapDialog(SelfPickConfig temp, View view) {
        PickListNActivity pickListNActivity = (PickListNActivity) activity;
        // lat and lng are turned into strings by concatenating them with an empty string. The cast
        // to PickListNActivity is what supplies the fragment manager.
        DialogFactory.getInstance().createNaviDialog(temp.getLat() + "", temp.getLng() + "").show(pickListNActivity.getSupportFragmentManager(), null);
    }

    /**
     * Tapping an unchecked row checks it and unchecks all others. Tapping the checked row only
     * unchecks it, which leaves none selected. For example, states [true,false,false] and a tap on
     * row 2 give [false,false,true]; a second tap on row 2 gives [false,false,false].
     */
    private void selectItem(Boolean checked, int position) {
        if (!checked) {
            checkedStates.set(position, true);
            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != position) checkedStates.set(i, false);
            }
        } else {
            checkedStates.set(position, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (pickConfigs != null) {
            return pickConfigs.size();
        } else return 0;
    }

    protected OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders made by createPickViewHolder, which is the only holder
        // type onCreateViewHolder returns.
        bindViewHolder((PickListAdapterViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPickViewHolder(parent, viewType);
    }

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
            // Fills the @BindView fields through the matching ViewBinding class. Every id listed
            // above must therefore exist in item_pick_list.
            ButterKnife.bind(this, itemView);
        }
    }

}
