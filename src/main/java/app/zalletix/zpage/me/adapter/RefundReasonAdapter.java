/*
 * Lists refund reasons as single-choice rows. Tapping a row or its check box selects that reason,
 * writes its name into an outside TextView and clears every other row's flag. Tapping the checked
 * row unselects it and empties the TextView. A Boolean list indexed like the reasons drives each
 * check box. Each tap redraws the whole list and then tells an optional listener the tapped index.
 * setData must run before any tap, since it supplies both the reasons and the TextView.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RefundReasonBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter {

    private List<RefundReasonBean> reasons;
    private TextView reasonView;
    /**
     * One flag per reason at the same index. Binding reads it by position, so it must hold at
     * least as many entries as there are reasons.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();
    /**
     * Holds the chosen index plus one, or -1 after unselecting: choosing the reason at index 2
     * stores 3.
     */
    private int selectedPosition = 1;

    public interface ItemClickListener {
        void onItemClick(View item, int index);
    }

    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRefundViewHolder((RefundViewHoer) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return createRefundViewHolder(parent, viewType);
    }



    public void setData(List<RefundReasonBean> beans, TextView tvReason) {
        this.reasons = beans;
        this.reasonView = tvReason;
        // Appends one unchecked flag per new reason to whatever flags are already stored.
        for (int i = 0; i < beans.size(); i++) {
            checkedStates.add(false);
        }
        notifyDataSetChanged();

    }


    @NonNull
    public RefundViewHoer createRefundViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundViewHoer(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_refund_reason_list, parent, false));
    }


    public void bindRefundViewHolder(@NonNull RefundViewHoer holder, int position) {
        if (reasons != null) {
            RefundReasonBean bean = reasons.get(position);
            holder.tvName.setText(bean.getName());
            Boolean isChecked = checkedStates.get(position);
            // The flag is read at bind time and captured by the handler. selectReason ends with
            // notifyDataSetChanged, so after each tap every row rebinds and captures the new
            // state.
            View.OnClickListener itemClickListener = v -> onReasonClicked(isChecked, position, bean, v);
            holder.rlReason.setOnClickListener(itemClickListener);
            holder.checkBox.setOnClickListener(itemClickListener);
            holder.checkBox.setChecked(isChecked);

        }
    }

    private void onReasonClicked(Boolean isChecked, int position, RefundReasonBean bean, View view) {
        selectReason(isChecked, position, bean.getName());
    }

    private void selectReason(Boolean isChecked, int position, String name) {
        // Choosing the reason at index 2 of four sets the flags to false, false, true, false and
        // selectedPosition to 3.
        if (!isChecked) {
            reasonView.setText(name);
            selectedPosition = position+1;
            checkedStates.set(position, true);
            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != position) {
                    checkedStates.set(i, false);
                }
            }
        } else {
            // Unselecting changes only this row's flag.
            selectedPosition = -1;
            reasonView.setText("");
            checkedStates.set(position, false);

        }
        notifyDataSetChanged();
        // The listener receives the shared reason TextView, not the tapped row, together with the
        // tapped index.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(reasonView, position);
        }
    }

    @Override
    public int getItemCount() {
        if (reasons != null) {
            return reasons.size();
        } else {
            return 0;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class RefundViewHoer extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.wanjiahui.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.rlReason)
        RelativeLayout rlReason;

        RefundViewHoer(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
