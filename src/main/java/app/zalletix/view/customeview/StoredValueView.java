/*
 * Compound view for choosing a stored-value card. It inflates its layout, binds the views through
 * ButterKnife, and shows one PetCardEntity with its balance, card number and a checkbox.
 * setCardData keeps the entity for getPetCardEntity and then either fills and shows the card row
 * or hides it. Callers reach the change link and the checkbox through the getters.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class StoredValueView extends ConstraintLayout {

    @BindView(R.id.selectCard)
    TextView selectCard;
    @BindView(R.id.cardSelectItem)
    ConstraintLayout cardSelectItem;
    @BindView(R.id.cardBalanceValue)
    TextView cardBalanceValue;
    @BindView(R.id.cardNum)
    TextView cardNum;
    @BindView(R.id.checkCard)
    CheckBox checkCard;

    private PetCardEntity cardEntity;

    public StoredValueView(Context context) {
        super(context);
        initView();
    }

    public StoredValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StoredValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this, so the bound fields are set before any public method can be
     * called.
     */
    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_stored_value, this));
    }

    public TextView getChangeView() {
        return selectCard;
    }

    public CheckBox getCheckCard() {
        return checkCard;
    }

    @SuppressLint("SetTextI18n")
    public void setCardData(PetCardEntity cardEntity) {
        this.cardEntity = cardEntity;
        if (cardEntity != null) {
            cardSelectItem.setVisibility(VISIBLE);
            cardBalanceValue.setText("¥" + cardEntity.getDecDeposit());
            cardNum.setText(cardEntity.getStrCardNo());
            // If the box was unchecked, checking it fires any listener already set through
            // setCardCheckListener. That makes the order of the two calls matter.
            getCheckCard().setChecked(true);
        } else {
            // A null card only hides the row. The checkbox keeps its previous state, and
            // getPetCardEntity then returns null.
            cardSelectItem.setVisibility(GONE);
        }
    }

    public PetCardEntity getPetCardEntity() {
        return cardEntity;
    }

    public void setCardCheckListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        if (checkCard != null) {
            checkCard.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }
}
