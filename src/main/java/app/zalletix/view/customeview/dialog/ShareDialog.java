/*
 * A dialog that shares a web page to WeChat through the Tencent open SDK and shows the outcome as
 * a toast. Tapping share dismisses the dialog and asks the share helper for a web page request
 * built from string resources, the customer id and the thumbnail. It then hands that request to
 * the API manager, and the outcome comes back through the WxResultListener methods. The close
 * button only dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog extends BaseDialog implements WxResultListener {
    @BindView(R.id.img)
    ImageView img;
    @BindView(app.zalletix.R.id.share)
    TextView  share;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private LoginResult.CustomerInfoBean customerInfo;
    private Context context;
    private Bitmap thumbnail;
    private WxApiManager wxHelper;
    private WxShareHelper messageBuilder;
    private ShareResultToast resultToast;

    @OnClick({R.id.iv_close, app.zalletix.R.id.share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case app.zalletix.R.id.share:
                dismiss();
                // The shared link is the SHARE_APP string, then the startTag string, a dash and
                // the customer id, so a customer with id 42 ends the link with "-42". The title
                // and description come from two further string resources.
                SendMessageToWX.Req req = messageBuilder.buildWebpageReq(context.getString(app.zalletix.R.string.SHARE_APP)
                                + context.getString(app.zalletix.R.string.startTag) + "-" + customerInfo.getCustomerId(),
                        context.getResources().getString(app.zalletix.R.string.shar_app),
                        context.getResources().getString(app.zalletix.R.string.shar_context), thumbnail, 0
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

    protected ShareDialog() {
        super(null);
    }
}
