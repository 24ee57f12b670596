/*
 * Theme picker screen: it builds one ThemeModelView preview per skin, listens on the CHANGE_THEME
 * observer for the index a preview click reports, and on confirm stores that index as the "theme"
 * preference. Previews apply themes live while browsing, so leaving without confirm reapplies the
 * stored theme. All CHANGE_THEME observers, this screen's and the previews', are removed in
 * onDestroy.
 */
package cn.lorrolor.nsettings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.io.IOException;

import solid.ren.skinlibrary.utils.SkinPreferencesUtils;

/**
 * 设置页面
 *
 */
public class NtWindowSettings extends NBaseActivity implements View.OnClickListener, ObserverTools.OnObserverToolListener {

    private LinearLayout mWindowsPreview;
    private XNThemeManager themeManager;
    private boolean isConfirm;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_window;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, so themeValue is set even if building previews throws; such
        // exceptions are only printed and the status bar is still sized.
        themeValue = SkinPreferencesUtils.getInt(context, "theme", 0);
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取状态栏高度
        initStatusBarHeight();
    }

    /**
     * 初始化状态栏高度
     */
    private void initStatusBarHeight() {
        // 按系统状态栏高度设置占位控件高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0 && Build.VERSION.SDK_INT > 18) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            View status_bar = $(R.id.status_bar);
            status_bar.getLayoutParams().height = height;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() throws IOException {
        ImageView back = (ImageView) $(R.id.back);
        Button confirm = (Button) $(R.id.confirm);
        mWindowsPreview = (LinearLayout) $(R.id.windows_preview);
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // One preview per entry in the assets "skin" folder plus one for the built-in theme 0:
        // with two entries, previews 0, 1 and 2 are added in index order.
        String[] list = context.getAssets().list("skin");
        if (list != null) {
            int length = list.length;
            ++length;
            int values = SkinPreferencesUtils.getInt(context, "theme", 0);
            for (int i = 0; i < length; i++) {
                ThemeModelView view = new ThemeModelView(context);
                view.setThemeValue(i);
                // Only the preview matching the stored theme is marked, and marking it also
                // applies that theme through the preview's own theme manager.
                if (i == values) {
                    view.setSelectTheme(values);
                }
                mWindowsPreview.addView(view);
            }
        }
        themeManager = new XNThemeManager();
        // Registering lets onNext record each preview click.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME)
                .addXNObserver(context, this);
    }

    /**
     * Stored theme, or the last theme picked by a preview click reported through onNext; it is what confirm stores.
     */
    private int themeValue;

    @Override
    public void onClick(View v) {
        if (R.id.back == v.getId()) {
            this.onBackPressed();
        } else if (R.id.confirm == v.getId()) {
            // If no preview was clicked, themeValue is the stored theme and confirm keeps it.
            SkinPreferencesUtils.putInt(context, "theme", themeValue);
            ToastUtils.getInstance().showToast(this, getResources().getString(R.string.xn_tt_savepicture_success));
            // isConfirm keeps onBackPressed from reverting the theme; 1003 is sent on CHAT_AVATAR
            // before leaving.
            isConfirm = true;
            ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).setMsg(1003);
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stored preference, not themeValue, is reapplied here, undoing any theme a preview
        // applied.
        if (!isConfirm) {
            // 保存回看之前的皮肤
            saveTheme(SkinPreferencesUtils.getInt(context, "theme", 0));
        }
    }

    /**
     * 保存皮肤
     */
    private void saveTheme(int themeValue) {
        this.themeValue = themeValue;
        themeManager.changeTheme(themeValue);
    }

    @Override
    protected void onDestroy() {
        // Clears every CHANGE_THEME observer, including those the previews registered.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onNext(int observerMsgWhat, Object... objs) throws Exception {
        // The first argument is the clicked preview's theme index as an Integer.
        themeValue = (Integer) objs[0];
    }
}
