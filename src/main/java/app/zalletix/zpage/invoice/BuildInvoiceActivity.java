/*
 * Collects invoice details for one order, checks them, and submits them through
 * BuildInvoicePresenter. initView reads the order number from the launching intent and restores
 * the last saved form from UserPrefs as JSON. Every edit to the seven text fields is copied into
 * the cached invoiceEntity, and a change of applicant type is written back to UserPrefs at once.
 * Tapping save runs validateInput, then a confirmation dialog, then requestSubmit, which builds
 * the request map from invoiceEntity rather than from the fields. onSubmitSuccess and
 * onSubmitFailure, the InvoiceSubmitView callbacks, both open InvoiceSuccessActivity with a
 * success flag and close this screen.
 */
package app.zalletix.zpage.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.BuildInvoiceEntity;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.view.customeview.dialog.InvoiceDialog;
import app.zalletix.view.customeview.dialog.InvoiceSubmitDialog;
import app.zalletix.zpage.invoice.contract.BuildInvoiceContract.InvoiceSubmitView;
import app.zalletix.zpage.invoice.prensenter.BuildInvoicePresenter;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 填写发票信息并提交
 */
public class BuildInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, InvoiceSubmitView {

    /**
     * Intent extra key shared by start() and initView; both must use the same key, or orderNo
     * arrives as null.
     */
    public static String orderNoExtra = "orderNo";

    @BindView(R.id.constraintBack)
    RelativeLayout constraintBack;
    @BindView(R.id.constraintBackAccount)
    RelativeLayout constraintBackAccount;

    @BindView(R.id.constraintAddress)
    RelativeLayout constraintAddress;

    /**
     * Holds the tax number input; onCheckedChanged shows it only for company invoices, together
     * with llNumber.
     */
    @BindView(R.id.constraintDiscern)
    RelativeLayout constraintDiscern;

    @BindView(R.id.edHead)
    EditText edHead;
    @BindView(R.id.edDiscern)
    EditText edDiscern;
    @BindView(R.id.edBack)
    EditText edBack;
    @BindView(R.id.edBackAccount)
    EditText edBackAccount;
    @BindView(R.id.edBackAddress)
    EditText edBackAddress;
    @BindView(R.id.edMail)
    EditText edMail;
    @BindView(R.id.edPhone)
    EditText edPhone;

