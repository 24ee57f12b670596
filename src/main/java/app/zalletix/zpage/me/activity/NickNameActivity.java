/*
 * Lets the user edit a nickname and save it through NickNamePresenter, which reports back through
 * the NickNameView callbacks implemented here. Tapping save trims the input, rejects an empty
 * value with a toast, and otherwise sends a NickNameRequest. When the presenter returns a
 * non-empty message, the trimmed name goes into the result Intent under "nick_name" and the screen
 * closes. The presenter is added as a lifecycle observer and the input filters are applied in
 * initData, before any save can run.
 */
package app.zalletix.zpage.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.NicknameInputFilters;
import app.zalletix.presenter.person.NickNamePresenter;
import app.zalletix.presenter.person.NickNameRequest;
import app.zalletix.presenter.person.NickNameView;
import app.zalletix.zpage.me.view.NickEditText;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * 修改昵称配置
 */
public class NickNameActivity extends BaseActivity implements NickNameView {

  @BindView(R.id.ed_nick_name)
  NickEditText ed_nick_name;
  @BindView(R.id.tvSave)
  TextView tvSave;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  private NickNamePresenter presenter;
  /**
   * Set on each save tap and read later in onNickNameSaved, so the result carries the exact text
   * that was sent.
   */
  private String nickName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_nick_name, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tvTitle.setText("修改个人昵称");
    tvSave.setVisibility(View.VISIBLE);
    tvSave.setText("保存");
    tvSave.setTextColor(getResources().getColor(R.color.main_color));
  }

  @Override
  public void initData() {
    super.initData();
    presenter = new NickNamePresenter(this);
    getLifecycle().addObserver(presenter);
    NicknameInputFilters.applyNicknameFilters(ed_nick_name);
  }

  @OnTextChanged(R.id.ed_nick_name)
  public void afterTextChanged(Editable editable) {
    // Warns only when the length is exactly 10; text of any other length gives no toast.
    if (editable.length() == 10) {
      ToastUtils2.getInstance().showToastDelayed("最多只能输入10个字符");
    }
  }

  @OnClick({R.id.tvSave})
  public void OnClick(View v) {
    if (v.getId() == R.id.tvSave) {
      nickName = ed_nick_name.getText().toString().trim();
      if (StringUtils.isEmpty(nickName)) {
        ToastUtils2.getInstance().showToastDelayed("请输入昵称");
        return;
      } else {
        presenter.updateNickName(new NickNameRequest(nickName));
      }
    }
  }

  @Override
  public void onNickNameSaved(String data) {
    // An empty message counts as no success, so the screen stays open and no result is set.
    if (!TextUtils.isEmpty(data)) {
      ToastUtils.init().show(data);
      Intent intent = new Intent(NickNameActivity.this, PersonInfoActivity.class);
      intent.putExtra("nick_name", nickName);
      setResult(Activity.RESULT_OK, intent);
      finishAnimation();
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
    // Only hides the loading dialog; msg is not shown to the user.
    hintLoading();
  }
}
