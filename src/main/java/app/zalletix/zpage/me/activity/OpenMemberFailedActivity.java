/*
 * Shows a result page titled with the pay_result_unknown string and routes its three controls:
 * open the home screen through Navigator, close this page with the finish animation, or start a
 * customer service chat through ServiceChatHelper.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.util.Navigator;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;

import butterknife.BindView;
import butterknife.OnClick;

public class OpenMemberFailedActivity extends BaseActivity {
  @BindView(R.id.btn_wander_around)
  Button btnWanderAround;
  @BindView(R.id.ibt_back)
  ImageButton ibtBack;

  @BindView(R.id.tv_contact_server)
  TextView tvContactServer;
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tv_failed)
  TextView tvFailed;
  @BindView(R.id.tv_to_see)
  TextView tvToSee;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_open_member_failed, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tvTitle.setText(getString(R.string.pay_result_unknown));
  }

  @OnClick({R.id.btn_wander_around, R.id.ibt_back, R.id.tv_contact_server})
  public void onClick(View view) {
    // Only the three ids bound above reach this switch, and the default branch does nothing.
    switch (view.getId()) {

      case R.id.btn_wander_around:
        Navigator.startHome(this);
        break;
      case R.id.ibt_back:
        finishAnimation();
        break;
      case R.id.tv_contact_server:
        ServiceChatHelper.getInstance().contactService(this);
        break;
      default:
        break;
    }
  }

  /**
   * Gives the default back behaviour, while the title bar back button closes the page through
   * finishAnimation instead.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
}
