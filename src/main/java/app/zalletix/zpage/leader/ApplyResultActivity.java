/*
 * Result page for a leader application, showing the status and message that start() passes as the
 * "status" and "msg" extras. Only the status text "审核失败" switches the icon to the failure image
 * and makes the reapply button visible. Reapplying records an event, opens a fresh application
 * form and closes this page.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

public class ApplyResultActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_again)
    Button btnAgain;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    public static void start(Context context,String status,String msg){
        Intent intent = new Intent(context,ApplyResultActivity.class);
        intent.putExtra("status",status);
        intent.putExtra("msg",msg);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_apply_result, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请成为团长");
        String status = getIntent().getStringExtra("status");
        String msg = getIntent().getStringExtra("msg");
        tvContent.setText(status);
        tvDesc.setText(msg);
        // The match is exact, so the pending status "审核中" sent after a submission leaves the
        // button and icon as the layout defines them.
        if (status.equals("审核失败")) {
            btnAgain.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.iv_apply_fail);
        }
        // The listener is attached whatever the status, but it takes effect only if the button is
        // shown.
        btnAgain.setOnClickListener(v -> onReapplyClick(v));
    }

    private void onReapplyClick(View v) {
        BuriedPointManager.getInstance().onEvent(this,"application status _reapply");
        ApplyLeaderActivity.start(this);
        finishAnimation();

    }
}
