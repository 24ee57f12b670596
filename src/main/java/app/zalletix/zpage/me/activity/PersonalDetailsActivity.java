/*
 * Shows the signed-in customer's profile and lets them change the avatar, nickname and birthday,
 * or log out. initData builds the presenters, and CustomersInfoPresenter's answer arrives in
 * getCustomersInfo, which fills the rows and keeps the full phone number for the show/hide toggle.
 * An avatar change runs in steps: PhotoDialog, then an image result in onActivityResult, then
 * UploadPresenter, then getUpload, which stores the url and asks PhotoPresenter to save it, then
 * onAvatarSaved, which draws that stored url. A date chosen in the picker goes straight to
 * BirthdayPresenter. Logout clears the login state and the cached location fields on App, then
 * restarts at the login screen.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.presenter.person.BirthdayRequest;
import app.zalletix.presenter.person.BirthdayPresenter;
import app.zalletix.presenter.person.BirthdayView;
import app.zalletix.presenter.person.CustomerLogo;
import app.zalletix.presenter.person.PhotoPresenter;
import app.zalletix.presenter.person.PhotoView2;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.presenter.upload.UploadView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.me.view.DateFormatUtils;
import app.zalletix.zpage.me.view.FilePathResolver;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.utils.CircleTransform;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.push.PushCenter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.android.buriedpoint.BuriedPointProxy;
import com.android.buriedpoint.MapFactory;
import com.bigkoo.pickerview.view.TimePickerView;
import com.squareup.picasso.Picasso;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view callback for the upload, avatar, birthday and customer-info presenters, and as
 * the permission callback, so the presenters report results through the overridden methods below.
 */
