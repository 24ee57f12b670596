/*
 * A wrap-content popup for the product details page with share and message entries. Tapping share
 * builds a ShareBean with a fixed title, content, image and target link plus a QR extra, asks
 * SharePlatformCenter for the platforms, and passes both to ShareCenter. A tap on either entry
 * then dismisses the popup.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.umengcenter.share.Platform;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCenter;
import app.draleria.umengcenter.share.engine.QRCodeExtra;

/**
 *商品详情页面 更多 弹框
 */
public class ProDetailsMorePopWindow extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_share,tv_msg;

    public ProDetailsMorePopWindow(Context context, int animRes) {
        super(context, R.layout.pop_prodetails_more, animRes);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews() {
        tv_share = contentView.findViewById(R.id.tv_share);
        tv_msg = contentView.findViewById(R.id.tv_msg);
    }

    @Override
    public void initEvents() {
        tv_share.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        // Installs a dismiss listener whose body is empty, so closing the popup does no extra work
        // here.
        setOnDismissListener();
    }

    private void setOnDismissListener(){
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onClick(View view){
        // Only tv_share has a case, so a tap on tv_msg falls to default and just closes the popup.
        switch (view.getId()){
            case R.id.tv_share:
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多商品信息");

                ShareBean shareBean = new ShareBean();
                shareBean.setContent("111");
                shareBean.setTitle("分享title");
                shareBean.setImageDesc("http://static.shop.example/public/static/admin/img/avatar.jpg");
                shareBean.setTargetUrl("https://www.baidu.com");
                shareBean.setExtra(qrCodeExtra);

                // The platforms offered are chosen by SharePlatformCenter from the bean built
                // above.
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);

                ShareCenter.getInstance().share(context,shareBean,platforms,null,null);
                break;
            default:break;
        }

        // Runs for every click, after any share call has returned.
        dismiss();
    }
}
