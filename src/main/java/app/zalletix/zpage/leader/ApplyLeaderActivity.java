/*
 * Form screen for applying to the leader role, role id 2. It fills in the phone from the session's
 * customer info. The store is picked in ChooseReachListActivity and comes back as an activity
 * result, and gender comes from a two-item picker. On submit it checks the fields in a fixed
 * order, then sends a LeaderModule through LeaderPresenter. initData creates the presenter and
 * requests the role's image, which arrives through showImage. A successful submission opens
 * ApplyResultActivity with a pending status and closes this screen.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.ConstantsN;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LeaderModule;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.util.ToastUtils2;
import app.draleria.bussinessutils.utils.PatternUtil;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class ApplyLeaderActivity extends BaseActivity implements LeaderContract.LeaderView{

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_apply)
    Button btn_apply;

    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    @BindView(R.id.tv_store)
    TextView tv_store;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    private LeaderPresenter presenter;

    /**
     * Set only by onActivityResult when a store comes back; it is null until then, and checkInput
     * blocks submission while it is.
     */
    private ReachListVo.ListBean selectedStore;//选中的门店

    public static void start(Context context){
        Intent intent = new Intent(context,ApplyLeaderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_applyleader, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请成为团长");
        tv_store.setOnClickListener(v -> onStoreClick(v));
        tv_sex.setOnClickListener(v -> onSexClick(v));

        //手机号
        LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
        // The apply button's listener captures this same customerInfoBean, so the customer id sent
        // is the one read when the view was built.
        et_phone.setText(customerInfoBean.getPhone());

        //申请按钮
        btn_apply.setOnClickListener(v->submitApply(customerInfoBean,v));



    }

    private void onStoreClick(View v) {
        ChooseReachListActivity.start(this);
    }

    private void onSexClick(View v) {
        showSexPicker();
    }

    private void submitApply(LoginResult.CustomerInfoBean customerInfoBean, View v) {
        // The event is recorded on every tap, before validation, so failed attempts are counted
        // too.
        BuriedPointManager.getInstance().onEvent(this,"application form_apply now");
        if (checkInput()){
            LeaderModule leaderModule = new LeaderModule();
            // selectedStore is non-null here because checkInput returned true.
            leaderModule.setStoreId(selectedStore.getStoreId());
            leaderModule.setStoreName(selectedStore.getStoreName());
            leaderModule.setStoreNo(selectedStore.getStoreNo());
            leaderModule.setChannelId(this.getResources().getString(R.string.easy_channel_id));
            leaderModule.setChannelNo(this.getResources().getString(R.string.easy_channel_no));
            leaderModule.setRoleId(2);//2 代表团长
            leaderModule.setRoleName("团长");
            leaderModule.setPayment(0);
            leaderModule.setCustomerId(customerInfoBean.getCustomerId());
            leaderModule.setCustomerName(et_name.getText().toString());
            // checkInput has already limited the text to the two picker options, so "男" maps to 1
            // and "女" to 2.
            leaderModule.setGender(tv_sex.getText().toString().equals("男")? 1:2);
            leaderModule.setIdCardNo(et_idcard.getText().toString());
            leaderModule.setPhone(et_phone.getText().toString());
            // The activity is passed on to the presenter's ErrorHandlingSubscriber.
            presenter.submitApply(leaderModule,this);


        }
    }


    private void showSexPicker() {
        final List<String> options1Items = new ArrayList<>();
        options1Items.add("男");
        options1Items.add("女");
        // Only one option level is set, so options1 is the chosen index (0 or 1) and the other two
        // arguments are ignored.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            onSexSelected(options1Items,options1, option2, options3, v);
        }).build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    private void onSexSelected(List<String> options1Items,int options1, int option2, int options3, View v) {
        String tx = options1Items.get(options1);
        tv_sex.setText(tx);
        tv_sex.setTextColor(getResources().getColor(R.color.tv_color_black));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match the ones ChooseReachListActivity uses; any other request or result
        // code leaves the previous store untouched.
        if (requestCode == ConstantsN.REQUEST_CHOOSE_REACH && resultCode == ConstantsN.RESULT_CHOOSE_REACH){
            // The "reachVo" key must match the one ChooseReachListActivity.onStoreItemClick puts
            // in the result bundle.
            ReachListVo.ListBean listBean = (ReachListVo.ListBean)data.getSerializableExtra("reachVo");
            tv_store.setText(listBean.getStoreName());
            tv_store.setTextColor(getResources().getColor(R.color.tv_color_black));
            selectedStore = listBean;

        }
    }

    /**
     * Checks run in a fixed order: name, phone, ID card presence, ID card format, gender, then
     * store. The first failure shows one toast and returns false. Example: an empty name with no
     * store selected reports only the missing name.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(et_name.getText().toString())){
            ToastUtils2.getInstance().showToastDelayed("请输入姓名");
            return false;
        }

        if (TextUtils.isEmpty(et_phone.getText().toString())){
            ToastUtils2.getInstance().showToastDelayed("请输入手机号");
            return false;
        }

        if (TextUtils.isEmpty(et_idcard.getText().toString())){
            ToastUtils2.getInstance().showToastDelayed("请输入身份证号");
            return false;
        }
        if (!PatternUtil.isIdCardNum(et_idcard.getText().toString())){
            ToastUtils2.getInstance().showToastDelayed("请输入正确的身份证号");
            return false;
        }

        // Gender passes only when the text is exactly one of the picker's two options.
        if (!tv_sex.getText().toString().equals("男") && !tv_sex.getText().toString().equals("女")){
            ToastUtils2.getInstance().showToastDelayed("请选择性别");
            return false;
        }

        if (selectedStore == null){
            ToastUtils2.getInstance().showToastDelayed("请选择门店");
            return false;
        }

        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // submitApply uses this presenter, so initData must run before the apply button is used.
        // The role config request below passes role id "2", matching setRoleId(2) on submit.
        presenter = new LeaderPresenter(this);
        //获取图片
        presenter.loadRoleConfig(this.getResources().getString(R.string.easy_channel_id),"2");// 2为团长

    }

    @Override
    public void onApplySuccess(String model) {
        //跳转申请结果页面
        ApplyResultActivity.start(this,"审核中","团长信息正在审核中，请耐心等待");
        // Finishing removes the form, so backing out of the result page does not return to a stale
        // copy of it.
        finishAnimation();
    }

    @Override
    public void showImage(String imgs) {
        GlideImageLoader.loadDefaultImage(this,imgs,iv_image);
    }
}
