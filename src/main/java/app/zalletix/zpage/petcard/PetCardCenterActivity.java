/*
 * Shows the signed-in user's stored-value cards in two lists: cards whose status equals the
 * literal normal-status string, and all the others. initView creates the presenter and both
 * adapters, and initData asks the presenter to load cards. The presenter answers through
 * onCardsLoaded, onUnbindSuccess and onError. Tapping a card in the upper list opens its trade
 * details. Its unbind button opens a confirmation dialog whose confirm action sends an unbind
 * request, and a successful unbind reloads the list; EventBus event code 7 also triggers a reload.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.event.EventMessage;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.petcard.contract.PetCardListContract;
import app.zalletix.zpage.petcard.adapter.CardInfoAdapter;
import app.zalletix.zpage.petcard.dialog.UnbindCardDialog;
import app.zalletix.zpage.petcard.presenter.PetCardCenterPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PetCardCenterActivity extends BaseActivity implements PetCardListContract.PetCardListView {

    @BindView(R.id.rv_card_list_useful)
    RecyclerView rvCardListUseful;
    @BindView(R.id.rv_card_list_useless)
    RecyclerView rvCardListUseless;
    @BindView(R.id.btn_unfold)
    TextView btnUnfold;
    @BindView(R.id.btn_bind_petcard)
    Button btnBindPetcard;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CardInfoAdapter usefulAdapter;
    private CardInfoAdapter uselessAdapter;
    /**
     * Starts true, so the first tap on the unfold button hides the lower list and switches the
     * arrow to icon_ca_up.
     */
    private boolean expanded = true;
    /**
     * Created only in initView, which is why every later call site checks it for null.
     */
    private PetCardCenterPresenter presenter;


    public static void start(Context context) {
        Intent intent = new Intent(context, PetCardCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title bar layout to the base class overload.
        onCreate(savedInstanceState, R.layout.activity_petcardcenter, R.layout.title_default);
        // 注册EventBus
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("储值卡中心");
        presenter = new PetCardCenterPresenter(this);

        LinearLayoutManager usefulLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCardListUseful.setLayoutManager(usefulLayoutManager);
        usefulAdapter = new CardInfoAdapter(this, null);
        rvCardListUseful.setAdapter(usefulAdapter);
        usefulAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current list, which setNewData replaces on every
                // load, so it always refers to the latest usable cards.
                PetCardEntity bean = (PetCardEntity) usefulAdapter.getData().get(position);
                CardTradeDetailActivity.start(PetCardCenterActivity.this, bean.getStrCardNo());
            }
        });
        usefulAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is the list held at click time; the confirm callback reads the card number
                // from it again when the user confirms.
                List<PetCardEntity> data = adapter.getData();
                UnbindCardDialog dialog = new UnbindCardDialog(PetCardCenterActivity.this, data.get(position).getStrCardNo());
                // Showing before setting the listener works because the dialog reads its listener
                // only when the unbind button is tapped.
                dialog.show();
                dialog.setListener(new UnbindCardDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The dialog does not dismiss itself on confirm, so this callback closes
                        // it before starting the request.
                        dialog.dismiss();
                        // The unbind request carries the phone number from the current session's
                        // customer info together with the card number.
                        String phone = UserSessionManager.getInstance().getCustomerInfo().getPhone();
                        presenter.requestCardAction(PetCardCenterActivity.this, data.get(position).getStrCardNo(), phone);
                    }
                });
            }
        });


        // The lower list gets no click listeners, so tapping a disabled card or its unbind button
        // does nothing.
        LinearLayoutManager uselessLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCardListUseless.setLayoutManager(uselessLayoutManager);
        uselessAdapter = new CardInfoAdapter(this, null);
        rvCardListUseless.setAdapter(uselessAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        if (presenter != null) {
            presenter.loadPetCards(this);
        }
    }

    @OnClick({R.id.btn_unfold, R.id.btn_bind_petcard, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unfold:
                toggleUselessList();
                break;
            case R.id.btn_bind_petcard:
                BindPetCardActivity.start(this);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void toggleUselessList() {
        expanded = !expanded;
        rvCardListUseless.setVisibility(expanded ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(expanded ? R.drawable.icon_ca_down : R.drawable.icon_ca_up);
        // setCompoundDrawables draws only drawables with bounds, so bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnUnfold.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onCardsLoaded(List<PetCardEntity> cards) {
        // An empty result calls finishAnimation, the same call the back button makes; the code
        // below still runs and gives both adapters empty lists.
        if (cards.isEmpty()) {
            finishAnimation();
        }
        List<PetCardEntity> useful = new ArrayList<>();
        List<PetCardEntity> useless = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            PetCardEntity bean = cards.get(i);
            // Equality is checked on the literal, so a null status counts as disabled. For
            // example, a card with the normal status goes to the upper list unchanged, and any
            // other status gets item type 1 and goes to the lower list.
            if (!"正常".equals(bean.getStrStatus())) {
                bean.setItemType(1);
                useless.add(bean);
            } else {
                useful.add(bean);
            }
        }
        usefulAdapter.setNewData(useful);

        // The unfold button and the lower list are made visible only when at least one disabled
        // card came back.
        if (useless.size() != 0) {
            btnUnfold.setVisibility(View.VISIBLE);
            rvCardListUseless.setVisibility(View.VISIBLE);
        }
        uselessAdapter.setNewData(useless);
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils2.getInstance().showToastDelayed("解绑成功");
        if (presenter != null) {
            presenter.loadPetCards(this);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        ToastUtils2.getInstance().showToastDelayed(msg);
    }

    /**
     * MAIN delivery runs the reload on the UI thread, where the presenter callbacks update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        // event code 7 reloads the card list
        if (eventMessage.getCode() == 7) {
            if (presenter != null) {
                presenter.loadPetCards(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus holds no reference to this activity
        // after it is destroyed.
        super.onDestroy();
        // 反注册EventBus
        EventBusManager.getInstance().unregister(this);
    }
}
