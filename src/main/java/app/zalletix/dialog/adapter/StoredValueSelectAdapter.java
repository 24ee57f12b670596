/*
 * Lists stored-value cards with their balance and card number and lets the user choose one.
 * onBindViewHolder turns each card's status, its checked flag and the optional minimum amount into
 * the button text and either an enabled or a greyed style. Tapping an enabled button runs
 * selectCard, which checks only that card and redraws the list, then hands the card to the
 * listener.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.List;

public class StoredValueSelectAdapter extends RecyclerView.Adapter<StoredValueSelectAdapter.ViewHolder> {
    private List<PetCardEntity> cards;
    private ResultCallback<PetCardEntity> listener;
    /**
     * Decimal string that the balance must reach. Null or empty turns the balance check off.
     */
    private String minimumAmount;

    public void setCards(List<PetCardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stored_value, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (cards != null) {
            final PetCardEntity card = cards.get(position);
            //余额
            holder.cardBalanceValue.setText("¥" + card.getDecDeposit());
            //卡号
            holder.cardNum.setText(card.getStrCardNo());

            // Only "正常" cards can be chosen. "挂失", "作废" and "过期" get their own disabled labels,
            // and any other status is shown as it is, also disabled.
            switch (card.getStrStatus()) {
                case "正常":
                    // The chosen card shows "已选择" and keeps the enabled colours. The button is
                    // disabled after updateCardStyle had enabled it, so the card cannot be tapped
                    // again.
                    if (card.isChecked()) {
                        holder.checkCard.setText("已选择");
                        updateCardStyle(holder, true);
                        holder.checkCard.setEnabled(false);
                        break;
                    }
                    holder.checkCard.setText("选择");
                    // Both strings must parse as decimals. A balance of 50.00 against a minimum of
                    // 80 gives -30, so the card shows "余额不足" and is disabled. A balance equal to
                    // the minimum gives 0, and the card stays selectable.
                    if (!TextUtils.isEmpty(minimumAmount)) {
                        BigDecimal balance = new BigDecimal(card.getDecDeposit());
                        BigDecimal minimum = new BigDecimal(minimumAmount);
                        if (balance.subtract(minimum).compareTo(BigDecimal.ZERO) < 0) {
                            holder.checkCard.setText("余额不足");
                            updateCardStyle(holder, false);
                        } else {
                            updateCardStyle(holder, true);
                        }

                    } else {
                        updateCardStyle(holder, true);
                    }
                    break;
                case "挂失":
                    holder.checkCard.setText("已挂失");
                    updateCardStyle(holder, false);
                    break;
                case "作废":
                    holder.checkCard.setText("已作废");
                    updateCardStyle(holder, false);
                    break;
                case "过期":
                    holder.checkCard.setText("已过期");
                    updateCardStyle(holder, false);
                    break;

                default:
                    holder.checkCard.setText(card.getStrStatus());
                    updateCardStyle(holder, false);
                    break;
            }
            // A disabled button does not deliver clicks, so only selectable cards reach this
            // listener. The position used is the one captured at bind time.
            holder.checkCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCard(position);
                    if(listener != null){
                        listener.onNext(card);
                    }
                }
            });
        }
    }

    /**
     * Sets the button's enabled state and chooses either grey text with the disabled card image,
     * or the normal colours with the available image. Both branches set all three, so a recycled
     * row loses its old styling.
     */
    private void updateCardStyle(ViewHolder holder, boolean enabled) {
        Context context = holder.itemView.getContext();
        holder.checkCard.setEnabled(enabled);
        if (!enabled) {
            holder.cardBalance.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            holder.cardNum.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
            holder.icon.setImageResource(R.drawable.decorate_disabled_card_short);
        } else {
            holder.cardBalance.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.cardNum.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.icon.setImageResource(R.drawable.decorate_available_card_short);
        }
    }

    /**
     * Leaves only the card at position checked, then redraws, so the previous choice returns to
     * "选择".
     */
    private void selectCard(int position) {
        if (cards == null) return;
        //只选中当前项
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).setChecked(position == i);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(cards != null){
            return cards.size();
        }
        return 0;
    }

    /**
     * Redraws so every row re-runs the balance check against the new amount.
     */
    public void setMinimumAmount(String minimumAmount) {
        this.minimumAmount = minimumAmount;
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback<PetCardEntity> listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardBalanceValue)
        TextView cardBalanceValue;
        @BindView(R.id.cardBalance)
        TextView cardBalance;
        @BindView(R.id.cardNum)
        TextView cardNum;
        @BindView(R.id.checkCard)
        TextView checkCard;
        @BindView(R.id.icon)
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
