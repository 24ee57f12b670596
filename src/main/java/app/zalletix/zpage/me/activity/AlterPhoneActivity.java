/*
 * Hosts the change-phone-number flow, made of a top indicator and two step views under an identity
 * verification title. initView gives step one itself, step two and the top view. It gives step two
 * the normal and finished containers and the title, so the steps switch what is shown. It also
 * colours part of the service text. Separate handlers contact service, return to the me page, or
 * just close the screen.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.ServiceChatHelper;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;
import app.draleria.bussinessutils.utils.SpannableStringUtil;

import butterknife.BindView;

/**
 * 修改手机号
 */

public class AlterPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_me)
    TextView tvMe;

    @BindView(R.id.tv_store_service)
    TextView tvService;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_alter_finish)
    LinearLayout llFinish;

    @BindView(R.id.ll_aleter_normal)
    LinearLayout llNormal;

    @BindView(R.id.atl_alter_top)
    AlterTopLayout top;

    @BindView(R.id.asol_alter_step_one)
    AlterStepOneLayout step1;

    @BindView(R.id.asol_alter_step_two)
    AlterStepTwoLayout step2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_alter_phone, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("身份验证");
        step1.setup(this, step1, step2, top);
        step2.setup(this, llNormal, llFinish, tvTitle);
        // Colours the text from index 11 to three characters before its end; for example, a
        // 20-character text gets the range 11 to 17.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(
                tvService.getText().toString(), getResources().getColor(R.color.main_color), 11, tvService.getText().toString().length() - 3);
        tvService.setText(spannableStringBuilder);

        tvMe.setOnClickListener(this::onMeClicked);
    }

    public void onService(View view) {
        ServiceChatHelper.getInstance().contactService(this);

    }

    /**
     * Opens the me page before closing this screen, whereas tvMe only closes it.
     */
    public void onBackMe(View view) {
        Navigator.startMe(this);
        finishAnimation();
    }

    private void onMeClicked(View view) {
        finishAnimation();
    }
}
