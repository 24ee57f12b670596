/*
 * Hosts share layouts in a popup and turns a tapped share item into a WeChat request. initViews
 * binds the views and adds a full layout. It also makes this popup the callback of the
 * WxApiManager singleton, so share results show a toast. Before the user taps, callers prepare
 * requests: cacheRequest stores a mini-program request, and prepareShare loads a thumbnail and
 * then stores webpage requests per scene. A tap notifies the item listener; when a request is
 * cached for that scene, it sends it and dismisses the popup.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.ShareEntity;
import app.zalletix.entity.resulte.ShareFlavorEntity;
import app.zalletix.sdk.WxApiManager;
import app.zalletix.sdk.WxResultListener;
import app.zalletix.sdk.WxShareHelper;
import app.zalletix.share.ShareFlavorFactory;
import app.zalletix.util.BitmapCenter;
import app.zalletix.zpage.order.widget.ShareLayout;
import app.draleria.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * PS: Dialog引入ShareLayout，将微信分享回调结果处理
 */
public class SharePopDialog extends BasePopupWindow implements WxResultListener {

    @BindView(R.id.ll_countainer)
    LinearLayout ll_countainer;
    @BindView(app.eldatix.wanjiahui.R.id.iv_close)
    ImageView iv_close;

    /**
     * Receives the tapped scene before any request is sent; may be null.
     */
    private ItemClickListener itemClickListener;

    private WxApiManager shareHelper;
    private WxShareHelper requestFactory;
    /**
     * Prepared WeChat requests keyed by scene; a later put for the same scene replaces the earlier
     * request.
     */
    private SparseArray<SendMessageToWX.Req> wxRequests = new SparseArray<>();

    private Activity activity;
    private ShareResultToast resultToast;

    public SharePopDialog(Activity context) {
        this(context, R.style.PopAnim);
    }

    public SharePopDialog(Activity context, int animationStyle) {
        super(context, R.layout.dialog_share, animationStyle);
        this.activity = context;
    }

    @Override
    public void initViews() {

        ButterKnife.bind(this, getContentView());

        iv_close.setOnClickListener(this::onCloseClicked);

        //预先生成一个全功能的布局
        addShareLayout(ShareFlavorFactory.createFull());
        resultToast = new ShareResultToast(context);
        shareHelper = WxApiManager.getInstance();
        // Makes this popup the receiver of WeChat share results, which reach onSuccess, onFail and
        // onCancel and show the matching toast.
        shareHelper.setCallback(this);
        requestFactory = new WxShareHelper();
    }

    @Override
    public void initEvents() {

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host activity only after the popup is shown; setActivity changes which activity
        // is dimmed.
        dimBackground(activity);
    }

    /**
     * 指定要显示海报分享
     */
    public void showPosterShare() {
        // Appends a further layout to the container; the full layout added in initViews stays.
        addShareLayout(ShareFlavorFactory.createPoster());
    }

    /**
     * 指定要显示链接分享
     */
    public void showLinkShare() {
        addShareLayout(ShareFlavorFactory.createLink());
    }

    public void addShareLayout(ShareFlavorEntity shareEntity) {
        ShareLayout shareLayout = new ShareLayout(context);
        shareLayout.bindEntity(shareEntity);
        shareLayout.setShareItemClick(this::onShareItemClick);
        ll_countainer.addView(shareLayout);
    }

    private void onShareItemClick(int wxScene) {
        // item 99 has no WeChat request; it only notifies the listener
        if (wxScene == 99) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(wxScene);
            }
            dismiss();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(wxScene);
            }
            // A scene with no prepared request, for example before prepareShare's thumbnail has
            // loaded, sends nothing and leaves the popup open.
            if (wxRequests != null && wxRequests.get(wxScene) != null) {
                shareHelper.sendRequest(wxRequests.get(wxScene));
                dismiss();
            }
        }
    }

    /**
     * 生成wx所要用到的请求体
     */
    public void cacheRequest(String title, String desc, String webUrl, Bitmap wxDefaultImage) {
        SendMessageToWX.Req req = requestFactory.buildMiniProgramReq(title, desc, webUrl, wxDefaultImage);
        // Keyed by the scene the builder set on the request, so it replaces any earlier request
        // for that scene.
        wxRequests.put(req.scene, req);
    }

    public void prepareShare(ShareEntity shareEntity, int... wxScenes) {
        // Requests are cached only once the thumbnail bitmap arrives through the callback, so they
        // are not ready at return.
        BitmapCenter.loadBitmap(Glide.with(context), shareEntity.getThumbData(), new ResultCallback<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);

                SendMessageToWX.Req req = requestFactory.buildWebpageReq(
                        shareEntity.getWebpageUrl(),
                        shareEntity.getTitle(),
                        shareEntity.getDescription(),
                        bitmap, 0);
                for (int scene :
                        wxScenes) {
                    SendMessageToWX.Req sceneReq = null;
                    // Scene 0 keeps the built request and every other scene gets a copy carrying
                    // its own scene; e.g. scenes 0 and 1 store the original under 0 and a copy
                    // under 1.
                    if (scene != 0) {
                        sceneReq = requestFactory.copyReq(req, scene);
                    } else {
                        sceneReq = req;
                    }
                    wxRequests.put(scene, sceneReq);
                }
            }
        });

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onSuccess() {
        resultToast.showShareSuccess();
    }

    @Override
    public void onFail(String errorStr) {
        resultToast.showShareFailure();
    }

    @Override
    public void onCancel() {
        resultToast.showShareCancel();
    }

    public interface ItemClickListener {
        void onItemClick(int wxScene);
    }

    // The names the product and share screens call these by.
    private app.zalletix.presenter.store.ShareView shareView;

    /** The screen that hosts the dialog (its share submissions report to it). */
    public void setOnShareListener(app.zalletix.presenter.store.ShareView shareView) {
        this.shareView = shareView;
    }

    public void buildWxMsg(String title, String desc, String webUrl, Bitmap wxDefaultImage) {
        // Same as cacheRequest.
        cacheRequest(title, desc, webUrl, wxDefaultImage);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
