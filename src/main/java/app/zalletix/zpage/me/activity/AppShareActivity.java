/*
 * Invite-a-friend screen that shows a QR code and shares a web page link through the WeChat open
 * SDK, with an optional list of already invited users. The link is built from two string resources
 * plus the customer id. The same text is both encoded into the QR image and sent in the share
 * request. Share results come back through the callback registered on WxApiManager's instance, and
 * each shows a matching toast. The is_show_inviate_info extra, default true, decides whether the
 * invite container is shown and whether initData fetches the invite records.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.UserSessionManager;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShareRecordBean;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.zalletix.zpage.me.view.Layout_AppShare;
import app.draleria.bussinessutils.utils.ZXingUtils;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class AppShareActivity extends BaseActivity {
    private WxApiManager shareSdk;
    private ShareResultToast toast;
    private WxShareHelper messageBuilder;
    private Bitmap thumbnail;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_my_invite_container)
    RelativeLayout rl_my_invite_container;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;

    private boolean showInviteInfo = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null){
            // Read before the layout is set, so initView and initData both see it; a missing extra
            // keeps the value true.
            showInviteInfo = intent.getBooleanExtra("is_show_inviate_info",true);
        }
        onCreate(savedInstanceState, R.layout.activity_appshare, R.layout.title_default);
    }


    @Override
    public void initView() {
        super.initView();

        tv_title.setText("邀请好友");
        toast = new ShareResultToast(this);
        shareSdk = WxApiManager.getInstance();
        shareSdk.setCallback(new WxResultListener() {
            @Override
            public void onSuccess() {
                toast.showShareSuccess();
            }

            @Override
            public void onFail(String s) {
                toast.showShareFailure();
            }

            @Override
            public void onCancel() {
                toast.showShareCancel();
            }
        });

        messageBuilder = new WxShareHelper();
        LoginResult.CustomerInfoBean mCustomer = UserSessionManager.getInstance().getCustomerInfo();
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_qrcode);
        // The QR payload is SHARE_APP, then startTag, then a dash and the customer id, drawn at
        // 500 by 500 with the logo bitmap.
        img.setImageBitmap(ZXingUtils.createQRImageWithLogo(getString(R.string.SHARE_APP)+getString(R.string.startTag)+"-"+mCustomer.getCustomerId(),500,500,logoBitmap));
        // The share thumbnail is taken from the drawable once and reused on every tap.
        thumbnail = ((BitmapDrawable) getResources().getDrawable(R.drawable.shar_app)).getBitmap();

        iv_share.setVisibility(View.VISIBLE); // the title bar's share icon starts hidden: this page shares through it
        iv_share.setOnClickListener(view -> {

            // The request is rebuilt on each tap with the same link the QR code encodes.
            SendMessageToWX.Req req = messageBuilder.buildWebpageReq(getString(R.string.SHARE_APP)+getString(R.string.startTag)+"-"+mCustomer.getCustomerId(),
                    getResources().getString(R.string.shar_app),getResources().getString(R.string.shar_context),thumbnail,0);
            shareSdk.sendRequest(req);
        });

        if (showInviteInfo){
            rl_my_invite_container.setVisibility(View.VISIBLE);
        }else {
            rl_my_invite_container.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        super.initData();
        // With the invite info hidden, no record request is made.
        if (!showInviteInfo)
            return;

        ApiServices.INSTANCE.getSharedList().subscribe(new BaseObserver<ShareRecordBean>() {
            @Override
            public void onSuccess(ShareRecordBean shareRecordBean) {

                // The count is the size of the returned list; for example, 3 records give
                // 邀请用户(3人).
                tv_total_invite.setText("邀请用户("+shareRecordBean.getList().size()+"人)");
                if (shareRecordBean.getList().size()>0){
                    // Each record gets its own Layout_AppShare row appended to ll_container;
                    // nothing is removed first, so rows add to whatever the container already
                    // holds.
                    for (ShareRecordBean.ListBean recordBean : shareRecordBean.getList()){
                        Layout_AppShare layout_appShare = new Layout_AppShare(AppShareActivity.this);
                        layout_appShare.bindRecord(recordBean);
                        ll_container.addView(layout_appShare);
                    }
                }else {
                    // An empty list shows a single empty-state view instead of rows.
                    View emptyView = LayoutInflater.from(AppShareActivity.this).inflate(R.layout.layout_empty_recycler,null);
                    ll_container.addView(emptyView);
                }
            }
        });
    }
}
