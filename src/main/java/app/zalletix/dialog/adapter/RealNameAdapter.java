/*
 * Lists real-name identity records in a RecyclerView, with one of two row layouts chosen by
 * whether a record has both ID card photo URLs. On a complete row, a tap on the row or its
 * checkbox tells the NameCheckListener and flips the selection through updateCheckState. That
 * method keeps at most one flag set in checkedStates and redraws every row. Incomplete rows are
 * greyed out; tapping one opens RealNameActivity for that record and then notifies the
 * RealNameRequestListener. setData must run before binding, because bindItem reads resources
 * through the stored activity, and each listener must be set before the tap that uses it.
 */
package app.zalletix.dialog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class RealNameAdapter extends RecyclerView.Adapter {

    private List<RealNameResult> results;
    private Activity activity;
    /**
     * One flag per result, matched by index, marking the row that is currently checked.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();//记录每一项的checkbox的状态是否被选中
    private String selectedIdCardNo;
    /**
     * Holds the checked row as position + 1 (row 0 gives 1), or -1 once a row is unchecked; the
     * start value of 1 matches setData checking row 0.
     */
    private int selectedPosition = 1;
    private RealNameRequestListener actionListener;
    private NameCheckListener itemCheckListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((RealNameAdapterViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setData(List<RealNameResult> results1, Activity activity1) {
        this.results = results1;
        this.activity = activity1;
        // Starts with only the first record checked; for example, three results give [true, false,
        // false].
        for (int i = 0; i < results1.size(); i++) {
            checkedStates.add(i == 0);
        }
        notifyDataSetChanged();
    }

    public List<RealNameResult> getResults() {
        return results;
    }

    @NonNull
    public RealNameAdapterViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = DecorationPageHelper.inflate2(mContext, R.layout.view_real_name, parent, false);
        return new RealNameAdapterViewHolder(view);
    }

    public void bindItem(@NonNull RealNameAdapterViewHolder holder, final int position) {
        if (results != null) {
            RealNameResult result = results.get(position);
            Boolean isChecked = checkedStates.get(position);
            // A record counts as complete only when both the front and back photo URLs are
            // non-null; otherwise the lack layout is shown.
            if (null != result.getIdCardFrontUrl() && null != result.getIdCardBackUrl()) {
                // 有身份证照片-身份id
                holder.constraintLack.setVisibility(View.GONE);
                holder.constraintAll.setVisibility(View.VISIBLE);
                holder.tvName.setText(result.getName() + "  " + result.getIdCardNo());
                // With no selected ID card number the checkbox follows checkedStates for this
                // position.
                if (!StringUtils.isEmpty(selectedIdCardNo)) {
                    Log.e("111111111111111","-----RealNameAdapter------"+selectedIdCardNo);
                    // A matching ID card number overrides checkedStates, so while selectedIdCardNo
                    // is set, taps change checkedStates but not which box is shown checked.
                    if (selectedIdCardNo.equals(result.getIdCardNo())) {
                        holder.checkView.setChecked(true);

                    } else {
                        holder.checkView.setChecked(false);


                    }


                } else {
                    holder.checkView.setChecked(isChecked);
                }
                // The icon and text colour are read back from the checkbox, so they follow
                // whichever rule above set it.
                Drawable drawableLeft = activity.getResources()
                        .getDrawable(holder.checkView.isChecked() ? R.drawable.realname_icon_name_selected : R.drawable.realname_icon_name_unselected);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                holder.tvName.setCompoundDrawables(drawableLeft, null, null, null);
                holder.tvName.setTextColor(holder.checkView.isChecked() ? activity.getResources().getColor(R.color.color_get_coupon) : activity.getResources().getColor(R.color.tv_color_666));
                // isChecked is captured at bind time; it stays current because updateCheckState
                // calls notifyDataSetChanged, which rebinds each row with fresh values.
                holder.parent.setOnClickListener(v -> onNameChecked(position, result, isChecked, v));
                // 这里还可以在点击check的地方，监听选中
                holder.checkView.setOnClickListener(v -> onCheckViewClicked(position, result, isChecked, v));
            } else {
                //缺少身份证
                holder.constraintLack.setVisibility(View.VISIBLE);
                holder.constraintAll.setVisibility(View.GONE);
                // Name and ID number go on two lines here, unlike the single-line, double-space
                // form used for complete records.
                holder.tvFillName.setText(result.getName() + " \n" + result.getIdCardNo());
                holder.fillCheckView.setOnClickListener(v -> onFillCheckClicked(isChecked, position, v));
                // The fill checkbox is disabled and hidden; taps on the lack area go to
                // openRealNameActivity instead.
                holder.fillCheckView.setEnabled(false);
                holder.fillCheckView.setVisibility(View.GONE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.realname_icon_name_unselected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvFillName.setCompoundDrawables(drawable, null, null, null);
                holder.tvFillName.setTextColor(activity.getResources().getColor(R.color.tv_color_e0e0e0));
                holder.constraintLack.setOnClickListener(v -> openRealNameActivity(result, v));
            }
        }
    }

    private void onFillCheckClicked(Boolean isChecked, int position, View v) {
        updateCheckState(isChecked, position);
    }

    private void openRealNameActivity(RealNameResult result, View v) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        // The whole record travels as an extra, which compiles only because RealNameResult is
        // Serializable or Parcelable.
        intent.putExtra(RealNameActivity.EXTRA_REAL_NAME_ID, result);
        activity.startActivity(intent);
        // Invoked right after startActivity, without waiting for any result from that page.
        actionListener.onRealNameRequested();
    }

    private void onNameChecked(int position, RealNameResult result, Boolean isChecked, View v) {
        // The listener hears of the tap before the state flips, and it gets the position and name
        // whether the row becomes checked or unchecked.
        itemCheckListener.onItemChecked(position, result.getName());
        updateCheckState(isChecked, position);
    }

    private void onCheckViewClicked(int position, RealNameResult result, Boolean isChecked, View v) {
        // Same steps as onNameChecked, for taps that land on the checkbox itself.
        itemCheckListener.onItemChecked(position, result.getName());
        updateCheckState(isChecked, position);
    }

    @Override
    public int getItemCount() {
        if (results != null) {
            return results.size();
        } else return 0;
    }

    /**
     *当前选中后未选中状态互斥
     **/
    private void updateCheckState(Boolean isChecked, int position) {
        // Tapping an unchecked row checks it and clears every other flag; tapping the checked row
        // only clears it, leaving none checked. For example, flags [true, false, false] and a tap
        // on row 2 give [false, false, true] with selectedPosition 3; a second tap on row 2 gives
        // all false and -1.
        if (!isChecked) {
            selectedPosition = position + 1;
            checkedStates.set(position, true);
            for (int i = 0; i < checkedStates.size(); i++) {
                if (i != position) {
                    checkedStates.set(i, false);
                }
            }
        } else {
            selectedPosition = -1;
            checkedStates.set(position, false);
        }
        // Rebinds all rows so every checkbox, icon and captured isChecked reflects the new flags.
        notifyDataSetChanged();
    }

    class RealNameAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.constraintAll)
        ConstraintLayout constraintAll;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.checkView)
        CheckBox  checkView;
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.constraintLack)
        ConstraintLayout constraintLack;
        @BindView(R.id.tvFillName)
        TextView tvFillName;
        @BindView(R.id.fillCheckView)
        CheckBox fillCheckView;
        @BindView(R.id.tvArrows)
        TextView tvArrows;

        public RealNameAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Does not refresh the rows by itself; the value takes effect at the next bind.
     */
    public void setSelectedIdCardNo(String idCardNo) {
        this.selectedIdCardNo = idCardNo;
    }

    public interface RealNameRequestListener {
        void onRealNameRequested();
    }

    public void setActionListener(RealNameRequestListener listener) {
        this.actionListener = listener;
    }

    /**
     *选中实名名单中某一项
     */
    public interface NameCheckListener {
        /**
         * position is the adapter index of the tapped row; name is that record's name.
         */
        void onItemChecked(int position, String name);
    }

    public void setItemCheckListener(NameCheckListener listener) {
        this.itemCheckListener = listener;
    }
}