public class PersonalDetailsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, UploadView, PhotoView2, BirthdayView, CustomersInfoView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.tv_personal_details_activity_nick_name)
    TextView tv_personal_details_activity_nick_name;
    @BindView(R.id.iv_personal_details_activity_photo)
    ImageView iv_personal_details_activity_photo;
    @BindView(R.id.tv_personal_details_activity_manage)
    TextView tv_personal_details_activity_manage;
    @BindView(R.id.tv_personal_details_activity_brokerage)
    TextView tv_personal_details_activity_brokerage;
    @BindView(R.id.tv_personal_details_activity_birthday)
    TextView tv_personal_details_activity_birthday;
    @BindView(R.id.tv_personal_details_activity_address)
    TextView tv_personal_details_activity_address;
    @BindView(R.id.btn_personal_details_activity_exit)
    Button btn_personal_details_activity_exit;

    @BindView(R.id.tv_personal_details_activity_phone)
    TextView mPhone;

    @BindView(R.id.iv_personal_activity_show_new)
    ImageView ivShowPwd;

    /**
     * Built in initData by DateFormatUtils, which is handed the birthday TextView. It stays null
     * until then and is set back to null in onDestroy.
     */
    private TimePickerView mPvTime;
    /**
     * A new dialog is created on every avatar click. The camera branch of onActivityResult passes
     * this field to resolvePhotoPath, so it relies on the dialog that started the capture still
     * being held here.
     */
    private PhotoDialog mPhotoDialog;//修改头像
    private UploadPresenter mUploadPresenter;
    private PhotoPresenter mPhotoPresenter;
    private BirthdayPresenter mBirthdayPresenter;
    private CustomersInfoPresenter mCustomersInfoPresenter;
    /**
     * Set only in getUpload, when the upload returns a non-empty url. onAvatarSaved reads it to
     * redraw the avatar.
     */
    private String photo;//保存头像的url地址

    /**
     * The unmasked number from the latest getCustomersInfo. It is null until that callback runs,
     * and the show/hide toggle reads it.
     */
    private String mPhoneNumber;
    /**
     * Marks the nickname screen's result, keeping it apart from request codes 0 and 1, which
     * onActivityResult uses for image results.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_personal_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("个人信息");
        // the layout, shared with PersonInfoActivity, hides the rows only this screen handles
        tv_personal_details_activity_manage.setVisibility(View.VISIBLE);
        tv_personal_details_activity_brokerage.setVisibility(View.VISIBLE);
        btn_personal_details_activity_exit.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        DateFormatUtils dateFormatUtils = new DateFormatUtils();
        // The picker's selection listener is attached below with setOnClickListener, after the
        // picker itself is built here.
        mPvTime = dateFormatUtils.getDate(tv_personal_details_activity_birthday, this);
        //头像
        mUploadPresenter = new UploadPresenter(this, this);
        //更新头像
        mPhotoPresenter = new PhotoPresenter(this);
        //更新生日
        mBirthdayPresenter = new BirthdayPresenter(this);
        // Only the upload presenter is added to the base class's presenters list. The other three
        // are registered as lifecycle observers instead.
        presenters.add(mUploadPresenter);
        getLifecycle().addObserver(mPhotoPresenter);
        getLifecycle().addObserver(mBirthdayPresenter);

        // onBirthdaySaved only shows a toast, so this listener's own work is limited to sending
        // the chosen date to the server.
        dateFormatUtils.setOnClickListener((date, type) -> {
            mBirthdayPresenter.updateBirthday(new BirthdayRequest(date));
        });

        //获取个人头像、昵称、手机号
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);
        // The request is started before the presenter is added as a lifecycle observer. Its result
        // comes back through getCustomersInfo.
        mCustomersInfoPresenter.loadCustomersInfo(this);
        getLifecycle().addObserver(mCustomersInfoPresenter);
    }

    @OnClick({R.id.ibt_back, R.id.iv_personal_details_activity_photo, R.id.tv_personal_details_activity_nick_name,
            R.id.tv_personal_details_activity_birthday, R.id.tv_personal_details_activity_address,
            R.id.tv_personal_details_activity_manage, R.id.tv_personal_details_activity_brokerage,
            R.id.btn_personal_details_activity_exit, R.id.iv_personal_activity_show_new})
    public void OnClick(View v) {
        // One handler serves all nine bound ids and branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_personal_details_activity_photo://改变头像
                // The new dialog replaces any earlier reference, so onActivityResult works with
                // the most recently opened one.
                mPhotoDialog = DialogUtils.getInstance().getPhotoDialog(this);
                mPhotoDialog.show();
                BuriedPointProxy.getInstance().onEventCount("personal-info_avatar_click");
                ZhugeSDK.getInstance().track(this, "personal-info_avatar_click");
                break;
            case R.id.tv_personal_details_activity_nick_name:
                Intent intent = new Intent(this, NickNameActivity.class);
                // The nickname screen returns the new name in the "nick_name" extra, which
                // onActivityResult reads under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                BuriedPointProxy.getInstance().onEventCount("personal-info_name_click");
                ZhugeSDK.getInstance().track(this, "personal-info_name_click");
                break;
            case R.id.iv_personal_activity_show_new: {
                // The view's tag records whether the full number is shown. A null or false tag
                // means it is masked, so the tap reveals it and sets the tag to true. A true tag
                // re-masks it and sets false. Example: the first tap (null tag) shows the full
                // number, and a second tap (true) masks it again.
                if (v.getTag() == null) {
                    v.setTag(true);
                    mPhone.setText(mPhoneNumber);
                    ivShowPwd.setImageResource(R.drawable.show_pwd);
                } else {
                    if (!(boolean) v.getTag()) {
                        v.setTag(true);
                        mPhone.setText(mPhoneNumber);
                        ivShowPwd.setImageResource(R.drawable.show_pwd);
                    } else {
                        v.setTag(false);
                        mPhone.setText(dealPhone(mPhoneNumber));
                        ivShowPwd.setImageResource(R.drawable.hide_pwd);
                    }
                }
                break;
            }
            case R.id.tv_personal_details_activity_birthday:
                // mPvTime is non-null here, because initData sets it and only onDestroy clears it.
                mPvTime.show();
                BuriedPointProxy.getInstance().onEventCount("personal-info_birth_click");
                HashMap<String, Object> map = MapFactory.ofObjectMap();
                // The text recorded here is the birthday shown before the picker opens, not the
                // value the user is about to choose.
                map.put("生日年分", tv_personal_details_activity_birthday.getText().toString());
                ZhugeSDK.getInstance().track(this, "personal-info_birth_click", map);
                break;
            case R.id.tv_personal_details_activity_address://地址
                startActivity(new Intent(this, AddressManagementActivity.class));
                BuriedPointProxy.getInstance().onEventCount("personal-info_address_click");
                break;
            case R.id.tv_personal_details_activity_manage://密码管理
                startActivity(new Intent(this, PasswordManageActivity.class));
                BuriedPointProxy.getInstance().onEventCount("personal-info_pwd_click");
                ZhugeSDK.getInstance().track(this, "personal-info_pwd_click");
                break;
            case R.id.tv_personal_details_activity_brokerage://佣金
                startActivity(new Intent(this, BindBankCardActivity.class));
                break;
            case R.id.btn_personal_details_activity_exit://退出
                showHintDialog();
                BuriedPointProxy.getInstance().onEventCount("personal-info_logout_click");
                ZhugeSDK.getInstance().track(this, "personal-info_logout_click");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before logging out. The left button only dismisses the dialog, and the
     * right button runs the full logout.
     */
    private void showHintDialog() {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, "您确定退出登录！", "", "取消", "确认", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                // The login flag and LoginManager are cleared first. Then the App fields for city,
                // address and coordinates are reset to null or 0.0, so no location from the
                // previous account is left behind.
                Constants.cacheLoginStatus(false);
                LoginManager.getInstance().logout();
                App.getContext().cityName = null;
                App.getContext().addressId = null;
                App.getContext().address = null;
                App.getContext().customerCityType = null;
                App.getContext().customerLat = 0.0;
                App.getContext().customerLng = 0.0;
                App.getContext().addressBean = null;
                App.getContext().current_lng = 0.0;
                App.getContext().current_lat = 0.0;
                App.getContext().current_city_code = null;
                //关闭推送
                PushCenter pushCenter = new PushCenter(PersonalDetailsActivity.this);
                pushCenter.disablePush();
                Intent intent = new Intent(PersonalDetailsActivity.this, LoginActivity.class);
                startActivity(intent, true);
                // The main screen's remembered tab is reset to 0, so the next session opens on the
                // first tab.
                MainActivity.lastTabCurrent = 0;
                // The login screen is started before every tracked activity is finished. The chat
                // service logout runs last.
                AppManager.getAppManager().finishAllActivity();
                //小能客服退出登录
                CustomerServiceChatUtils.getInstance().utLogOut();
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never read. Each branch decides only from the request code and the
        // returned data.
        switch (requestCode) {
            case 0:
                //拍照结果回调
                mUploadPresenter.getUpload(this, FilePathResolver.getInstance().resolvePhotoPath(this,mPhotoDialog, data));
                break;
            case 1:
                //图片选择结果回调
                if (StringUtils.isEmpty(FilePathResolver.getInstance().getPathFromResult(this, data))) {
                    hintLoading();
                    break;
                }
                mUploadPresenter.getUpload(this, FilePathResolver.getInstance().getPathFromResult(this, data));
                break;
            case REQUEST_CODE:
                // If no data comes back, for example when the user returns without saving, the
                // current nickname stays.
                if (data != null) {
                    String nickName = data.getStringExtra("nick_name");
                    tv_personal_details_activity_nick_name.setText(nickName);
                }
                break;
            default:break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references are set to null whenever either one is non-null, so the end result is
        // the same as clearing both.
        if (mPhotoDialog != null || mPvTime != null) {
            mPhotoDialog = null;
            mPvTime = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only a toast is shown. The request code and the permission list are not used.
        FToastUtils.init().show("相关权限获取成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        FToastUtils.init().show("请同意相关权限，否则功能无法使用");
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
        // The error message is dropped. Only the loading indicator is hidden.
        hintLoading();
    }

    @Override
    public void getUpload(String msg) {
        // msg is the uploaded image url. When it is empty, the avatar is not saved and photo keeps
        // its earlier value.
        if (!StringUtils.isEmpty(msg)) {
            mPhotoPresenter.updateAvatar(new CustomerLogo(msg));
            // The uploaded url is kept here because onAvatarSaved only receives a message and
            // needs this url to redraw the avatar.
            photo = msg;
        }
    }

    @Override
    public void onAvatarSaved(String msg) {
        // msg here is the server's reply, shown as a toast. The image itself comes from the photo
        // field set in getUpload.
        if (!StringUtils.isEmpty(msg)) {
            Picasso.get().load(String.valueOf(photo)).transform(new CircleTransform()).placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang).into(iv_personal_details_activity_photo);
            FToastUtils.init().show(msg);
        }
    }

    @Override
    public void onBirthdaySaved(String msg) {
        // The birthday text is not touched here. Only a non-empty reply is shown.
        if (!StringUtils.isEmpty(msg)) {
            FToastUtils.init().show(msg);
        }
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult customersInfoResult) {
        if (customersInfoResult != null) {
            // When the nickname is empty, the phone number is shown in the nickname row instead.
            if (!StringUtils.isEmpty(customersInfoResult.getCustomerVipInfoDto().getNickName())) {
                tv_personal_details_activity_nick_name.setText(customersInfoResult.getCustomerVipInfoDto().getNickName());
            } else {
                tv_personal_details_activity_nick_name.setText(customersInfoResult.getCustomerVipInfoDto().getPhone());
            }
            mPhoneNumber = customersInfoResult.getCustomerVipInfoDto().getPhone();
            // The number is shown masked at first. The toggle's tag is still unset, so the first
            // tap shows the full number.
            mPhone.setText(dealPhone(mPhoneNumber));
            if (!StringUtils.isEmpty(customersInfoResult.getCustomerVipInfoDto().getAvatar())) {
                Picasso.get().load(String.valueOf(customersInfoResult.getCustomerVipInfoDto().getAvatar())).transform(new CircleTransform()).
                        placeholder(R.drawable.center_icon_moren_touxiang).error(R.drawable.center_icon_moren_touxiang).into(iv_personal_details_activity_photo);
            } else {
                iv_personal_details_activity_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
            }
            // The birthday string from the server is shown as it arrives, with no formatting.
            tv_personal_details_activity_birthday.setText(customersInfoResult.getCustomerVipInfoDto().getBirthday());
        }
    }

    /**
     * Masks the 4th to 7th characters. For example, "13812345678" becomes "138" + "****" + "5678".
     * An 8-character value such as "12345678" becomes "123****8". An empty value, or one of 7
     * characters or fewer, is returned unchanged after a toast.
     */
    private String dealPhone(String phone) {
        if (!StringUtils.isEmpty(phone) && phone.length() > 7) {
            // 隐藏第4到第7位
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            // The toast also appears during the first load whenever the profile has no phone
            // number, because getCustomersInfo calls this method.
            showToast("手机号格式不正确");
        }
        return phone;
    }
}
