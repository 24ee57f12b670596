/*
 * Shows the user's bound bank cards. BankCardBindListPresenter loads them in initData, and they
 * come back through showBankCardList. When there is at least one card they fill a vertical list;
 * otherwise an add-card row is shown instead. The add row and the change button both open
 * BindBankCardActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.presenter.commission.BankCardBindListPresenter;
import app.zalletix.presenter.commission.BankCardBindListView;
import app.zalletix.zpage.me.adapter.BankCardListAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener,BankCardBindListView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_add_bankcard)
    RelativeLayout rl_add_bankcard;

    @BindView(R.id.rc_bankcard)
    RecyclerView rc_bankcard;

    private BankCardBindListPresenter presenter;
    private BankCardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bankcard_info, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        this.tv_title.setText("银行卡信息");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The layout manager is set here, once. The adapter is attached later in showBankCardList,
        // after the cards arrive.
        rc_bankcard.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new BankCardBindListPresenter(this);
        // The activity passes itself as the view, so the results come back in showBankCardList.
        presenter.loadBankCards(this);
    }

    @OnClick({R.id.btn_change_bankcard, R.id.rl_add_bankcard})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Adding a card and changing a card lead to the same form.
        if (i == R.id.btn_change_bankcard || i == R.id.rl_add_bankcard) {
            startActivity(new Intent(this, BindBankCardActivity.class),false);
        }
    }

    @Override
    public void showBankCardList(List<BankCardBindBeanRequest> data) {
        // A null or empty list shows the add row and hides the list. A non-empty list does the
        // reverse.
        if (data!=null&&data.size()>0) {
            // Each result creates a new adapter instead of updating the old one.
            adapter=new BankCardListAdapter(data);
            rc_bankcard.setAdapter(adapter);
            rl_add_bankcard.setVisibility(View.GONE);
            rc_bankcard.setVisibility(View.VISIBLE);
        }else{
            rl_add_bankcard.setVisibility(View.VISIBLE);
            rc_bankcard.setVisibility(View.GONE);
        }
    }
}
