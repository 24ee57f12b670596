/*
 * Collects the carrier and tracking number for a returned-goods parcel and submits them. The
 * carrier arrives from SelectByExpressActivity through onActivityResult into expressName; the
 * number is read from the EditText only when submit is tapped. Submit builds an OrderBackExpress
 * and passes it to OrderExpressUpdatePresenter, which answers through the StatusView callbacks:
 * showStatus closes the screen with RESULT_OK, and onError only shows a toast. The presenter is
 * created in initData, so a submit tap depends on initData having run first.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.presenter.order.ExpressInfo;
import app.zalletix.presenter.order.OrderBackExpress;
import app.zalletix.presenter.order.OrderExpressUpdatePresenter;
import app.zalletix.presenter.order.StatusView;
import butterknife.BindView;
import butterknife.OnClick;

/**
 * Fills in or changes the parcel of goods sent back for a refund ("orderBackNo"): the carrier,
 * picked on SelectByExpressActivity, and the tracking number.
 */
public class ApplyEditReturnedGoodsActivity extends BaseActivity implements StatusView {

    /**
     * Request code that ties the picker's result to this screen; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int PICK_EXPRESS = 100;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_returned_goods_express)
    TextView tvExpress;
    @BindView(R.id.et_returned_goods_express_no)
    EditText etExpressNo;
    @BindView(R.id.btn_returned_goods_submit)
    Button btnSubmit;

    private OrderExpressUpdatePresenter presenter;
    /**
     * Carrier name from the picker; null until a pick succeeds, and submit is refused while it is
     * null or empty.
     */
    private String expressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_apply_edit_returned_goods, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("填写退货物流");
        presenter = new OrderExpressUpdatePresenter(this);
        // Adding the presenter as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(presenter);
    }

    @OnClick({R.id.ibt_back, R.id.tv_returned_goods_express, R.id.btn_returned_goods_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_returned_goods_express:
                startActivityForResult(new Intent(this, SelectByExpressActivity.class), PICK_EXPRESS);
                break;
            case R.id.btn_returned_goods_submit:
                // Trimmed, so an input of only spaces, such as "   ", becomes "" and triggers the
                // missing-number toast.
                String expressNo = etExpressNo.getText().toString().trim();
                // The carrier is checked before the number, so with both missing, only the carrier
                // prompt appears.
                if (TextUtils.isEmpty(expressName)) {
                    showToast("请选择物流公司");
                } else if (TextUtils.isEmpty(expressNo)) {
                    showToast("请输入物流单号");
                } else {
                    OrderBackExpress express = new OrderBackExpress();
                    // orderBackNo comes from the Intent that launched this screen and is read at
                    // submit time, not cached.
                    express.setOrderBackNo(getIntent().getStringExtra("orderBackNo"));
                    express.setPostNo(expressNo);
                    // The same tracking number goes into both postNo and the one ExpressInfo
                    // entry; singletonList yields a one-element list that cannot be changed.
                    express.setExpressInfos(Collections.singletonList(new ExpressInfo(expressName, expressNo)));
                    presenter.updateExpress(express);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing Intent leaves the previous carrier
        // and label unchanged.
        if (requestCode == PICK_EXPRESS && resultCode == RESULT_OK && data != null) {
            // The picker must return an ExpressBean under the key "expressBean"; if that extra is
            // absent the cast yields null, which is skipped below.
            ExpressBean bean = (ExpressBean) data.getSerializableExtra("expressBean");
            if (bean != null) {
                expressName = bean.getName();
                tvExpress.setText(expressName);
            }
        }
    }

    @Override
    public void showStatus(String status) {
        // An empty or null status falls back to a default success message; in both cases the
        // screen then closes.
        showToast(TextUtils.isEmpty(status) ? "提交成功" : status);
        // The result is set before finishing so it reaches the activity that started this one for
        // a result.
        setResult(RESULT_OK);
        finishAnimation();
    }

    @Override
    public void onError(String msg) {
        // An empty message shows nothing, and the screen stays open so the user can submit again.
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The presenter's loading callbacks are routed to BaseActivity's showLoading and
        // hintLoading helpers.
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }
}
