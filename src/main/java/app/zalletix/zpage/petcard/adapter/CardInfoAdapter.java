/*
 * Binds stored-value card entities to list rows. Both item types use the same row layout, and only
 * the styling is chosen from getItemType. Type 0 gets the available decoration and dark
 * card-number and red balance colours with the status hidden. Any other type gets the disabled
 * decoration, grey text and a visible status label.
 */
package app.zalletix.zpage.petcard.adapter;

import android.content.Context;
import android.graphics.Color;

import app.zalletix.R;
import app.zalletix.entity.resulte.PetCardEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardInfoAdapter extends BaseMultiItemQuickAdapter {

    private Context context;

    /**
     * A null list is accepted, as the activity passes; the library then starts from an empty list
     * until setNewData is called.
     */
    public CardInfoAdapter(Context context, List<PetCardEntity> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_cardinfo_useful);
        addItemType(1, R.layout.item_cardinfo_useful);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PetCardEntity entity = (PetCardEntity) item;
        bindCard(helper, entity);
    }

    protected void bindCard(BaseViewHolder helper, PetCardEntity item) {
        // Registers the unbind button on every row, so the adapter's child-click listener (set
        // only on the upper list) receives it.
        helper.addOnClickListener(R.id.btn_unbind);

        // For example, a type 1 card shows "#b2b2b2" for both the card number and the balance,
        // plus its status text.
        helper.setText(R.id.tv_card_no, "卡号 " + item.getStrCardNo())
                .setText(R.id.tv_card_balance, "¥" + item.getDecDeposit())
                .setText(R.id.tv_card_validtime, "有效时间 " + item.getDtStartDate() + "至" + item.getDtEndDate())
                .setText(R.id.tv_card_createtime, "绑卡日期 " + item.getDtBindTime())
                .setText(R.id.tv_card_status, item.getStrStatus())
                .setImageResource(R.id.iv_line, item.getItemType() == 0 ? R.drawable.decorate_available_card_long : R.drawable.decorate_disabled_card_long)
                .setTextColor(R.id.tv_card_no, Color.parseColor(item.getItemType() == 0 ? "#222222" : "#b2b2b2"))
                .setTextColor(R.id.tv_card_balance, Color.parseColor(item.getItemType() == 0 ? "#f23d3d" : "#b2b2b2"))
                .setVisible(R.id.tv_card_status, item.getItemType() != 0);
    }
}
