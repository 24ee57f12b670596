/*
 * A dialog that invites the user to share a lucky red packet as a WeChat mini-program card. The
 * constructor inflates the layout, binds the views, plays an animated GIF, loads the card
 * thumbnail and registers the dialog as the API manager's callback. setCouponPackage must be
 * called before share is tapped, because that branch reads the package's order, package and config
 * numbers. Share dismisses the dialog, builds the page path and title, and sends the request.
 * Success, failure or cancel then shows the matching toast.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareGiveDialog extends BaseDialog implements WxResultListener {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(app.eldatix.wanjiahui.R.id.cancel)
    TextView  cancel;
    @BindView(R.id.share)
    TextView  share;
    @BindView(app.eldatix.wanjiahui.R.id.iv_close)
    ImageView iv_close;
    private Activity           activity;
    private Bitmap             thumbnail;
    private WxApiManager       wxHelper;
    private WxShareHelper      messageBuilder;
    private ShareResultToast   resultToast;
    private CouponPackageBean  couponPackage;

    public ShareGiveDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentLayout(R.layout.dialog_share_give).setTouchOutsideCancelable(false);

        // The cast needs an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        ButterKnife.bind(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(BaseDialog.Gravity.CENTER).setTouchOutsideCancelable(false);

        resultToast = new ShareResultToast(context);
        wxHelper = WxApiManager.getInstance();
        wxHelper.setCallback(this);
        messageBuilder = new WxShareHelper();
        // The share_packet drawable must be a bitmap resource, or the cast to BitmapDrawable
        // throws.
        thumbnail = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.share_packet)).getBitmap();
        Glide.with(context).asGif().load(R.drawable.pay_redpacket_grant).into(ivImg);
    }

    @OnClick({app.eldatix.wanjiahui.R.id.iv_close, app.eldatix.wanjiahui.R.id.cancel, R.id.share})
    void onClick(View view) {
        switch (view.getId()) {
            // Close and cancel both just dismiss, without any callback.
            case app.eldatix.wanjiahui.R.id.iv_close:
            case app.eldatix.wanjiahui.R.id.cancel:
                dismiss();
                break;
            case R.id.share:
                dismiss();

                // The app name from shar_app is wrapped in 【】 ahead of the fixed text, so a name X
                // gives 【X】快来拼手气抢红包.
                String title = String.format("【%s】快来拼手气抢红包", activity.getResources().getString(R.string.shar_app));
                // With order A1, package P2 and config C3 the path becomes
                // /pages/stores-list/stores-list?isluckyRedPacket=true&orderNoLucky=A1&packageNo=P2&configNo=C3.
                String path = "/pages/stores-list/stores-list?isluckyRedPacket=true" +
                        "&orderNoLucky=" + couponPackage.getOrderNo() +
                        "&packageNo=" + couponPackage.getPackageNo() +
                        "&configNo=" + couponPackage.getConfigNo();

                SendMessageToWX.Req req = messageBuilder.buildMiniProgramReq(" ",
                        path,
                        title,
                        thumbnail
                );
                wxHelper.sendRequest(req);
                break;
        }
    }
    @Override
    public void onSuccess() {
        resultToast.showShareSuccess();
    }
    @Override
    public void onFail(String message) {
        resultToast.showShareFailure();
    }

    @Override
    public void onCancel() {
        resultToast.showShareCancel();
    }

    public void setCouponPackage(CouponPackageBean couponPackage) {
        this.couponPackage = couponPackage;
    }
}
