/*
 * Shows a 280dp-wide dialog holding a QR code of the share target URL and an optional caption. The
 * caption comes from the first ShareTextItem in the content's extras with non-empty text. The
 * dialog closes on an outside touch or on the close icon, and nothing besides the dialog is
 * produced.
 */
package app.draleria.umengcenter.engine;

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
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.ShareResultListener;

import java.util.List;

/**
 * Desc: 二维码分享引擎
 */
public class QrCodeEngine implements ShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareResultListener listener) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView because AlertDialog installs its own layout
        // when first shown, which would replace a custom layout set earlier.
        dialog.show();
        dialog.setContentView(R.layout.dialog_share_qr);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_transparent);
        // Width is fixed at 280dp converted to pixels; height wraps the content.
        dialog.getWindow().setLayout(DimensUtil.dpToPixels(context, 280f), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        ImageView colseView = dialog.getWindow().findViewById(R.id.qr_colse);
        ImageView qrView = dialog.getWindow().findViewById(R.id.qr_img);
        TextView textView = dialog.getWindow().findViewById(R.id.qr_title);
        // With no target URL the image view keeps whatever the layout defines.
        if (!StringUtils.isEmpty(content.getTargetUrl())) {
            new CreateZxingImage().createQRImage(content.getTargetUrl(), qrView);
        }

        List<Object> extras = content.getExtras();
        // Stops at the first ShareTextItem with non-empty text; other extra types and empty items
        // are skipped, and with none the title keeps its layout text.
        if (extras != null && extras.size() > 0) {
            for (int i = 0; i < extras.size(); i++) {
                Object ext = extras.get(i);
                if (ext instanceof ShareTextItem) {
                    ShareTextItem item = (ShareTextItem) ext;
                    if (!StringUtils.isEmpty(item.getText())) {
                        textView.setText(item.getText());
                        break;
                    }
                }
            }
        }

        colseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard so a tap after the dialog has already closed does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }
}
