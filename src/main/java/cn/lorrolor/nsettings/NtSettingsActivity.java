/*
 * Settings screen that wires its rows to one click handler: toggles for KFName display and for the
 * input guide, a row that opens the window theme screen, a back button and a version label. Each
 * toggle keeps its state in the row's selected flag, starting from GlobalUtil (unselected when it
 * is null) or InputGuidePresenterImpl and written back on each click.
 */
package cn.lorrolor.nsettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

/**
 * 设置页面
 *
 */
public class NtSettingsActivity extends NBaseActivity implements View.OnClickListener {

	private RelativeLayout nt_rl_showKFName;
	private RelativeLayout mIg;
	private TextView tv_version, tv_date;
	private int versionClickCount = 0;

	@Override
	protected int initLayout() {
		return R.layout.nt_activity_settings;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// 获取状态栏高度
		initStatusBarHeight();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
        RelativeLayout rl_wingowsets = (RelativeLayout) $(R.id.nt_rl_windowsettings);
        View back = $(R.id.back);
        tv_version = (TextView) $(R.id.tv_version);
        tv_date = (TextView) $(R.id.tv_date);

        tv_version.setOnClickListener(this);
		back.setOnClickListener(this);
		rl_wingowsets.setOnClickListener(this);

		nt_rl_showKFName = (RelativeLayout) $(R.id.nt_rl_showKFName);
		nt_rl_showKFName.setOnClickListener(this);

		// 客服昵称这里动态加载值
		GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            nt_rl_showKFName.setSelected(globalUtil.isShowKFName);
        } else {
            nt_rl_showKFName.setSelected(false);
        }

        // 输入引导开关
		mIg = (RelativeLayout) $(R.id.nt_rl_igsettings);
		mIg.setOnClickListener(this);
		mIg.setSelected(InputGuidePresenterImpl.getEnableInputGuideLocal());
	}

	/**
	 * 初始化状态栏高度
	 */
	private void initStatusBarHeight() {
		// 按系统状态栏高度设置占位控件高度
		int resourceId = context.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when the dimen is absent, and only API 19 and above are
		// adjusted; otherwise the placeholder keeps its layout height.
		if (resourceId > 0 && Build.VERSION.SDK_INT > 18) {
			int height = context.getResources().getDimensionPixelSize(resourceId);
            View status_bar = $(R.id.status_bar);
            // Set on the layout params during onCreate, before the first layout pass measures the
            // placeholder.
            status_bar.getLayoutParams().height = height;
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.nt_rl_showKFName == v.getId()) {
			boolean isSelected = !nt_rl_showKFName.isSelected();
			nt_rl_showKFName.setSelected(isSelected);
			// The saved LocalConfig is freshly created with only isShowKFName set from the new
			// state.
			LocalConfig config = new LocalConfig();
			config.isShowKFName = isSelected;
			NSDKMsgUtils.getInstance().saveLocalConfig(config);
		} else if (R.id.nt_rl_igsettings == v.getId()) {
			boolean isSelected = !mIg.isSelected();
			mIg.setSelected(isSelected);
			InputGuidePresenterImpl.toggleEnableInputGuideLocal(isSelected);
		} else if (R.id.nt_rl_windowsettings == v.getId()) {
			startActivity(new Intent(this, NtWindowSettings.class));
		} else if (R.id.back == v.getId()) {
			this.onBackPressed();
		} else if (R.id.tv_version == v.getId()){
			// The count is checked before it grows, so only the fifth tap sees 4 and replaces the
			// version and date labels with fixed text; later taps leave them as they are.
			if (versionClickCount == 4){
				tv_version.setText("V3.2.3");
				tv_date.setText("2019.10.21");
			}
			versionClickCount++;
		}
	}
}
