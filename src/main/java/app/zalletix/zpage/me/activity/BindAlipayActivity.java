/*
 * Collects an Alipay account and real name, prefilled from the values saved in UserPrefs. Submit
 * checks that both fields are non-empty, then asks for confirmation in a HintDialog. On confirm,
 * it saves both values back to UserPrefs, returns them to the caller as "alipayAccount" and
 * "alipayName" with result code 101, and closes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.dialog.HintDialog;

import butterknife.BindView;

public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_realName)
    EditText et_realName;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bind_alipay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("填写支付宝信息");
        // Only non-empty saved values are copied into the fields, so an unsaved field keeps its
        // layout hint.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getAlipayAccount())) {
            et_account.setText(UserPrefs.getInstance().getAlipayAccount());
        }
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getAlipayName())) {
            et_realName.setText(UserPrefs.getInstance().getAlipayName());
        }
        btn_submit.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        // The dialog opens only after both fields pass validation.
        if(validateInput()){
            showConfirmDialog();
        }
    }

    private void saveAlipayInfo() {
        UserPrefs.getInstance().setAlipayAccount(et_account.getText().toString());
        UserPrefs.getInstance().setAlipayName(et_realName.getText().toString());
    }

    private boolean validateInput() {
        // The account is checked before the name, and only the first failure is shown as a toast.
        if (TextUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入支付宝账号");
            return false;
        }
        if (TextUtils.isEmpty(et_realName.getText().toString())) {
            ToastUtils2.getInstance().showToastDelayed("请输入支付宝姓名");
            return false;
        }
        return true;
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void showConfirmDialog() {
        // The prompt repeats the typed account after "是否转入", so the user confirms the exact text
        // that will be saved.
        String confirmHintStr = "是否转入" + et_account.getText().toString();
        HintDialog dialog = DialogFactory.getInstance().createHintDialog(this, confirmHintStr, "", "取消", "确认", null);
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
                // Cancel only closes the dialog and leaves the form as it was.
                dialog.dismiss();
            }
            @Override
            public void onRightClick() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("alipayAccount", et_account.getText().toString());
                intent.putExtra("alipayName", et_realName.getText().toString());
                // The values are saved before the result is set, so the next time the form opens
                // it is prefilled with them.
                saveAlipayInfo();
                // The caller tells this result apart by code 101 and reads the two extras above.
                setResult(101, intent);
                finishAnimation();
            }

            @Override
            public void onCenterClick() {
            }
        });
        dialog.show();
    }
}
