/*
 * Shows a pickup code as text and as a locally drawn QR image, with a note when multiPackage is
 * true. As a QRView it can later replace the QR with a loaded image and fill the barcode from a
 * returned URL. showVerifyCodeHint relabels the title and tip for a verification code.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.presenter.qr.QRView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.ZXingUtils;

public class PickGoodsCodeDialog extends BaseDialog implements QRView {
    private ImageView qrCodeView;
    private ImageView barCodeView;
    private TextView codeText;
    private TextView multiPackageText;
    private boolean multiPackage = false;
    private TextView titleText;
    private TextView bottomTipText;
    private Context context;

    public PickGoodsCodeDialog(Context context, String result, boolean multiPackage) {
        super(context);
        this.context = context;
        // multiPackage is assigned before initViews, which reads it to show or hide the
        // multi-package note.
        this.multiPackage = multiPackage;
        setLayoutRes(R.layout.dialog_pick_goods_code);
        setWindowLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // initViews must run first so that codeText and qrCodeView exist. The QR is then drawn at
        // 180×180 from the same string shown as text.
        initViews();
        codeText.setText(result);
        qrCodeView.setImageBitmap(ZXingUtils.createQRImage(result, 180, 180));
    }

    public void initViews() {
        barCodeView = findViewById(R.id.iv_bar_code_pickup);
        qrCodeView = findViewById(R.id.iv_qr_code_pickup);
        codeText = findViewById(R.id.tv_qr_code_pickup);
        multiPackageText = findViewById(R.id.tv_multipackage);
        titleText = findViewById(app.eldatix.wanjiahui.R.id.tvTitle);
        bottomTipText = findViewById(R.id.tvBottomTip);
        findViewById(app.eldatix.wanjiahui.R.id.iv_close).setOnClickListener(this::onCloseClick);
        if (multiPackage) {
            multiPackageText.setVisibility(View.VISIBLE);
        } else {
            multiPackageText.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Swaps the title and the bottom tip to verification-code wording; it only works after the
     * constructor has bound the views.
     */
    public void showVerifyCodeHint() {
        titleText.setText("我的核销码");
        bottomTipText.setText("请向商户出示核销码");
    }

    /**
     * Loads the given string into the QR view through Picasso, replacing the locally drawn code.
     */
    @Override
    public void showQrCode(String base64String) {
        PicassoUtils.loadImage(context, base64String, qrCodeView);
    }

    /**
     * The loading and error callbacks do nothing in this dialog.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * The bar-code view is empty until this callback loads the returned URL into it.
     */
    @Override
    public void showBarResult(BarResult barResult) {
        PicassoUtils.loadImage(context, barResult.getUrl(), barCodeView);
    }
}
