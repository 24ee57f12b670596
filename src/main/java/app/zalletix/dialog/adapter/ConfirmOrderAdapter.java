/*
 * Shows a list of ConfirmBean names as rows with check boxes, where at most one row is checked and
 * its name is mirrored into a TextView the caller supplies. setData stores the list and that
 * TextView and rebuilds one Boolean per row. Each bind wires the row and its box to
 * updateSelection, which changes the flags, the text and selectedPosition, then redraws all rows.
 * selectedPosition is one-based, is -1 when nothing is chosen, and is exposed through
 * getSelectedPosition.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter {
    private List<ConfirmBean> items;
    /**
     * One flag per item, indexed like items; bind reads it and updateSelection rewrites it.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();
    private TextView selectedText;
    /**
     * One-based index of the chosen row, so 1 means the first item; it becomes -1 after the chosen
     * row is unchecked.
     */
    private int selectedPosition = 1;

    /**
     * data must not be null, since its size is read directly; the chosen name is not written into
     * selectedText here.
     */
    public void setData(List<ConfirmBean> data, TextView tv) {
        this.items = data;
        this.selectedText = tv;
        // The flags are rebuilt from scratch so that each index matches the new list; the row
        // checked is the one selectedPosition holds, the first until another is chosen.
        checkedStates.clear();
        for (int i = 0; i < data.size(); i++) {
            checkedStates.add(i == selectedPosition - 1);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ConfirmOrderAdapterViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View create = DecorationPageHelper.inflate(parent.getContext(), R.layout.view_confrim_order_pop, parent, false);
        return new ConfirmOrderAdapterViewHolder(create);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ConfirmOrderAdapterViewHolder) holder, position);
    }


    /**
     * The listener captures position and the checked value as they are at bind time; this holds
     * because updateSelection calls notifyDataSetChanged, which rebinds every row with fresh
     * values.
     */
    public void bindViewHolder(@NonNull ConfirmOrderAdapterViewHolder holder, int position) {
        if (items != null) {
            ConfirmBean data = items.get(position);
            holder.stockout.setText(data.getName());
            Boolean checked = checkedStates.get(position);
            View.OnClickListener onClickListener = view -> {
                onItemClick(checked, position, data, view);
            };
            holder.parent.setOnClickListener(onClickListener);
            holder.checkView.setOnClickListener(onClickListener);
            holder.checkView.setChecked(checked);
        }
    }

    private void onItemClick(Boolean checked, int position, ConfirmBean data, View view) {
        updateSelection(checked, position, data.getName());
    }

    /**
     * Example with three rows and the first checked: tapping index 2 sets selectedPosition to 3,
     * writes that row's name to selectedText and leaves the flags false, false, true. Tapping it
     * again sets selectedPosition to -1, clears the text, and leaves every flag false.
     */
    private void updateSelection(Boolean checked, int position, String name) {
        if (!checked) {
            selectedText.setText(name);
            selectedPosition = position + 1;
            checkedStates.set(position, true);
            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != position) {
                    checkedStates.set(i, false);
                }
            }
        } else {
            selectedPosition = -1;
            selectedText.setText("");
            checkedStates.set(position, false);
        }
        notifyDataSetChanged();
    }


    class ConfirmOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stockout)
        TextView stockout;
        @BindView(R.id.checkView)
        CheckBox checkView;
        @BindView(R.id.parent)
        ConstraintLayout parent;

        public ConfirmOrderAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
