/*
 * Lets the user create a delivery address or edit an existing one, then sends it to the server
 * through SaveAddressPresenter. initView reads the launch Intent to choose the mode and records it
 * in the title text. initData and the save click then compare that title against "修改收货地址" to
 * decide between load and update, or create. The area, coordinates and region names and codes live
 * in fields filled by the map picker result (request 88) or by showAddress, and the save click
 * copies them into an AddressRequest. ID card photos go through PhotoDialog, onActivityResult and
 * UploadPresenter, with cardSide deciding which of the two URL fields onImageUploaded fills. A
 * successful create returns the new deliveryId to the caller, after a store lookup when the
 * confirmOrder extra is set.
 */
package app.zalletix.zpage.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.commodity.AddressManager;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.StoreSelectListener;
import app.zalletix.presenter.address.AddressListPresenter;
import app.zalletix.presenter.address.AddressListView;
import app.zalletix.presenter.address.AddressRequest;
import app.zalletix.presenter.address.SaveAddressPresenter;
import app.zalletix.presenter.address.SaveAddressView;
import app.zalletix.presenter.upload.ImageUploadView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.address.location.AddressMapHelper;
import app.zalletix.zpage.me.view.FilePathResolver;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.PatternUtil;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

/**
 * 收货地址
 */
 public class BuildAddressActivity extends BaseActivity implements AddressListView, SaveAddressView, ImageUploadView {

    /**
     * Created in initData, which immediately relies on it to load an address in edit mode; it also
     * carries the create and update calls from the save click.
     */
    private SaveAddressPresenter saveAddressPresenter;
    /**
     * Used only in onSaveSuccess, to match the saved coordinates to a store when the screen was
     * opened with the confirmOrder extra.
     */
    private AddressListPresenter addressListPresenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_build_address_activity_name)
    EditText etName;//收货人
    @BindView(R.id.et_build_address_activity_phone)
    EditText etPhone;//电话
    @BindView(R.id.tv_build_address_activity_city)
    TextView tvCity;//省市区
    /**
     * Shows the chosen area; the save click treats empty text here as no area chosen, so it has to
     * be set wherever the area field is set.
     */
    @BindView(R.id.tv_build_address_activity_dis)
    TextView mDisTv;
    @BindView(R.id.et_build_address_activity_address)
    EditText etAddress;//详细地址


    @BindView(R.id.ck_build_address_activity_default)
    SwitchButton ckDefault;//是否默认地址
    /**
     * Uploads the photo path produced in onActivityResult; the resulting URL comes back through
     * onImageUploaded.
     */
    private UploadPresenter uploadPresenter;
    @BindView(R.id.ll_build_address_activity_c)
    LinearLayout mLinearLayout;
    @BindView(R.id.rb_build_address_activity_tag_home)
    RadioButton rb_home;
    @BindView(R.id.rb_build_address_activity_tag_company)
    RadioButton rb_company;
    @BindView(R.id.rb_build_address_activity_tag_school)
    RadioButton rb_school;
    @BindView(R.id.ed_build_address_activity_name)
    EditText ed_build_address_activity_name;
    @BindView(R.id.ed_build_address_activity_card)
    EditText ed_build_address_activity_card;
    @BindView(R.id.iv_build_address_activity_card_just)
    ImageView iv_build_address_activity_card_just;
    @BindView(R.id.iv_build_address_activity_card_reverse)
    ImageView iv_build_address_activity_card_reverse;
    @BindView(R.id.iv_build_address_activity_card_just_delete)
    ImageView iv_build_address_activity_card_just_delete;
    @BindView(R.id.iv_build_address_activity_card_reverse_delete)
    ImageView iv_build_address_activity_card_reverse_delete;
    @BindView(R.id.rg_build_address_activity_tag)
    RadioGroup rgTag;

    /**
     * Full address text from the map pick, from the App instance when mark == 1, or from a loaded
     * address; the save sends an empty string when it is null or empty.
     */
    private String address;
    /**
     * Area title shown in mDisTv and sent as the request's area; it is filled at the same points
     * as address.
     */
    private String area;
    /**
     * Coordinates sent with the request and, on the confirmOrder path, used for the store lookup;
     * they stay 0 until one of the sources sets them.
     */
    private double lat, lng;
    /**
     * Set only by the map pick (request 88) or by showAddress; until then they are null when
     * copied into the request.
     */
    private String province, provinceCode, city, cityCode, district, districtCode;
    /**
     * Value of the "id" extra; used to load the address and as the target of an update in edit
     * mode.
     */
    private String addressId;
    private PhotoDialog photoDialog;
    /**
     * Set by the tap on either card image before the photo dialog opens. onImageUploaded uses it
     * to pick the URL field to fill. The starting -1 matches neither case, so an upload that
     * arrives before any tap stores nothing.
     */
    private int cardSide = -1;//0-正面，1-反面
    /**
     * 身份证正面照片地址
     */
    private String idCardFrontUrl;
    /**
     * 身份证反面照片地址
     */
    private String idCardBackUrl;
    /**
     * Value of the "refreshCard" extra, or -1 when it is absent; 1 makes a non-order create post a
     * ShoppingCartEvent. It stays 0 in edit mode because initView returns before reading it.
     */
    private int refreshCard;
    private ShareResultToast resultToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the screen layout and the title layout to the BaseActivity overload.
        onCreate(savedInstanceState, R.layout.activity_build_address, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        // Together with the next line, lets the detail address wrap over several lines instead of
        // scrolling sideways.
        etAddress.setHorizontallyScrolling(false);
        etAddress.setSingleLine(false);
        Intent intent = getIntent();
        if (intent != null) {
            String extra = intent.getStringExtra("edit_address");
            addressId = intent.getStringExtra("id");
            // Edit mode returns here, so the mark and refreshCard extras are never read and the
            // title stays "修改收货地址", which the rest of the class tests for.
            if ("edit_address".equals(extra)) {
                tvTitle.setText("修改收货地址");
                return;
            }
            // mark == 1 seeds address, area and coordinates from fields on the App instance and
            // shows the area text, so the area check passes without a map pick.
            int mark = intent.getIntExtra("mark", -1);
            refreshCard = intent.getIntExtra("refreshCard", -1);
            if (mark == 1) {
                address = App.getInstance().areaCode;
                area = App.getInstance().userId;
                lat = App.getInstance().altitude;
                lng = App.getInstance().radius;
                mDisTv.setText(App.getInstance().userId);
            }
        }
        // Reached for every launch that is not an edit, including one with no Intent.
        tvTitle.setText("新建收货地址");
    }

    @Override
    public void initData() {
        super.initData();
        // The presenters must exist before any click or activity result, because OnClick and
        // onActivityResult use them without null checks.
        saveAddressPresenter = new SaveAddressPresenter(this, this);
        uploadPresenter = new UploadPresenter(this, this);
        addressListPresenter = new AddressListPresenter(this, this);

        // Edit mode is detected from the title that initView set, so initView has to run before
        // this.
        if ("修改收货地址".equals(tvTitle.getText().toString())) {
            saveAddressPresenter.loadAddress(addressId + "");
        }
    }


    @OnClick({R.id.ibt_back, R.id.tv_build_address_activity_dis, R.id.bt_address_list_activity_add, R.id.tv_build_address_activity_location, R.id.iv_build_address_activity_card_just,
            R.id.iv_build_address_activity_card_just_delete, R.id.iv_build_address_activity_card_reverse, R.id.iv_build_address_activity_card_reverse_delete})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            // The save continues only when DateUtils.isFastClick returns true.
            case R.id.bt_address_list_activity_add:if (!DateUtils.isFastClick()) return;
                AddressRequest addressManageRequest = new AddressRequest();
                //判断姓名是否输入
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.init().show("请输入姓名");
                    return;
                } else {
                    // All spaces are removed from the name, so "a b" is sent as "ab".
                    addressManageRequest.setName(etName.getText().toString().replaceAll(" ", ""));
                }
                //判断电话是否输入
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.init().show("请输入电话");
                    return;
                } else if (!PatternUtil.isMobileNO(etPhone.getText().toString())) {
                    ToastUtils.init().show("手机号码不正确");
                    return;
                } else {
                    addressManageRequest.setMobile(etPhone.getText().toString().replaceAll("", ""));
                }

                //判断区域是否选择
                if (TextUtils.isEmpty(mDisTv.getText().toString())) {
                    ToastUtils.init().show("请选择所在区域");
                    return;
                } else {
                    addressManageRequest.setArea(area);
                    addressManageRequest.setLat(lat);
                    addressManageRequest.setLng(lng);
                }
                // The house number is trimmed, and a null text becomes an empty string.
                addressManageRequest.setHouseNumber(etAddress.getText() == null ? "" : etAddress.getText().toString().trim());
                addressManageRequest.setAddress(StringUtils.isEmpty(address) ? "" : address);

                if (ckDefault.isChecked()) {
                    addressManageRequest.setIsDefault(1);
                } else {
                    addressManageRequest.setIsDefault(0);
                }
                // Tag codes are home 1, company 2 and school 3, with 6 sent when none of those
                // three is checked.
                if (rb_home.isChecked()) {//家
                    addressManageRequest.setRemark("1");
                } else if (rb_company.isChecked()) {//公司
                    addressManageRequest.setRemark("2");
                } else if (rb_school.isChecked()) {//学校
                    addressManageRequest.setRemark("3");
                } else {//其他
                    addressManageRequest.setRemark("6");
                }
                addressManageRequest.setProvince(province);
                addressManageRequest.setProvinceCode(provinceCode);
                addressManageRequest.setCity(city);
                addressManageRequest.setCityCode(cityCode);
                addressManageRequest.setDistrict(district);
                // The district code comes from the districtCode field, which is set by a map pick
                // or by a loaded address; AppConfig2 is used only when that field is empty.
                addressManageRequest.setDistrictCode(TextUtils.isEmpty(districtCode) ? AppConfig2.getAdCode() : districtCode);
                //保存实名信息
                addressManageRequest.setRealName(ed_build_address_activity_name.getText().toString());

                // The ID number is optional: an empty field sends "", otherwise it must pass
                // PatternUtil.isIdCardNum or the save stops with a toast. The real name above is
                // sent without any check.
                if (!StringUtils.isEmpty(ed_build_address_activity_card.getText().toString())) {
                    if (!PatternUtil.isIdCardNum(ed_build_address_activity_card.getText().toString())) {
                        ToastUtils.init().show("身份证号码格式不正确");
                        return;
                    }
                    addressManageRequest.setIdCardNo(ed_build_address_activity_card.getText().toString());
                } else {
                    addressManageRequest.setIdCardNo("");
                }
                // Each photo URL is sent as "" when none is held, which includes after its delete
                // button cleared it.
                if (StringUtils.isEmpty(idCardBackUrl)) {
                    addressManageRequest.setIdCardBackUrl("");
                } else {
                    addressManageRequest.setIdCardBackUrl(idCardBackUrl);
                }

                if (StringUtils.isEmpty(idCardFrontUrl)) {
                    addressManageRequest.setIdCardFrontUrl("");
                } else {
                    addressManageRequest.setIdCardFrontUrl(idCardFrontUrl);
                }
                Log.d(TAG, "新建保存上传参数");
                // The same title test as in initData chooses an update of addressId or a new
                // address.
                if ("修改收货地址".equals(tvTitle.getText().toString())) {
                    saveAddressPresenter.updateAddress(addressId, addressManageRequest);
                } else {
                    saveAddressPresenter.saveAddress(addressManageRequest);
                }
                break;
            case R.id.tv_build_address_activity_dis:
            case R.id.tv_build_address_activity_location:
                // Both the area text and the location view open the map picker, but only when
                // checkGpsEnabled returns true; the pick comes back as request 88.
                AddressMapHelper helper = new AddressMapHelper();
                if (helper.checkGpsEnabled(this)) {
                    Intent intent = new Intent(this, AddressLocationActivity.class);
                    startActivityForResult(intent, 88);
                }
                break;
            case R.id.iv_build_address_activity_card_just://选取正面照片
                // The side is recorded before the dialog opens, because the upload result reported
                // later does not say which side it was for.
                cardSide = 0;
                photoDialog = DialogFactory.getInstance().createPhotoDialog(this);
                photoDialog.show();
                break;
            case R.id.iv_build_address_activity_card_just_delete:
                // Clearing the URL makes the next save send an empty front photo; the placeholder
                // image and the hidden delete button show that empty state again.
                idCardFrontUrl = null;
                iv_build_address_activity_card_just.setImageResource(R.drawable.zhengmian);
                iv_build_address_activity_card_just_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_build_address_activity_card_reverse://选取反面照片
                cardSide = 1;
                photoDialog = DialogFactory.getInstance().createPhotoDialog(this);
                photoDialog.show();
                break;
            case R.id.iv_build_address_activity_card_reverse_delete:
                // Same as the front delete, for the back photo and its placeholder.
                idCardBackUrl = null;
                iv_build_address_activity_card_reverse.setImageResource(R.drawable.fangmian);
                iv_build_address_activity_card_reverse_delete.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        // Request codes 0 and 1 both lead to an image upload: code 0 resolves the path with the
        // help of photoDialog, code 1 from the returned data alone.
        switch (requestCode) {
            case 0:
                path = FilePathResolver.getInstance().resolvePhotoPath(this, photoDialog, data);
                uploadPresenter.uploadImage(this, path);
                break;
            case 1:
                path = FilePathResolver.getInstance().getPathFromResult(this, data);
                uploadPresenter.uploadImage(this, path);
                break;
            default:
                break;
        }

        // Only request 88 with result code 111 is taken. Each location field is overwritten from
        // the extras, and lat and lng fall back to 0 when absent.
        if (requestCode == 88 && resultCode == 111) {
            address = data.getStringExtra("address");
            area = data.getStringExtra("title");
            province = data.getStringExtra("province");
            provinceCode = data.getStringExtra("provinceCode");
            city = data.getStringExtra("city");
            cityCode = data.getStringExtra("cityCode");
            district = data.getStringExtra("district");
            districtCode = data.getStringExtra("districtCode");
            // This is stored globally because onSaveSuccess reads the code back through
            // AppConfig2.getAdCode().
            AppConfig2.saveAdCode(districtCode);
            lat = data.getDoubleExtra("lat", 0);
            lng = data.getDoubleExtra("lng", 0);
            // Setting this text is what lets the area check in the save click pass.
            mDisTv.setText(area);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the last photo dialog when the screen is destroyed.
        if (photoDialog != null) {
            photoDialog = null;
        }
    }

    @Override
    public void onSaveSuccess(final String deliveryId) {
        // The confirmOrder extra chooses between matching a store before returning and returning
        // at once.
        boolean isConfirmOrder = getIntent().getBooleanExtra("confirmOrder", false);
        if (isConfirmOrder) {
            // The lookup uses the coordinates held at save time, passed as strings. On a match the
            // result Intent carries the new deliveryId plus the store and config ids.
            addressListPresenter.locateStore(String.valueOf(lat), String.valueOf(lng), null, false,
                    new StoreSelectListener() {
                @Override
                public void onStoreMatched(HomePageEntity.MatchedStore matchedStore, AddressListBean selected) {
                    showResultToast("新建成功");
                    Intent data = new Intent();
                    data.putExtra("deliveryId", deliveryId);
                    data.putExtra("configId", String.valueOf(matchedStore.getConfigId()));
                    data.putExtra("storeId", matchedStore.getStoreId());
                    data.putExtra("matchedStore", selected);
                    // The delivery and self-pick config ids are added only when the matched store
                    // has that config, so the caller may receive either extra missing.
                    if (matchedStore.getDeliveryConfig() != null) {
                        data.putExtra("deliveryConfigId", matchedStore.getDeliveryConfig().getConfigId());
                    }
                    if (matchedStore.getSelfPickConfig() != null) {
                        data.putExtra("selfConfigId", matchedStore.getSelfPickConfig().getConfigId());
                    }

                    // Copies lat, lng and address onto the App instance, and the district code
                    // from AppConfig2 into cityCode, before the AddressManager dispatch and
                    // finish.
                    App.getInstance().altitude = lat;
                    App.getInstance().radius = lng;
                    App.getInstance().userId = address;
                    App.getInstance().cityCode = AppConfig2.getAdCode();
                    AddressManager.getInstance().dispatchAddressChange(new AddressSearchEvent().new AddressChangeEvent(true, false, false));

                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onStoreError(String message) {
                    // On a lookup error the screen stays open and only the message is shown;
                    // nothing here reverses the address already saved.
                    ToastUtils2.getInstance().showToastDelayed(message);
                }
            });
        } else {
            showResultToast("新建成功");
            // refreshCard == 1 posts a ShoppingCartEvent carrying the new deliveryId on RxBus
            // before returning.
            if (refreshCard == 1) {
                RxBus.getDefault().post(new ShoppingCartEvent().new AddressListFragment(deliveryId));
            }
            Intent data = new Intent();
            data.putExtra("deliveryId", deliveryId);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onUpdateSuccess(String deliveryId) {
        // An update returns RESULT_OK with no data, unlike a create, which also passes deliveryId.
        showResultToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Left empty, so a failed load in edit mode leaves the form blank.
     */
    @Override
    public void onLoadFailed() {

    }

    /**
     * This and the next two callbacks are required by AddressListView but stay empty, since this
     * screen only calls locateStore on that presenter.
     */
    @Override
    public void showAddressList(List<AddressListBean> list) {

    }

    @Override
    public void onSetDefaultSuccess(String deliveryId) {

    }

    @Override
    public void onDeleteSuccess(String deliveryId) {

    }

    /**
     * Fills the form and the backing fields from a loaded address, so a later update reuses its
     * area, coordinates, region codes and photo URLs.
     */
    @Override
    public void showAddress(AddressRequest request) {
        etName.setText(request.getName());
        etPhone.setText(request.getMobile());
        etAddress.setText(request.getHouseNumber());

        mDisTv.setText(request.getArea());
        area = request.getArea();
        address = request.getAddress();

        // A remark other than "1", "2" or "3" leaves the buttons as the layout set them.
        if ("1".equals(request.getRemark())) {
            rb_home.setChecked(true);
        } else if ("2".equals(request.getRemark())) {
            rb_company.setChecked(true);
        } else if ("3".equals(request.getRemark())) {
            rb_school.setChecked(true);
        }
        // Any nonzero isDefault counts as default.
        if (request.getIsDefault() == 0) {
            ckDefault.setChecked(false);
        } else {
            ckDefault.setChecked(true);
        }

        province = request.getProvince();
        lat = request.getLat();
        lng = request.getLng();
        provinceCode = request.getProvinceCode();
        city = request.getCity();
        cityCode = request.getCityCode();
        district = request.getDistrict();
        districtCode = request.getDistrictCode();
        //加载实名信息
        ed_build_address_activity_name.setText(request.getRealName());
        ed_build_address_activity_card.setText(request.getIdCardNo());
        // A non-empty URL is kept in its field so an unchanged save sends it again, and its delete
        // button is shown; an empty one only hides the button.
        if (!StringUtils.isEmpty(request.getIdCardFrontUrl())) {
            idCardFrontUrl = request.getIdCardFrontUrl();
            iv_build_address_activity_card_just_delete.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(this, request.getIdCardFrontUrl(), iv_build_address_activity_card_just);
        } else {
            iv_build_address_activity_card_just_delete.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(request.getIdCardBackUrl())) {
            idCardBackUrl = request.getIdCardBackUrl();
            iv_build_address_activity_card_reverse_delete.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(this, request.getIdCardBackUrl(), iv_build_address_activity_card_reverse);
        } else {
            iv_build_address_activity_card_reverse_delete.setVisibility(View.GONE);
        }
    }

    /**
     * This screen shows no loading indicator, so this and hintLoadingDialog are empty.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onImageUploaded(String url) {
        // An empty url changes nothing. Otherwise cardSide picks the URL field, image and delete
        // button to update, and any value other than 0 or 1 is ignored.
        if (!StringUtils.isEmpty(url)) {
            switch (cardSide) {
                case 0: {
                    idCardFrontUrl = url;
                    PicassoUtils.loadImage(this, idCardFrontUrl, iv_build_address_activity_card_just);
                    iv_build_address_activity_card_just_delete.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    idCardBackUrl = url;
                    PicassoUtils.loadImage(this, idCardBackUrl, iv_build_address_activity_card_reverse);
                    iv_build_address_activity_card_reverse_delete.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * Presenter errors get no handling in this method.
     */
    @Override
    public void onError(String s) {

    }

    /**
     * Creates one ShareResultToast on first use and reuses it for every later message.
     */
    private void showResultToast(String message) {
        if (resultToast == null) {
            resultToast = new ShareResultToast(this);
        }
        resultToast.showSuccess(message);
    }
}
