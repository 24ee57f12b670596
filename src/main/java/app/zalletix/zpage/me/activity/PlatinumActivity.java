/*
 * Shows the platinum membership page. initView parses the stored customer record and fills a
 * three-column grid with six privilege entries, picking one of two fixed lists from the text of
 * the guide string resource. initData then writes the avatar, display name, expiry time and total
 * savings from that record into the header views. PlatinumActivity_ViewBinding fills the view
 * fields and sends both button clicks to OnClick. initData reads customerInfo set in initView, so
 * initView has to run first.
 */
package app.zalletix.zpage.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PlatinumBean;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.me.adapter.PlatinumAdapter;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 白金会员权益与到期时间
 */
public class PlatinumActivity extends BaseActivity {
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.rv_activity_platinum_privilege)
    RecyclerView rv_activity_platinum_privilege;
    @BindView(R.id.iv_activity_platinum_head)
    ImageView headImg;
    @BindView(R.id.tv_activity_platinum_name)
    TextView tvName;
    @BindView(R.id.tv_activity_platinum_time)
    TextView vipExpireTime;
    @BindView(R.id.tv_activity_platinum_spare)
    TextView tvSave;
    /**
     * Privilege entries shown in the grid; built once in initView and handed to the adapter.
     */
    private List<PlatinumBean> privileges;
    private PlatinumAdapter privilegeAdapter;
    /**
     * Parsed in initView and read by initData; stays null when no customer JSON is stored, which
     * leaves the header views untouched.
     */
    private LoginResult.CustomerInfoBean customerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_platinum, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Gson returns null for a null or empty string, so a missing record leaves customerInfo
        // null; malformed JSON throws instead.
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        privileges = new ArrayList<>();

        String guideStr = getResources().getString(R.string.guide);
        // The list depends on whether the guide text contains a specific brand name; both branches
        // add six entries with the same six icons in a different order, and only the second takes
        // its delivery label from a string resource.
        if (!TextUtils.isEmpty(guideStr) && guideStr.contains("美特好")) {
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_member_price, "尊享97折"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_shopping_guide, "29分免费到家"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_member_day, "超级会员日"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_commodity, "月度福利券包"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon__offer, "生日礼遇"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_gift, "增值服务"));
        } else {
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_member_price, "尊享折上折"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_shopping_guide, getResources().getString(R.string.delivery_time)));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_commodity, "专享特惠商品"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_member_day, "超级会员日"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon__offer, "每月专享券"));
            privileges.add(new PlatinumBean(R.drawable.platinum_icon_gift, "积分兑好礼"));
        }

        // Three columns, so the six entries fill two rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        privilegeAdapter = new PlatinumAdapter(R.layout.item_platinum, privileges);
        rv_activity_platinum_privilege.setLayoutManager(gridLayoutManager);
        rv_activity_platinum_privilege.setAdapter(privilegeAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        // Skipped when no stored record was parsed, so the header keeps its layout defaults.
        if (null != customerInfo) {
            PicassoUtils.loadCircleImage(this, customerInfo.getAvatarUrl(), R.drawable.img_group_null, headImg);
            // Shows the phone number when the nickname is empty.
            tvName.setText(StringUtils.isEmpty(customerInfo.getNickName()) ? customerInfo.getPhone() : customerInfo.getNickName());
            vipExpireTime.setText("到期时间:  " + customerInfo.getVipExpireTime());
            tvSave.setText("白金会员为您累计节省 ¥" + customerInfo.getEconomicalMoney());
        }
    }

    /**
     * PlatinumActivity_ViewBinding wires both ids to this method through a debouncing listener;
     * any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.ibt_back, R.id.bt_activity_platinum_renewal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.bt_activity_platinum_renewal:
                startActivity(new Intent(this, RiseCardActivity.class));
                // Records the resubscribe event after launching the renewal page; this page itself
                // stays open.
                BuriedPointManager.getInstance().trackEvent(this, "vip_resubscribe");
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Applied after the base status bar setup so the transparent setting is the last one made.
        StatusBarHelper.setTransparent(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
