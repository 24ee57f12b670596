/*
 * Chat screen that shows a title taken from the launching intent and has two buttons. The store
 * button only shows a toast, and the phone button opens a confirm dialog before dialing the same
 * fixed number it displays. Views are bound with ButterKnife annotations, and onCreate hands the
 * content and title layouts to the BaseActivity overload.
 */
package app.zalletix.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.view.customeview.dialog.HintDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

@SuppressWarnings("all")
public class ConversationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,  R.layout.conversation,R.layout.title_im);
    }

    /**
     * The activity must be started with a data URI that carries a title query parameter; for
     * example "...?title=Shop" shows "Shop".
     */
    @Override
    public void initView() {
        super.initView();
        //显示intent传递的title
        tv_title.setText(getIntent().getData().getQueryParameter("title"));
    }

    @Override
    public void initData() {
        super.initData();

    }

    @OnClick({R.id.tv_conversation_activity_shop, R.id.tv_conversation_activity_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conversation_activity_shop:
                FToastUtils.init().show("跳转到门店");
                break;
            case R.id.tv_conversation_activity_phone:
                showDialog();
                break;
        }
    }

    /**
     * The left button only dismisses the dialog, and the right button dismisses it and then dials.
     * The centre callback does nothing.
     */
    private void showDialog() {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, "000-0000000", "", "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(ConversationActivity.this, "000-0000000");
            }
        });
        hintDialog.show();
    }
}
