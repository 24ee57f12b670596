/*
 * A small wrap-content menu for a store page with share, follow and message entries. The
 * constructor sets the follow entry's icon and label from the store's current follow state. One
 * click handler serves all three entries and dismisses after each click. Follow reports the store
 * id to the OnCollectListener with 2 if the store is followed and 1 if not. Share builds a
 * ShareContent and gives it to ShareManager together with the platforms UmengHelper derives from
 * it.
 */
package app.zalletix.view.customeview.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.util.UmengHelper;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.umengcenter.engine.ShareTextItem;
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.SharePlatform;
import app.draleria.umengcenter.share.ShareManager;

public class StoreSettingPopWindow extends BasePopupWindow implements View.OnClickListener {

    private TextView shareView;
    private TextView followView;
    private TextView msgView;

    private StoreHomeBeanResult store;

    private OnCollectListener collectListener;

    /**
     * storeBean must be non-null. followView must already have been found by initViews during the
     * base constructor, or it is null when used below.
     */
    public StoreSettingPopWindow(Context context, int widthType, StoreHomeBeanResult storeBean, OnCollectListener collectListener) {
        super(context, R.layout.pop_store_setting, widthType);
        // This overrides the width set up by the base class, so the menu is only as wide as its
        // content.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.store = storeBean;
        this.collectListener = collectListener;
        if (storeBean.isFocusOn()) {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_store_add_red);
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followView.setCompoundDrawables(drawable, null, null, null);
            followView.setText("取消关注");
        } else {
            Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_store_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followView.setCompoundDrawables(drawable, null, null, null);
            followView.setText("关注");
        }
    }

    @Override
    public void initViews() {
        shareView = contentView.findViewById(R.id.tv_share);
        followView = contentView.findViewById(R.id.tv_add);
        msgView = contentView.findViewById(R.id.tv_msg);
    }

    @Override
    public void initEvents() {
        shareView.setOnClickListener(this);
        followView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        setupDismissListener();
    }

    private void setupDismissListener() {
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                shareStore();
                break;
            case R.id.tv_add:
                if (collectListener != null) {
                    // store is never updated here, so the 1 or 2 reflects the follow state at
                    // construction. Example: a followed store sends 2.
                    collectListener.onClickCollect(store.getStoreId(), store.isFocusOn() ? 2 : 1);
                }
                break;
            case R.id.tv_msg:
                break;
        }
        // Dismissing after the switch closes the menu for every entry, including message.
        dismiss();
    }

    private void shareStore() {
        ShareTextItem shareTextItem = new ShareTextItem();
        shareTextItem.setText("扫码查看更多商品信息");

        // The share content is built from fixed values and does not read the store.
        ShareContent shareContent = new ShareContent();
        shareContent.setContent("111");
        shareContent.setTitle("分享title");
        shareContent.setImageDesc("http://img.example/public/static/admin/img/avatar.jpg");
        shareContent.setTargetUrl("https://www.baidu.com");
        shareContent.addExtra(shareTextItem);


        // The platform list is derived from the content itself, and the last two share arguments
        // are passed as null.
        SharePlatform[] umengItems = UmengHelper.getUmengItems(shareContent);

        ShareManager
                .getInstance()
                .share(context, shareContent, umengItems, null, null);
    }

    /**
     * collect is 1 for a store that is not followed and 2 for one that is, as set in onClick.
     */
    public interface OnCollectListener {
        void onClickCollect(String storeId, int collect);
    }
}
