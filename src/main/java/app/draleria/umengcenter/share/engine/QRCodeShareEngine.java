/*
 * Shows the share as a QR code in a dialog 280dp wide. The target URL is encoded into the image,
 * and the title comes from the first QRCodeExtra in the bean's extras that has a non-empty name.
 * The callback is never used and the bean is not modified. The dialog closes from its close image
 * or from a touch outside it.
 */
package app.draleria.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.draleria.bussinessutils.utils.CreateZxingImage;
import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import java.util.List;

/**
 * 二维码扫码分享
 */

public class QRCodeShareEngine implements IShareEngine {
    public QRCodeShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        // The dialog is shown first. The content view, transparent background and size are then
        // applied to its window, and the views are looked up in that same window.
        final AlertDialog qrDialog = new AlertDialog.Builder(context).create();
        qrDialog.show();
        qrDialog.setContentView(R.layout.dialog_share_qr);
        qrDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
        qrDialog.getWindow().setLayout(DimensUtil.dpToPixels(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        qrDialog.setCanceledOnTouchOutside(true);
        ImageView mqr_cloose = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_colse);
        ImageView mqr_img = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_img);
        TextView mqr_title = (TextView) qrDialog.getWindow().findViewById(R.id.qr_title);
        // With an empty or null URL no QR image is drawn, and the image view keeps whatever the
        // layout gives it.
        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            new CreateZxingImage().createQRImage(content.getTargetUrl(), mqr_img);
        }
        List<Object> extras= content.getExtra();
        // Only the first matching extra is used; other types and empty names are skipped. If none
        // matches, the title stays as the layout sets it.
        if (extras!=null &&extras.size()>0){
            for (int i=0; i<extras.size();i++){
                Object ex= extras.get(i);
                if (ex instanceof QRCodeExtra && !StringUtils.isEmpty(((QRCodeExtra) ex).getQrName())){
                    mqr_title.setText(((QRCodeExtra) ex).getQrName());
                    break;
                }
            }
        }
        mqr_cloose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing keeps the close image from dismissing a dialog that is already closed,
                // for example by an outside touch.
                if (qrDialog.isShowing()) {
                    qrDialog.dismiss();
                }
            }
        });

    }
}