    @BindView(R.id.radioCompany)
    RadioButton radioCompany;
    @BindView(R.id.radioPerson)
    RadioButton radioPerson;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.llNumber)
    LinearLayout llNumber;

    private BuildInvoicePresenter presenter;


    @BindView(R.id.tvClose)
    TextView tvClose;

    /**
     * Working copy of the form. If nothing was restored, afterTextChanged or onCheckedChanged
     * creates it on first use. requestSubmit reads from it, and it is saved to UserPrefs on a type
     * change and after a successful submit.
     */
    private BuildInvoiceEntity invoiceEntity;

    // 非必填项是否已展开
    private boolean isOpenOrClose = false;
    /**
     * Order being invoiced. It is taken from the intent in initView and sent both with the request
     * and to InvoiceSuccessActivity; it is null if the activity was launched without the extra.
     */
    private String orderNo;
    private InvoiceDialog invoiceDialog;
    private InvoiceSubmitDialog submitDialog;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ibtBack)
    ImageButton ibtBack;
    @BindView(R.id.ibt_back)
    ImageButton ibt_back;
    @BindView(R.id.tvRates)
    TextView tvRates;
    @BindView(R.id.tvInvoiceContent)
    TextView tvInvoiceContent;


    /**
     * Launches this screen for an order; the orderNo passed here is the only way the activity
     * learns which order to invoice.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, BuildInvoiceActivity.class);
        starter.putExtra(orderNoExtra, orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_build_invoice, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写发票信息");
        orderNo = getIntent().getStringExtra(orderNoExtra);
        // Each helper is created only if it is absent, so a repeated initView keeps the existing
        // dialogs and presenter.
        if (invoiceDialog == null) {
            invoiceDialog = new InvoiceDialog(this);
        }

        if (submitDialog == null) {
            submitDialog = new InvoiceSubmitDialog(this);
        }

        if (presenter == null) {
            presenter = new BuildInvoicePresenter(BuildInvoiceActivity.this);
        }

        // The listener is attached before the saved type is restored, so the setChecked calls
        // below run onCheckedChanged, which sets the tax number views' visibility and stores the
        // type.
        radioGroup.setOnCheckedChangeListener(this);
        String invoice = UserPrefs.getInstance().getInvoice();
        Gson gson = new Gson();
        // If nothing usable was saved, fromJson yields null and the form keeps its layout
        // defaults; the entity is then created on the first edit or type change.
        invoiceEntity = gson.fromJson(invoice, BuildInvoiceEntity.class);
        if (invoiceEntity != null) {
            // Type 1 means company; any other stored value, including 2, selects the personal
            // option.
            if (invoiceEntity.getInvoiceType() == 1) {
                radioCompany.setChecked(true);
            } else {
                radioPerson.setChecked(true);
            }
            if (!StringUtils.isEmpty(invoiceEntity.getHeadName())) {
                edHead.setText(invoiceEntity.getHeadName());
            }
            if (!StringUtils.isEmpty(invoiceEntity.getDenNumber())) {
                edDiscern.setText(invoiceEntity.getDenNumber());
            }
            if (!StringUtils.isEmpty(invoiceEntity.getBankName())) {
                edBack.setText(invoiceEntity.getBankName());
            }
            if (!StringUtils.isEmpty(invoiceEntity.getBankAccount())) {
                edBackAccount.setText(invoiceEntity.getBankAccount());
            }
            if (!StringUtils.isEmpty(invoiceEntity.getBankAddress())) {
                edBackAddress.setText(invoiceEntity.getBankAddress());
            }
            if (!StringUtils.isEmpty(invoiceEntity.getMail())) {
                edMail.setText(invoiceEntity.getMail());
            }

            if (!StringUtils.isEmpty(invoiceEntity.getPhone())) {
                edPhone.setText(invoiceEntity.getPhone());
            }
        }
        // Of the two back buttons, only ibtBack is shown, and it is the one wired to onClick with
        // the leave confirmation.
        ibt_back.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ibtBack, R.id.tvSave, R.id.constraintClose,R.id.tvClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtBack:
                // The isShowing guard stops a repeat tap from stacking a second dialog; the
                // confirm callback is set again before each show.
                if (!invoiceDialog.isShowing()) {
                    invoiceDialog.setCallback(new ResultCallback() {
                        @Override
                        public void onNext(Object result) {
                            super.onNext(result);

                            // The dialog reports confirmation through onNext; the result is cast
                            // to String but not otherwise used.
                            onReturnConfirmed((String) result);
                        }

                        private void onReturnConfirmed(String result) {
                            finish();
                            BuriedPointManager.getInstance().trackEvent(BuildInvoiceActivity.this, "flill in_return_pop up_confirm_click");
                        }
                    });
                    invoiceDialog.show();
                }
                // Logged on every back tap, whether or not the dialog was opened by it.
                BuriedPointManager.getInstance().trackEvent(this, "flill in_return_click");
                break;
            // validateInput returns true once it has shown an error toast, so the confirm dialog
            // opens only when every check passes.
            case R.id.tvSave:
                //提交发票
                if (!validateInput()) {
                    if (!submitDialog.isShowing()) {
                        // The dialog shows the raw field text, while the submit request uses the
                        // values cached in invoiceEntity; the two can differ, because cleared
                        // required fields are never written back to the entity.
                        submitDialog.setInvoiceInfo(edHead.getText().toString(), edDiscern.getText().toString(), edMail.getText().toString(), edPhone.getText().toString(), radioPerson.isChecked());
                        submitDialog.setCallback(new ResultCallback() {
                            @Override
                            public void onNext(Object result) {
                                super.onNext(result);
                                onSubmitConfirmed((String) result);
                            }

                            private void onSubmitConfirmed(String result) {
                                // requestSubmit repeats this null check; typing in the required
                                // fields normally creates the entity before this point.
                                if (invoiceEntity == null) {
                                    return;
                                }
                                requestSubmit();
                                BuriedPointManager.getInstance().trackEvent(BuildInvoiceActivity.this, "flill in_submit_confirm_click");
                            }
                        });
                        submitDialog.show();
                    }
                }
                // Logged for every save tap, including taps that fail validation.
                BuriedPointManager.getInstance().trackEvent(this, "flill in_submit_click");
                break;
            case R.id.tvClose:
            case R.id.constraintClose://收起/展开
                // isOpenOrClose starts false, so the first tap switches to the expanded state and
                // relabels the button for collapsing.
                if (!isOpenOrClose) {
                    isOpenOrClose = true;
                    tvClose.setText("收起非必填项");
                    tvClose.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(this, R.drawable.icon_recover_invoice), null);
                } else {
                    isOpenOrClose = false;
                    tvClose.setText("展开非必填项");
                    tvClose.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(this, R.drawable.icon_open_invoice), null);
                }
                // The three bank-detail rows follow the flag. Their values stay in the fields and
                // in invoiceEntity while hidden, and requestSubmit still sends them for company
                // invoices.
                constraintBack.setVisibility(isOpenOrClose ? View.VISIBLE : View.GONE);
                constraintBackAccount.setVisibility(isOpenOrClose ? View.VISIBLE : View.GONE);
                constraintAddress.setVisibility(isOpenOrClose ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 校验输入，有误时提示并返回 true
     */
    private boolean validateInput() {
        // Checks stop at the first failure, in this order: head, tax number, mail, phone.
        if (StringUtils.isEmpty(edHead.getText().toString())) {
            ToastUtils.init().show("请填写发票抬头");
            return true;
        }

        // The tax number is required only for company invoices, matching onCheckedChanged, which
        // hides it for personal ones.
        if (radioCompany.isChecked()) {
            if (StringUtils.isEmpty(edDiscern.getText().toString())) {
                ToastUtils.init().show("请填写纳税人识别号");
                return true;
            }

            // Only the length is tested. An entry of 15, 18 or 20 characters passes, while one of
            // 16 is rejected; the kind of characters is not examined here.
            int length = edDiscern.getText().toString().length();
            if (length != 15 && length != 18 && length != 20) {
                ToastUtils.init().show("纳税人识别号需为15、18、20位数字或字母");
                return true;
            }
        }

        // Mail and phone each test for emptiness before format, so an empty field gets its own
        // message rather than the format message.
        if (StringUtils.isEmpty(edMail.getText().toString())) {
            ToastUtils.init().show("请填写电子邮箱");
            return true;
        }

        if (!PatternUtil.isEmail(edMail.getText().toString())) {
            ToastUtils.init().show("请填写正确的电子邮箱");
            return true;
        }

        if (StringUtils.isEmpty(edPhone.getText().toString())) {
            ToastUtils.init().show("请填写联系电话");
            return true;
        }

        if (!PatternUtil.isMobileNO(edPhone.getText().toString())) {
            ToastUtils.init().show("请填写正确的联系电话");
            return true;
        }

        return false;
    }

    /**
     * Bound to all seven fields, so any edit copies the whole form into invoiceEntity, not just
     * the changed field; the Editable argument is ignored.
     */
    @OnTextChanged({R.id.edHead, R.id.edDiscern, R.id.edBack, R.id.edBackAccount, R.id.edBackAddress, R.id.edMail, R.id.edPhone})
    public void afterTextChanged(Editable editable) {
        if (invoiceEntity == null) {
            invoiceEntity = new BuildInvoiceEntity();
        }
        // Head and tax number are copied only when non-empty. By contrast, the bank fields below
        // are reset to null when the user clears them.
        if (!StringUtils.isEmpty(edHead.getText().toString())) {
            invoiceEntity.setHeadName(edHead.getText().toString());
        }

        if (!StringUtils.isEmpty(edDiscern.getText().toString())) {
            invoiceEntity.setDenNumber(edDiscern.getText().toString());
        }

        if (!StringUtils.isEmpty(edBack.getText().toString())) {
            invoiceEntity.setBankName(edBack.getText().toString());
        } else {
            invoiceEntity.setBankName(null);
        }

        if (!StringUtils.isEmpty(edBackAccount.getText().toString())) {
            invoiceEntity.setBankAccount(edBackAccount.getText().toString());
        } else {
            invoiceEntity.setBankAccount(null);
        }

        if (!StringUtils.isEmpty(edBackAddress.getText().toString())) {
            invoiceEntity.setBankAddress(edBackAddress.getText().toString());
        } else {
            invoiceEntity.setBankAddress(null);
        }

        if (!StringUtils.isEmpty(edMail.getText().toString())) {
            invoiceEntity.setMail(edMail.getText().toString());
        }

        // The phone is stored only once it also passes isMobileNO. While a new number is typed
        // digit by digit, the entity keeps the previous valid number until the new one becomes
        // valid.
        if (!StringUtils.isEmpty(edPhone.getText().toString()) && PatternUtil.isMobileNO(edPhone.getText().toString())) {
            invoiceEntity.setPhone(edPhone.getText().toString());
        }
    }


    /**
     * Runs when the user picks a type and also when initView restores the saved type. It writes
     * the whole entity, including text already copied in, to UserPrefs, so a type change persists
     * even if the form is never submitted.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (invoiceEntity == null) {
            invoiceEntity = new BuildInvoiceEntity();
        }

        // Other ids, such as -1 when the group is cleared, match neither case and change nothing
        // beyond creating the entity.
        switch (id) {
            case R.id.radioCompany: //公司
                invoiceEntity.setInvoiceType(1);
                UserPrefs.getInstance().setInvoice(new Gson().toJson(invoiceEntity));

                llNumber.setVisibility(View.VISIBLE);
                constraintDiscern.setVisibility(View.VISIBLE);

                BuriedPointManager.getInstance().trackEvent(this, "flill in_invioce_type_company");
                break;
            case R.id.radioPerson: //个人
                invoiceEntity.setInvoiceType(2);
                UserPrefs.getInstance().setInvoice(new Gson().toJson(invoiceEntity));


                llNumber.setVisibility(View.GONE);
                constraintDiscern.setVisibility(View.GONE);
                BuriedPointManager.getInstance().trackEvent(this, "flill in_invioce_type_personal");
                break;
        }
    }




    /**
     * 提交发票
     */
    private void requestSubmit() {
        if (invoiceEntity == null) {
            return;
        }
        HashMap<String, Object> dataMap = MapFactory.ofObjectMap();
        dataMap.put("orderNo", orderNo);
        dataMap.put("sourceName", getResources().getString(R.string.app_name));
        // Sends the numeric type held by the entity, which onCheckedChanged sets to 1 for company
        // or 2 for person.
        dataMap.put("invoiceApplicantType", invoiceEntity.getInvoiceType());
        dataMap.put("invoiceTitle", invoiceEntity.getHeadName());
        // Tax number and bank details are added only for company invoices. A personal request
        // therefore carries none of these keys, even if the entity still holds them from an
        // earlier company entry. Bank values are null when the user cleared them.
        if (radioCompany.isChecked()) {
            dataMap.put("taxpayerId", invoiceEntity.getDenNumber());
            dataMap.put("accountName", invoiceEntity.getBankName());
            dataMap.put("accountNumber", invoiceEntity.getBankAccount());
            dataMap.put("accountAddressPhone", invoiceEntity.getBankAddress());
        }
        dataMap.put("applicationEmail", invoiceEntity.getMail());
        dataMap.put("applicationPhone", invoiceEntity.getPhone());

        presenter.submitInvoice(dataMap);
    }

    @Override
    public void onSubmitSuccess() {
        // Saving only on success means a later visit is pre-filled with details that went through
        // a submit.
        UserPrefs.getInstance().setInvoice(new Gson().toJson(invoiceEntity));
        InvoiceSuccessActivity.launch(BuildInvoiceActivity.this, true, orderNo);
        finish();
    }

    @Override
    public void onSubmitFailure(String errorMsg) {
        if (!StringUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        }
        // A failure still opens InvoiceSuccessActivity, with the flag false, and closes this
        // screen. The details are not saved here, apart from what onCheckedChanged already stored.
        InvoiceSuccessActivity.launch(BuildInvoiceActivity.this, false, orderNo);
        finish();
    }
}
