/*
 * Shows a home-page pop-up ad image that the user can close, or tap to follow the ad's link. A
 * caller passes the home ad list to showFirstUnseen, which walks it in order and picks the first
 * ad not already recorded for today. setPopItem then sizes the image view and loads the ad
 * picture, and hasPopItem tells the caller whether anything was picked. A tap on the image sends
 * the ad's link type and value through DecorationJumper, logs a click event with the ad id and
 * closes the dialog.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.advertisement.AdBean;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePopDialog extends BaseDialog {
    /**
     * Kept for loading the ad picture and for the click tracking call.
     */
    private Context context;
    @BindView(R.id.dialog_close_iv)
    ImageView dialog_close_iv;
    @BindView(R.id.dialog_img)
    ImageView img;
    /**
     * Null until setPopItem runs, and the image click handler reads its link and id, so the dialog
     * should only be shown once hasPopItem is true.
     */
    private AdBean.AdContentItem popItem;

    public HomePopDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dialog, null);
        ButterKnife.bind(this, view);

        withContentView(view).withCancelable(true);
    }

    /**
     * 从首页数据中查找第一个未展示过的弹出广告。
     */
    public void showFirstUnseen(List<AdBean> datas) {
        if (datas == null) return;
        for (int i = 0; i < datas.size(); i++) {
            // Only the first content item of each AdBean is considered. Checking stops at the
            // first unseen one, so ads after it are neither checked nor marked.
            AdBean.AdContentItem adContentItem = datas.get(i).getPmContentList().get(0);
            if (!checkAndMarkShown(adContentItem)) {
                setPopItem(adContentItem);
                break;
            }
        }
    }

    /**
     * 判断该广告今日是否已展示过。
     * 已展示返回 true，否则标记为已展示并返回 false。
     */
    private boolean checkAndMarkShown(AdBean.AdContentItem item) {
        Gson gson = new Gson();
        LoginResult.CustomerInfoBean customerInfo = gson.fromJson(
                AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        // An ad counts as already shown when the stored value for its id equals the customer id,
        // ad id and current date string joined together. For customer 12, ad 7 and date string d,
        // that is "127" followed by d, so the same ad becomes eligible again once the date string
        // changes.
        if (!StringUtils.isEmpty(item.getId())
                && !StringUtils.isEmpty(AppConfig2.getHomeAd(item.getId()))
                && AppConfig2.getHomeAd(item.getId()).equals(
                customerInfo.getCustomerId() + item.getId() + DateUtils.getCurrentTimeDate())) {
            return true;
        }
        // Not yet shown: the customer id and ad id are saved through AppConfig2 before returning
        // false, so picking an ad also marks it.
        AppConfig2.saveHomeAd(String.valueOf(customerInfo.getCustomerId()), item.getId());
        return false;
    }

    public void setPopItem(AdBean.AdContentItem popItem) {
        this.popItem = popItem;
        adjustImageSize();
        PicassoUtils.loadNormalImage(context, popItem.getValue(), img);
    }

    public boolean hasPopItem() {
        return null != popItem;
    }

    private void adjustImageSize() {
        int screenWidth = DecorationPageHelper.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // The view spans the full screen width with wrapped height. The maximum height is five
        // times that width, so 1080 px wide allows up to 5400 px, and dp_35 padding on each side
        // insets the picture.
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        img.setLayoutParams(layoutParams);
        img.setMaxWidth(screenWidth);
        img.setPadding((int) App.getInstance().getResources().getDimension(R.dimen.dp_35), 0, (int) App.getInstance().getResources().getDimension(R.dimen.dp_35), 0);
        img.setMaxHeight(screenWidth * 5);
    }

    @OnClick({R.id.dialog_close_iv, R.id.dialog_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_close_iv:
                dismiss();
                break;
            case R.id.dialog_img:
                // The ad link is wrapped in a one-element DecorationDetail list so the shared
                // decoration jumper can route it by link type like any other page link.
                List<DecorationEntity.DecorationDetail> details = new ArrayList<>();
                DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
                detail.setLinkValue(popItem.getLinkValue());
                detail.setLinkType(popItem.getLinkType());
                details.add(detail);
                DecorationJumper.getInstance().jumpByLinkType(view.getContext(), details.get(0));
                HashMap<String, Object> objectHashMap = MapFactory.ofObjectMap();
                objectHashMap.put("弹窗ID", popItem.getId());
                // The event carries the ad id under the 弹窗ID key, and the dialog closes after both
                // the jump and the tracking call.
                BuriedPointManager.getInstance().trackEvent(context, "pop_click", objectHashMap);
                dismiss();
                break;
            default:
                break;
        }
    }
}
