/*
 * Fills a two-column grid with one cell per integral rule. Each cell shows a label looked up by
 * the rule's integral-way code, the rule's text and its value prefixed with a plus sign. setData
 * replaces the rules and config and redraws the grid. Binding sizes each cell to half the usable
 * screen width, picks an icon by code and attaches a click handler. Clicks branch on the same
 * code: 1 opens a tip dialog fed from the config and rule, 3 and 4 log an event and open the share
 * flow or the assessment screen, and other codes do nothing.
 */
package app.zalletix.zpage.integral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.dialog.TipDialog;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.me.activity.AssessmentCenterActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;
import java.util.List;

public class IntegralItemRaidersAdapter extends RecyclerView.Adapter<IntegralItemRaidersAdapter.IntegralItemRaidersViewHolder> {
    /**
     * Kept by reference as handed to setData; null gives zero items.
     */
    private List<IntegralConfigEntity.IntegralRule> rules;
    /**
     * Label per integral-way code; a code absent here gets no name, tip or value text in
     * onBindViewHolder.
     */
    public static final HashMap<Integer, String> integralWayNames = new HashMap<Integer, String>() {
        {
            put(0, "签到积分");//0：签到积分
            put(1, "购买商品");//1：购买商品
            put(2, "完善资料");//2：完善资料
            put(3, "邀请好友");//3：邀请好友
            put(4, "订单评价");//4：订单评价
            put(5, "退款积分");//5：退款积分
            put(26, "兑换订单");//26：兑换订单
            put(27, "取消/退积分兑换订单");//27：取消/退积分兑换订单
        }
    };

    /**
     * Created on the first code-1 click and reused afterwards, so showTip runs only with the
     * config and rule of that first click.
     */
    private TipDialog tipDialog;
    private IntegralConfigEntity config;

    public void setData(List<IntegralConfigEntity.IntegralRule> rules, IntegralConfigEntity config) {
        this.rules = rules;
        this.config = config;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (rules != null) {
            return rules.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public IntegralItemRaidersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralItemRaidersViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.item_intergral_raiders_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull IntegralItemRaidersViewHolder holder, int position) {
        if (rules != null) {
            final Context context = holder.itemView.getContext();
            // Usable width is the screen minus getSpaceDp15 on each side. For example, a 1080 px
            // screen and 45 px spacing give 990, so each cell is 495 px wide.
            int width = DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getSpaceDp15() * 2;
            // The cast expects grid layout params; a null params object skips the resize.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.item.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width / 2;
                holder.item.setLayoutParams(layoutParams);
            }
            // Even positions are the left column of the two-column grid and hide the divider; odd
            // positions, the right column, show it, e.g. position 3.
            holder.dividerLine.setVisibility(position % 2 == 0 ? View.GONE : View.VISIBLE);
            IntegralConfigEntity.IntegralRule rule = rules.get(position);
            if (rule != null) {
                final int integralWay = rule.getIntegralWay();
                // When the code has no label, the three text views keep whatever they last showed.
                if (integralWayNames.get(integralWay) != null) {
                    holder.raidersName.setText(integralWayNames.get(integralWay));
                    holder.raidersTip.setText(rule.getText());
                    if (!TextUtils.isEmpty(rule.getValue())) {
                        holder.raidersValue.setText("+" + rule.getValue());
                    } else {
                        holder.raidersValue.setText("");
                    }
                }
                // The icon and click handler are bound for every non-null rule, labelled or not.
                bindIcon(integralWay, holder);
                // The code and rule are captured per bind, so a recycled cell's click uses the
                // rule it currently shows.
                holder.item.setOnClickListener(v -> handleItemClick(integralWay, context, rule, v));
            }
        }
    }

    private void handleItemClick(int integralWay, Context context, IntegralConfigEntity.IntegralRule rule, View v) {
        switch (integralWay) {
            case 1:
                if (tipDialog == null) {
                    tipDialog = new TipDialog(context);
                    tipDialog.showTip(config.isHasPromotionRule(),rule.getText()+"",  rule.getValue());
                }
                if(!tipDialog.isShowing()){
                    tipDialog.show();
                }
                break;
            case 3:
                BuriedPointManager.getInstance().onEvent(context, "points_invite_click");
                Navigator.startAppShare(context, true);
                break;
            case 4:
                BuriedPointManager.getInstance().onEvent(context, "points_comment_click");
                context.startActivity(new Intent(context, AssessmentCenterActivity.class));
                break;
            default:
                break;
        }
    }

    private void bindIcon(int integralWay, IntegralItemRaidersViewHolder holder) {
        // Code 1 gets the trolley icon; every other code, 4 included, falls through to the comment
        // icon.
        switch (integralWay) {
            case 1:
                holder.icon.setImageResource(R.drawable.icon_trolley_comment);
                break;
            case 4:
            default:
                holder.icon.setImageResource(R.drawable.icon_comment_integral);
                break;
        }
    }

    public class IntegralItemRaidersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.raidersName)
        TextView raidersName;
        @BindView(R.id.raidersTip)
        TextView raidersTip;
        @BindView(R.id.raidersValue)
        TextView raidersValue;
        @BindView(app.eldatix.wanjiahui.R.id.item)
        ConstraintLayout item;
        @BindView(R.id.dividerLine)
        View dividerLine;

        public IntegralItemRaidersViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills the annotated fields, so they are set once the constructor
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
