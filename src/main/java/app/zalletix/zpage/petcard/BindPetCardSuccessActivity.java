/*
 * Result screen shown after a card is bound. It starts a four-second countdown that shows the
 * remaining seconds and then opens the stored-value center and closes itself. The buttons go to
 * the center, back to the bind form, or just close. Any button closes the screen, and onDestroy
 * cancels the timer, so the automatic jump cannot fire a second time.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Bind to value storage result
 */
public class BindPetCardSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_tocenter)
    TextView btnTocenter;
    @BindView(R.id.btn_bind_again)
    TextView btnBindAgain;

    private CountDownTimer countDownTimer;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPetCardSuccessActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bindvaluecard_success, R.layout.title_default);

    }

    @OnClick({R.id.btn_tocenter, R.id.btn_bind_again, R.id.ibt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tocenter:
                PetCardCenterActivity.start(this);
                // Closing here lets onDestroy cancel the timer, so the timer does not open the
                // center a second time.
                finishAnimation();
                break;
            case R.id.btn_bind_again:
                BindPetCardActivity.start(this);
                finishAnimation();
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("绑卡结果");
        ivShare.setVisibility(View.GONE);

        // 4000 ms in total with one tick per 1000 ms. Integer division means a tick at 3998 ms
        // shows "3s".
        countDownTimer = new CountDownTimer(1000 * 4, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s后自动为您跳转到储值中心");
            }

            @Override
            public void onFinish() {
                PetCardCenterActivity.start(BindPetCardSuccessActivity.this);
                // Closes after opening the center so back skips this result screen.
                finishAnimation();
            }
        };

        countDownTimer.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the timer so onFinish cannot open the center after this screen is gone; the null
        // check covers the case where the timer was never created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
