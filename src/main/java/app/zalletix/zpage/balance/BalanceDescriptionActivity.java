/*
 * Shows a static balance description page with a fixed title; its only interaction is the back
 * button, which closes the page through the base class's finishing animation.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class BalanceDescriptionActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the description layout and the default title bar layout to the base class's setup.
        onCreate(savedInstanceState,R.layout.activity_balance_description, R.layout.title_default);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("余额说明");


    }


    @OnClick({ R.id.ibt_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

}
