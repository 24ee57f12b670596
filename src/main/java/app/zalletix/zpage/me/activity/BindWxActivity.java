/*
 * Collects a WeChat real name for a binding flow and returns it to the caller as an activity
 * result. initView pre-fills the account field from the stored WeChat name. The submit button runs
 * checkRealNameInput and, if it passes, showConfirmDialog. Only the dialog's confirm button
 * produces a result and closes the screen; cancelling just dismisses the dialog and sets no
 * result.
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

public class BindWxActivity extends BaseActivity {

  @BindView(R.id.et_account)
  EditText et_account;
  @BindView(R.id.et_realName)
  EditText et_realName;
  @BindView(R.id.btn_submit)
  Button btn_submit;
  @BindView(R.id.tv_title)
  TextView tv_title;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    onCreate(savedInstanceState, R.layout.activity_bind_wx, R.layout.title_default);

  }

  @Override
  public void initView() {
    super.initView();

    tv_title.setText("填写微信信息");
    // Pre-fill is skipped when the stored name is null or empty, so the field keeps its layout
    // text.
    if(!TextUtils.isEmpty(UserPrefs.getInstance().getWxName())) {
      et_account.setText(UserPrefs.getInstance().getWxName());
    }
    btn_submit.setOnClickListener(view -> submit(view));

  }

  private void submit(View view) {

    if(!checkRealNameInput()) {
      return;
    }
    //确认是否转入
    showConfirmDialog();

  }

  private boolean checkRealNameInput() {

    // Only an empty string fails this check; a name made only of spaces passes.
    if(TextUtils.isEmpty(et_realName.getText().toString())){
      ToastUtils2.getInstance().showToastDelayed("请输入微信真实姓名");
      return false;
    }
    return true;
  }

  @Override
  public void initData() {
    super.initData();

  }

  private void showConfirmDialog() {
    // The prompt shows the account field's current text.
    String hintTxt = "是否转入"+et_account.getText().toString();
    HintDialog dialog = DialogFactory.getInstance().createHintDialog(this, hintTxt, "", "取消", "确认", null);
    dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
      @Override
      public void onLeftClick() {
        dialog.dismiss();
      }

      @Override
      public void onRightClick() {
        dialog.dismiss();
        //返回微信账号和真实姓名
        Intent intent = new Intent();
        // The returned account is read from preferences, not from the account field shown in the
        // prompt. The name comes from the real-name field, and 102 is the result code the caller
        // receives.
        intent.putExtra("wxAccount", UserPrefs.getInstance().getWxAccount());
        intent.putExtra("wxName",et_realName.getText().toString());
        setResult(102, intent);
        finishAnimation();
      }

      @Override
      public void onCenterClick() {

      }
    });
    dialog.show();
  }
}
