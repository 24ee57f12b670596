/*
 * Shows the guide pages in a ViewPager and, when the user taps the last page, opens either the
 * authorization screen or the login screen. initView starts one device connection through
 * ConnectPresenter. Its callbacks set needOauth, which enterApp reads only at tap time, so the
 * destination depends on whether a result arrived before the tap. onResume and onPause start and
 * end a page-exposure event for this screen.
 */
package app.zalletix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.presenter.login.ConnectPresenter;
import app.zalletix.presenter.login.ConnectView;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.youth.banner.transformer.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class WelcomeActivity extends BaseActivity implements ConnectView {

    @BindView(R.id.banner_welcome_title)
    ViewPager banner_title;

    private ConnectPresenter presenter;
    /**
     * Stays false unless onConnected reports a status of 3 or below; a failed connection or a
     * result that has not arrived yet both lead to login.
     */
    private boolean needOauth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_app_welocme, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The null check means only one connection request is made, even if initView runs again.
        if(presenter == null){
            presenter = new ConnectPresenter(this);
            presenter.connectDevice(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadGuidePages();
    }

    private void loadGuidePages() {
        ArrayList<Integer> resIds = new ArrayList<>();
        // Looks up guide_page_1 through guide_page_4 by name; getIdentifier returns 0 for a
        // missing drawable, so if only 1 and 3 exist, two pages are shown.
        for (int i = 1; i < 5; i++) {
            int resId = getResources().getIdentifier("guide_page_" + i, "drawable", getPackageName());
            if (resId > 0) {
                resIds.add(resId);
            }
        }

        List<ImageView> views = new ArrayList<>();

        for (int i = 0; i < resIds.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resIds.get(i));
            views.add(imageView);
            // Only the final page gets a click listener, so the app can be entered only from the
            // last guide page; if no drawables are found, no page can be tapped.
            if (i == resIds.size() - 1) {
                imageView.setOnClickListener(v -> {
                    enterApp(v);
                });
            }
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        banner_title.setAdapter(adapter);
        banner_title.setPageTransformer(false, new ZoomOutSlideTransformer());
    }

    private void enterApp(View view) {
        // The first-launch flag is cleared before leaving, whichever destination is chosen.
        AppConfig2.setFirstLaunch(false);
        if (needOauth) {
            // 跳转到授权页面
            OauthActivity.start(this);
        } else {
            // 跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent, true);
        }
        // Finishing removes this screen, so pressing back from the next screen does not return to
        // the guide.
        finish();
    }

    @Override
    public void onConnected(String connectStatus) {
        // A null or empty status leaves needOauth as it was; "3" sets it to true and "4" sets it
        // to false.
        if (!StringUtils.isEmpty(connectStatus)){
            int status = Integer.parseInt(connectStatus);
            needOauth = status <= 3;
        }
    }

    @Override
    public void onConnectFailed() {
        // Failure always falls back to the login screen.
        needOauth = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启动页开始曝光
        BuriedPointManager.getInstance().onPageStart("lauchscreen_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This uses the same event name as onResume, so each visible stretch is reported as one
        // start and end pair.
        BuriedPointManager.getInstance().onPageEnd("lauchscreen_view");
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarHelper.setStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }

    /**
     * Serves a fixed list of ready-made ImageViews; each page object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    class GuidePagerAdapter extends PagerAdapter{

        private List<ImageView> pages;

        public GuidePagerAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages != null ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (pages != null) {
                ImageView page = pages.get(position);
                // The same ImageView instance is re-added whenever its position comes back into
                // range, so destroyItem has to remove it from the container first.
                container.addView(page);
                return page;
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (pages != null) {
                container.removeView((View) object);
            } else {
                super.destroyItem(container, position, object);
            }
        }
    }
}
