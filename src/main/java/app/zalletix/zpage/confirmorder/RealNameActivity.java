/*
 * Screen for adding or updating the user's ID-card identity. A RealNameResult passed under
 * EXTRA_REAL_NAME_ID prefills the name and number, and submitting then updates that record;
 * without it, submitting creates one. Tapping a card image sets photoTarget and opens the photo
 * dialog. The chosen image arrives in onActivityResult and goes to RealPresenter for compression
 * and upload. The presenter calls back with the uploaded URL, the recognised name and number, or
 * an error. onCancel closes the screen and hands the entered data back.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.RealNameDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.RealResult;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.confirmorder.contact.RealNameContract;
import app.zalletix.zpage.confirmorder.contact.RealPresenter;
import app.zalletix.zpage.me.view.FilePathResolver;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class RealNameActivity extends BaseActivity implements RealNameContract.RealNameCallback {
    private PhotoDialog photoDialog;
    /**
     * Decides which side the next uploaded URL is stored for. It is set by the image taps and
     * overwritten by the recognised result's type.
     */
    private int photoTarget = 0;// 1 正面，2 反面
    private String frontImageUrl;
    private String backImageUrl;
    /**
     * Created on the first submit and then reused, so keys put by an earlier attempt stay in later
     * requests.
     */
    private HashMap<String, Object> params;
    private RealNameResult realNameResult;
    private LoginResult.CustomerInfoBean customerInfo;
    private RealNameDialog realNameDialog;
    private RealPresenter presenter;

    @BindView(R.id.tvCard)
    TextView tvCard;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivFront)
    ImageView ivFront;
    @BindView(R.id.ivSide)
    ImageView ivSide;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvDepict)
    TextView tvDepict;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Intent extra key for the Serializable RealNameResult being edited; when it is absent, a new
     * record is created.
     */
    public static String EXTRA_REAL_NAME_ID = "realNameId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BaseActivity overload takes the content layout and the title layout.
        onCreate(savedInstanceState,R.layout.activity_real_name,R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();
        realNameResult= (RealNameResult) getIntent().getSerializableExtra(EXTRA_REAL_NAME_ID);
        tv_title.setText(realNameResult==null?"新增身份信息":"上传身份证信息");
        if (photoDialog == null) {
            photoDialog = DialogFactory.getInstance().createPhotoDialog(this);
        }
        if (realNameDialog == null) {
            realNameDialog = new RealNameDialog(this);
        }
        presenter = new RealPresenter(this);
        if (customerInfo == null) {
            // Customer info is stored as JSON in AppConfig2 and parsed once; its customer id goes
            // into every submit.
            customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(),LoginResult.CustomerInfoBean.class);
        }
        if (realNameResult!=null){
            tvName.setText(realNameResult.getName());
            tvCard.setText(realNameResult.getIdCardNo());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 在说明文字前加上提示图标
        SpannableString spannableString = new SpannableString("  " + tvDepict.getText().toString());
        Drawable drawable = getResources().getDrawable(R.drawable.realname_icon_prompt);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only index 0 is covered; the second added space separates the icon from the text, as in
        // CallHelper.setLeftDrawable.
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDepict.setText(spannableString);
    }

    @OnClick({R.id.ivFront, R.id.ivSide, R.id.btn,R.id.tvGive})
    public void OnClick(View v) {
        switch (v.getId()) {
            // For a new record, the name, number, front image and back image are checked in that
            // order. The first empty one shows a toast and returns before the presenter is called.
            // For an update, only the two images are checked, and the name and number are sent as
            // displayed.
            case R.id.btn:
                if (params == null) {
                    params = new HashMap<>();
                }
                if (realNameResult==null){
                    if (StringUtils.isEmpty(tvName.getText().toString())) {
                        ToastUtils.init().show("身份证姓名识别失败");
                        return;
                    }
                    params.put("name", tvName.getText().toString());
                    if (StringUtils.isEmpty(tvCard.getText().toString())) {
                        ToastUtils.init().show("身份证号识别失败");
                        return;
                    }
                    params.put("idCardNo", tvCard.getText().toString());
                    params.put("customerId",customerInfo.getCustomerId());
                    if (StringUtils.isEmpty(frontImageUrl)) {
                        ToastUtils.init().show("身份证正面无效");
                        return;
                    }
                    params.put("idCardFrontUrl", frontImageUrl);
                    if (StringUtils.isEmpty(backImageUrl)) {
                        ToastUtils.init().show("身份证反面无效");
                        return;
                    }
                    params.put("idCardBackUrl", backImageUrl);
                    presenter.addRecord(params);
                }else {
                    params.put("id",realNameResult.getId());
                    if (StringUtils.isEmpty(frontImageUrl)) {
                        ToastUtils.init().show("身份证正面无效");
                        return;
                    }
                    params.put("idCardFrontUrl", frontImageUrl);
                    if (StringUtils.isEmpty(backImageUrl)) {
                        ToastUtils.init().show("身份证反面无效");
                        return;
                    }
                    params.put("name", tvName.getText().toString());
                    params.put("idCardNo", tvCard.getText().toString());
                    params.put("idCardBackUrl", backImageUrl);
                    params.put("customerId",customerInfo.getCustomerId());
                    presenter.updateRecord(params);
                }
                break;
            case R.id.ivFront:
                // Set before the dialog opens, so the upload result for this photo is stored as
                // the front image; ivSide sets 2 for the back image.
                photoTarget = 1;
                if (photoDialog != null && !photoDialog.isShowing()) {
                    photoDialog.show();
                }
                break;
            case R.id.ivSide:
                photoTarget = 2;
                if (photoDialog != null && !photoDialog.isShowing()) {
                    photoDialog.show();
                }
                break;
            case R.id.tvGive:
                if (!realNameDialog.isShowing()){
                    realNameDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 resolves the path with help from photoDialog, and code 1 reads it from
        // the returned Intent. Both upload the image tagged with the current photoTarget.
        switch (requestCode) {
            case 0:
                final String photoPath = FilePathResolver.getInstance().resolvePhotoPath(this, photoDialog, data);
                presenter.compressAndUpload(photoPath, this,photoTarget);
                break;

            case 1:
                // An empty path from the returned Intent ends the request: hintLoading is called
                // and nothing is uploaded.
                if (StringUtils.isEmpty(FilePathResolver.getInstance().getPathFromResult(this, data))) {
                    hintLoading();
                    return;
                }
                presenter.compressAndUpload(FilePathResolver.getInstance().getPathFromResult(this,data), this,photoTarget);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeReceived(String result) {
        // result is the uploaded image URL. It is stored and shown in the view for the side
        // photoTarget names, and any other photoTarget value stores nothing.
        if (photoTarget == 1) {
            frontImageUrl = result;
            Picasso.get().load(result).into(ivFront);
        }
        if (photoTarget == 2) {
            backImageUrl = result;
            Picasso.get().load(result).into(ivSide);
        }
        // Submit is enabled only when the name, number and back image URL are all non-empty;
        // otherwise it is disabled and shown grey.
        if (StringUtils.isEmpty(tvName.getText().toString())
                || StringUtils.isEmpty(tvCard.getText().toString())
                || StringUtils.isEmpty(backImageUrl)) {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.bg_round_gray_e0);
        } else {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.bg_round_main_color);
        }
    }

    @Override
    public void onRealNameResult(RealResult realResult) {
        // On a recognition result, the error is hidden and only the fields the result filled are
        // overwritten, so a blank value keeps the existing text.
        tvError.setVisibility(View.GONE);
        if (realResult != null) {
            if (!StringUtils.isEmpty(realResult.getName())) {
                tvName.setText(realResult.getName());
            }
            if (!StringUtils.isEmpty(realResult.getNumber())) {
                tvCard.setText(realResult.getNumber());
            }
            // The result's type replaces photoTarget and decides which image slot later
            // onCodeReceived calls fill.
            photoTarget = realResult.getType();
        }
    }

    @Override
    public void onFailure(String error) {
        // Shows a fixed message; the error string passed in is not displayed.
        tvError.setVisibility(View.VISIBLE);
        tvError.setText("身份证号异常，请重新修改图片；\n或姓名与身份证号不匹配，请重新修改图片。");
    }

    @Override
    public void onCancel(String aiId) {
        finishWithResult(aiId);
    }

    private void finishWithResult(String aiId) {
        // Hands back the four values twice: as extras with RESULT_OK for the calling activity, and
        // as an RxBus RealNameEventData for other listeners. It then shows aiId in a delayed toast
        // and closes through the base class's finishAnimation.
        Intent intent = new Intent();
        intent.putExtra("name",tvName.getText().toString());
        intent.putExtra("card",tvCard.getText().toString());
        intent.putExtra("frontImg", frontImageUrl);
        intent.putExtra("sideImg", backImageUrl);
        setResult(RESULT_OK, intent);
        RxBus.getDefault().post(new RealNameEvent().new RealNameEventData(buildResultMap()));
        ToastUtils2.getInstance().showToastDelayed(aiId);
        this.finishAnimation();
    }

    @NonNull
    private HashMap<Object, Object> buildResultMap() {
        HashMap<Object, Object> realNameMap = new HashMap<>();
        realNameMap.put("name", tvName.getText().toString());
        realNameMap.put("card", tvCard.getText().toString());
        realNameMap.put("frontImg", frontImageUrl);
        realNameMap.put("sideImg", backImageUrl);
        return realNameMap;
    }
}
