/*
 * Shows the progress of one withdrawal application. start puts the applyId into the Intent;
 * initView reads it back and calls loadDetail, which fetches the application and fills the second
 * step of the layout according to its status. initData adds nothing beyond the base class.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.entity.resulte.WithDrawResultVo;

import butterknife.BindView;

/**
 * 提现详情页面
 *
 */

public class WithDrawRecordDetailActivity extends BaseActivity {


    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.tv_content2)
    TextView tvContent2;

    @BindView(R.id.tv_time2)
    TextView tvTime2;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_icon_bottom)
    ImageView ivIconBottom;

    /**
     * The "applyId" extra key is shared with initView, so the two must change together.
     */
    public static void start(Context context, int applyId) {
        Intent intent = new Intent(context, WithDrawRecordDetailActivity.class);
        intent.putExtra("applyId", applyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_withdraw_record_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现明细");
        // If the extra is missing, this falls back to 0, and that 0 is still sent to the API
        // unchanged.
        int modifyBill = getIntent().getIntExtra("applyId",0);
        loadDetail(modifyBill);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Only the apply time is set for every status. The second row's label, time and icon depend on
     * the status, and a status other than 1, 2 or 3 leaves them as the layout defines them.
     */
    private void loadDetail(int applyId) {//1 申请中 2 已成功  3 失败
        ApiServices.instance.getWithdrawApplyDetail(applyId).subscribe(new ActivityCallback<WithDrawResultVo>(this) {
            @Override
            public void onSuccess(WithDrawResultVo detailVo) {
                tvTime.setText(detailVo.getApplyTime());//申请时间

                switch (detailVo.getApplyStatus()) {
                    case 1:
                        tvContent2.setText("预计到账时间");
                        tvTime2.setText("预计7个工作日到账");
                        ivIconBottom.setImageResource(R.drawable.comm_fail);
                        break;
                    case 2:
                        // Only the success case recolours the connecting line with main_color,
                        // marking the second step as reached.
                        line2.setBackgroundColor(WithDrawRecordDetailActivity.this.getResources().getColor(R.color.main_color));
                        tvContent2.setText("提现申请成功");
                        tvTime2.setText(detailVo.getOperateTime());
                        ivIconBottom.setImageResource(R.drawable.comm_ok);
                        break;
                    case 3:
                        // On failure, the label shows the reason, and the operate time appears
                        // below it, as in the success case.
                        tvContent2.setText("失败原因: " + detailVo.getInvalidReason());
                        tvTime2.setText(detailVo.getOperateTime());
                        ivIconBottom.setImageResource(R.drawable.comm_fail);

                        break;
                }
            }
        });
    }
}
