/*
 * Shows and edits the customer's profile: avatar, nickname, birthday, address link and phone
 * number. initData builds the birthday picker and three presenters, all registered as lifecycle
 * observers, then loads the profile once through CustomersInfoPresenter, whose getCustomersInfo
 * callback fills every field. Avatar changes run as a chain: a photo result in onActivityResult is
 * uploaded by UploadPresenter, onImageUploaded keeps the returned url and passes it to
 * PhotoPresenter, and onAvatarSaved then draws that url. Nickname edits come back from
 * NickNameActivity under request code 100, and birthday picks go straight to BirthdayPresenter.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.presenter.person.BirthdayPresenter;
import app.zalletix.presenter.person.BirthdayRequest;
import app.zalletix.presenter.person.BirthdayView;
import app.zalletix.presenter.person.CustomerLogo;
import app.zalletix.presenter.person.PhotoPresenter;
import app.zalletix.presenter.person.PhotoView2;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.presenter.upload.ImageUploadView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.me.view.BirthdayPickerBuilder;
import app.zalletix.zpage.me.view.FilePathResolver;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.utils.CircleTransform;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonInfoActivity extends BaseActivity implements BirthdayView, PhotoView2, CustomersInfoView, ImageUploadView, EasyPermissions.PermissionCallbacks {

  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.iv_personal_details_activity_photo)
  ImageView iv_personal_details_activity_photo;
  @BindView(R.id.tv_personal_details_activity_nick_name)
  TextView tv_personal_details_activity_nick_name;
  @BindView(R.id.tv_personal_details_activity_birthday)
  TextView tv_personal_details_activity_birthday;
  @BindView(R.id.tv_personal_details_activity_address)
  TextView tv_personal_details_activity_address;
  private PhotoDialog photoDialog;
  private com.bigkoo.pickerview.view.TimePickerView birthdayPicker;
  private UploadPresenter uploadPresenter;
  private PhotoPresenter photoPresenter;
  private BirthdayPresenter birthdayPresenter;
  /**
   * Holds the last uploaded avatar url between onImageUploaded and onAvatarSaved, which loads it
   * into the avatar view.
   */
  private String url;
  @BindView(R.id.mPhone)
  TextView mPhone;
  /*手机号*/
  private String phone;
  @BindView(R.id.llAlter)
  LinearLayout llAlter;
  @BindView(R.id.ivShowPwd)
  ImageView ivShowPwd;

  public static void start(Context context) {
    Intent intent = new Intent(context, PersonInfoActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    onCreate(savedInstanceState, R.layout.activity_personal_details, R.layout.title_default);
  }

  @Override
  public void initView() {
    super.initView();
    tvTitle.setText("个人信息");
    // The phone change row appears only when the open_phone string resource is exactly "1".
    llAlter.setVisibility("1".equals(getString(R.string.open_phone)) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void initData() {
    super.initData();
    BirthdayPickerBuilder pickerBuilder = new BirthdayPickerBuilder();
    birthdayPicker = pickerBuilder.build(tv_personal_details_activity_birthday, this);
    uploadPresenter = new UploadPresenter(this, this);
    photoPresenter = new PhotoPresenter(this);
    birthdayPresenter = new BirthdayPresenter(this);
    getLifecycle().addObserver(uploadPresenter);
    getLifecycle().addObserver(photoPresenter);
    getLifecycle().addObserver(birthdayPresenter);
    // Only the first picker value is sent as the birthday; the second value is ignored.
    pickerBuilder.setOnClickListener((value1, value2) -> saveBirthday(value1, value2));
    CustomersInfoPresenter presenter = new CustomersInfoPresenter(this);
    // The profile is loaded only here, not on resume, so later edits reach the screen only through
    // the save callbacks and the code 100 result.
    presenter.loadCustomersInfo(this);
  }

  private void saveBirthday(String value1, String value2) {
    birthdayPresenter.updateBirthday(new BirthdayRequest(value1));
  }

  @OnClick({R.id.iv_personal_details_activity_photo, R.id.tv_personal_details_activity_nick_name, R.id.tv_personal_details_activity_birthday, R.id.tv_personal_details_activity_address, R.id.ibt_back, R.id.llAlter, R.id.iv_personal_activity_show_new})
  public void OnClick(View v) {
    switch (v.getId()) {
      case R.id.iv_personal_details_activity_photo:
        photoDialog = DialogFactory.getInstance().createPhotoDialog(this);
        photoDialog.show();
        BuriedPointManager.getInstance().trackEvent(this,"personal-info_avatar_click");
        break;
      case R.id.tv_personal_details_activity_nick_name:
        // Request code 100 must match the case in onActivityResult that reads the nick_name extra.
        startActivityForResult(new Intent(PersonInfoActivity.this, NickNameActivity.class), 100);
        BuriedPointManager.getInstance().trackEvent(this,"personal-info_name_click");
        break;
      case R.id.tv_personal_details_activity_birthday:
        birthdayPicker.show();
        HashMap<String, Object> buriedPointContent = MapFactory.ofObjectMap();
        // The tracked value is the birthday text shown before the picker changes it.
        buriedPointContent.put("生日年分", tv_personal_details_activity_birthday.getText().toString());
        BuriedPointManager.getInstance().trackEvent(this,"personal-info_birth_click", buriedPointContent);
        break;
      case R.id.tv_personal_details_activity_address:
        startActivity(new Intent(PersonInfoActivity.this, AddressManagementActivity.class));
        break;
      case R.id.ibt_back:
        finishAnimation();
        break;
      case R.id.llAlter:
        startActivity(new Intent(PersonInfoActivity.this, AlterPhoneActivity.class), true);
        break;
      case R.id.iv_personal_activity_show_new:
        // The toggle state lives in the view's tag: it is null on the first tap, which shows the
        // full number, then true for shown and false for masked, flipping on each tap.
        if (v.getTag() == null) {
          v.setTag(true);
          mPhone.setText(phone);
          ivShowPwd.setImageResource(R.drawable.show_pwd);
        } else {
          if ((boolean) v.getTag()) {
            v.setTag(false);
            mPhone.setText(maskPhone(phone));
            ivShowPwd.setImageResource(R.drawable.hide_pwd);
          } else {
            v.setTag(true);
            mPhone.setText(phone);
            ivShowPwd.setImageResource(R.drawable.show_pwd);
          }
        }
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Code 0 resolves the file path with help from photoDialog, while code 1 uses only the
      // returned data. For code 1, an empty path hides the loading dialog and uploads nothing.
      case 0:
        uploadPresenter.uploadImage(this, FilePathResolver.getInstance().resolvePhotoPath(this, photoDialog, data));
        break;
      case 1:
        if (StringUtils.isEmpty(FilePathResolver.getInstance().getPathFromResult(this, data))) {
          hintLoading();
          return;
        }
        uploadPresenter.uploadImage(this, FilePathResolver.getInstance().getPathFromResult(this, data));
        break;

      case 100:
        // data is null when NickNameActivity closes without setting a result, and the label then
        // keeps its old text.
        if (data != null) {
          String nickName = data.getStringExtra("nick_name");
          tv_personal_details_activity_nick_name.setText(nickName);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the references to the dialog and the picker; neither is dismissed here.
    if (photoDialog != null || birthdayPicker != null) {
      photoDialog = null;
      birthdayPicker = null;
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
    ToastUtils.init().show("相关权限获取成功");
  }

  @Override
  public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    ToastUtils.init().show("请同意相关权限，否则功能无法使用");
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
    // Only hides the loading dialog; msg is not displayed.
    hintLoading();
  }

  @Override
  public void onImageUploaded(String url) {
    // An empty url ends the chain, so the avatar is neither saved nor redrawn.
    if (!StringUtils.isEmpty(url)) {

      photoPresenter.updateAvatar(new CustomerLogo(url));
      this.url = url;
    }
  }

  @Override
  public void onAvatarSaved(String data) {
    // data is the server message shown as a toast; the image drawn is the url stored in
    // onImageUploaded, not data.
    if (!StringUtils.isEmpty(data)) {
      // The same placeholder drawable is used for both placeholder and error, so loading and failure show the
      // default avatar.
      Picasso.get()
          .load(String.valueOf(url))
          .transform(new CircleTransform())
          .placeholder(R.drawable.center_icon_moren_touxiang)
          .error(R.drawable.center_icon_moren_touxiang)
          .into(iv_personal_details_activity_photo);
      ToastUtils.init().show(data);
    }
  }

  @Override
  public void onBirthdaySaved(String data) {
    if (!StringUtils.isEmpty(data)) {
      ToastUtils.init().show(data);
    }
  }

  @Override
  public void getCustomersInfo(CustomersInfoResult result) {
    if (result == null) return;
    // Reads getCustomerVipInfoDto without a null check. An empty nickname falls back to showing
    // the phone number.
    if (!StringUtils.isEmpty(result.getCustomerVipInfoDto().getNickName())) {
      tv_personal_details_activity_nick_name.setText(result.getCustomerVipInfoDto().getNickName());
    } else {
      tv_personal_details_activity_nick_name.setText(result.getCustomerVipInfoDto().getPhone());
    }
    phone = result.getCustomerVipInfoDto().getPhone();
    // A missing or short phone number also triggers the format toast from maskPhone while the page
    // loads.
    mPhone.setText(maskPhone(phone));
    if (!StringUtils.isEmpty(result.getCustomerVipInfoDto().getAvatar())) {
      Picasso.get()
          .load(String.valueOf(result.getCustomerVipInfoDto().getAvatar()))
          .transform(new CircleTransform())
          .placeholder(R.drawable.center_icon_moren_touxiang)
          .error(R.drawable.center_icon_moren_touxiang)
          .into(iv_personal_details_activity_photo);
    } else {
      iv_personal_details_activity_photo.setImageResource(R.drawable.center_icon_moren_touxiang);
    }
    // The birthday text is set exactly as returned, with no formatting.
    tv_personal_details_activity_birthday.setText(result.getCustomerVipInfoDto().getBirthday());
  }


  /**
   * 电话号码*符格式
   */
  private String maskPhone(String phone) {
    // Keeps the first three characters, replaces positions 3 to 6 with four asterisks and keeps
    // the rest, so 13812345678 becomes 138****5678 and the 8-character 12345678 becomes 123****8.
    // An empty value, or one of 7 characters or fewer, shows a toast and is returned unchanged.
    if (!StringUtils.isEmpty(phone) && phone.length() > 7) {
      phone = phone.substring(0, 3) + "****" + phone.substring(7);
      return phone;
    }
    showToast("手机号格式不正确");
    return phone;
  }
}
