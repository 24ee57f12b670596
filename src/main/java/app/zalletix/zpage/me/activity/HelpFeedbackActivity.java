/*
 * Help and feedback screen. The user types a message and submits it through FeedBackPresenter. On
 * success the text is cleared, and the user's feedback list is reloaded through
 * MyFeedBackPresenter. When that list arrives, the "my feedback" link is shown if there is at
 * least one entry. If a submission just succeeded, the app also navigates to the feedback list.
 * The feedbackSubmitted flag connects a successful submit to the next list result. The header's
 * right button opens a dialog that dials the service phone number.
 */
package app.zalletix.zpage.me.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.FeedBackModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MyFeedBackBean;
import app.zalletix.presenter.feedback.FeedBackPresenter;
import app.zalletix.presenter.feedback.FeedBackView;
import app.zalletix.presenter.feedback.MyFeedBackContract;
import app.zalletix.presenter.feedback.MyFeedBackPresenter;
import app.zalletix.util.Navigator;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener,FeedBackView , MyFeedBackContract.MyFeedBackListView{
    @BindView(R.id.et_help)
    EditText et_help;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.tv_my_feedback)
    TextView tv_my_feedback;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private FeedBackPresenter presenter;
    /**
     * Set only in onFeedBackSubmitted and read in showMyFeedBacks. It is cleared in onResume, in
     * onError and before manual navigation. Because it starts false, the load at startup only
     * toggles the link's visibility.
     */
    private boolean feedbackSubmitted = false;//反馈已提交标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_help_feedback,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("帮助与反馈");
        tv_rightBtn.setText("联系我们");
        tv_rightBtn.setVisibility(View.VISIBLE);
        // The button starts disabled, and the watcher below re-enables it while the text is
        // non-empty.
        btn_confirm.setEnabled(false);
        et_help.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (StringUtils.isEmpty(text)) {
                    btn_confirm.setEnabled(false);
                } else {
                    btn_confirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The submit presenter is tied to this activity's lifecycle. The list presenter created in
        // loadMyFeedback is not.
        presenter = new FeedBackPresenter(this);getLifecycle().addObserver(presenter);
        loadMyFeedback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen clears the flag, so a later list load will not open the
        // feedback list again on its own.
        feedbackSubmitted = false;
    }

    private void loadMyFeedback() {
        // A new presenter is made on every call. This local shadows the field of the same name.
        MyFeedBackPresenter presenter = new MyFeedBackPresenter(this);
        // The customer id is parsed from stored JSON on each call.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        presenter.loadFeedBacks(String.valueOf(customerInfoBean.getCustomerId()), 1);

    }

    @OnClick({R.id.btn_confirm, R.id.tv_rightBtn, R.id.tv_my_feedback})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                FeedBackModule feedBackModule = new FeedBackModule();
                // The text is sent exactly as typed, with no trimming.
                feedBackModule.setContent(et_help.getText().toString());
                presenter.submitFeedBack(feedBackModule);
                break;
            case R.id.tv_my_feedback:
                // Clearing the flag first stops an in-flight list result from opening the list a
                // second time.
                feedbackSubmitted = false;
                Navigator.startFeedBack(this);
                break;
            // This case matches only when the id from this R class equals the id of the bound
            // tv_rightBtn.
            case app.eldatix.wanjiahui.R.id.tv_rightBtn:
                showServiceDialog(this);
                break;
        }
    }

    /**
     * The loading callbacks are empty, so no loading indicator appears on this screen.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errorMessage) {
        // A reported error clears the flag, so a failed submit never leads to automatic
        // navigation.
        feedbackSubmitted =false;
    }

    @Override
    public void onFeedBackSubmitted() {
        ToastUtils.init().show("提交反馈成功");
        // Guards against the view having been cleared before the callback arrives.
        if(et_help != null){
            et_help.setText("");
        }
        feedbackSubmitted = true;
        loadMyFeedback();
    }

    @Override
    public void showMyFeedBacks(MyFeedBackBean myFeedBackBean) {
        // The link is only ever shown here. A total of zero leaves it in its current state.
        if(myFeedBackBean.getTotal() > 0){
            tv_my_feedback.setVisibility(View.VISIBLE);
        }

        // The flag is not cleared here. It stays set until onResume, onError or a manual link tap
        // clears it.
        if(feedbackSubmitted) {
            Navigator.startFeedBack(this);
        }
    }

    /**显示拨打客户电话对话框
     * @param mActivity	当前Activity
     */
    public static void showServiceDialog(final Activity mActivity){
        // Static so any Activity can show the dialog. Both the message text and the dialled number
        // use the same channel_phone string.
        String content="致电客服 "+ mActivity.getResources().getString(R.string.channel_phone);
        // In this dialog the left button cancels and the right button places the call. Each click
        // handler dismisses the dialog itself.
        final HintDialog dialog = DialogFactory.getInstance().createHintDialog(mActivity, content, "", "取消", "呼叫", null);
        dialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {

            @Override
            public void onRightClick() {
                //拨打电话
                dialog.dismiss();
                Navigator.dialPhone(mActivity, mActivity.getResources().getString(R.string.channel_phone));
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onCenterClick() {

            }
        });
        dialog.show();


    }
}
