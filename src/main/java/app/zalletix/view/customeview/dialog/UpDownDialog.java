/*
 * A dialog showing a QR code, a bar code and the voucher number for verNo. The constructor wires
 * the views, creates a QRPresenter with this dialog as its view, ties the presenter to the
 * activity's lifecycle and passes it the two code requests. The presenter then calls showQrCode
 * and showBarResult, which load the returned image URLs into the two image views. The loading and
 * error callbacks do nothing.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.BarCodeRequest;
import app.zalletix.presenter.qr.QRCodeRequest;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.qr.QRView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class UpDownDialog extends BaseDialog implements QRView {
  private ImageView qrCodeView;
  private ImageView barCodeView;
  private TextView  phoneView;
  private ImageView closeView;

  private Activity activity;

  private QRPresenter presenter;

  public UpDownDialog(Activity activity, String verNo) {
    super(activity);
    this.activity = activity;
    setContentLayout(R.layout.dialog_member_code);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // initViews must run before the text is set below, since it assigns phoneView.
    initViews();
    // The activity must be an RxAppCompatActivity, or the cast on the next line throws
    // ClassCastException.
    presenter = new QRPresenter(this);
    ((RxAppCompatActivity)this.activity).getLifecycle().addObserver(presenter);
    presenter.addDisposable(new BarCodeRequest(verNo, 400, 400));
    presenter.fetchBarCode(new QRCodeRequest(verNo, "128"));
    phoneView.setText("券号:" + verNo);
  }

  public void initViews() {
    barCodeView = findViewById(R.id.iv_bar_code_member);
    qrCodeView = findViewById(R.id.iv_qr_code_member);
    phoneView = findViewById(R.id.tv_qr_code_phone);
    closeView = findViewById(app.eldatix.wanjiahui.R.id.iv_close);
    closeView.setOnClickListener(this::onCloseClick);
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  @Override
  public void showQrCode(String url) {
    PicassoUtils.loadImage(activity, url, qrCodeView);
  }

  @Override
  public void showBarResult(BarResult result) {
    PicassoUtils.loadImage(activity, result.getUrl(),barCodeView );
  }

  @Override
  public void showLoadingDialog() {

  }

  @Override
  public void hintLoadingDialog() {

  }

  @Override
  public void onError(String err) {

  }
}
