/*
 * Lists the vip cards passed in under "cardList" and keeps exactly one of them selected, starting
 * with the first. Tapping an item moves the check mark to that item. The bind button returns the
 * selected card number, plus a token if the launching intent carried one, with result code 0 and
 * then closes the page. SMSActivity reads that result in its onActivityResult.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.zpage.login.adapter.CardListAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class VipCardBindActivity extends BaseActivity {

    private ArrayList<VipCardBean> cardList;
    private CardListAdapter cardAdapter;
    /**
     * Always points at the card whose check flag is set, or is null when no list was passed.
     */
    private VipCardBean selectedCard;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;

    @BindView(R.id.bt_card_bind)
    Button bt_card_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_card_bind, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("会员卡绑定管理");
        // The list can be null or empty; in that case nothing is preselected and the bind button
        // only shows a toast.
        cardList=getIntent().getParcelableArrayListExtra("cardList");
        // The launch from SMSActivity sets no token, so this is null on that path.
        String token=getIntent().getStringExtra("token");
        if (cardList != null && cardList.size() > 0) {
            cardList.get(0).setCheck(true);
            selectedCard = cardList.get(0);
        }
        cardAdapter = new CardListAdapter(R.layout.item_bind_vip_card);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCardList.setLayoutManager(layoutManager);
        rvCardList.setAdapter(cardAdapter);
        cardAdapter.setNewData(cardList);
        cardAdapter.setOnItemClickListener(this::onCardItemClick);
        bt_card_bind.setOnClickListener(view -> submitBind(token,view));

    }

    /**
     * Makes the selection single: the tapped position is checked, every other card is unchecked,
     * and the whole list is redrawn.
     */
    private void onCardItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedCard = cardList.get(position);
        for (int i = 0; i < cardList.size(); i++) {
            if (position == i) {
                cardList.get(i).setCheck(true);
            } else {
                cardList.get(i).setCheck(false);
            }
        }
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Result code 0 is the value SMSActivity checks; a token is added to the result only when one
     * was passed in.
     */
    private void submitBind(String token,View view){
       if (selectedCard==null){
           showToast("请选择会员卡");
       }else {
           Intent intent=new Intent();
           intent.putExtra("cardNo",selectedCard.getCardNo());
           if (token!=null){
               intent.putExtra("token",token);
           }
           setResult(0,intent);
           finishAnimation();
       }
    }

    @Override
    public void initData() {
        super.initData();
    }

}
