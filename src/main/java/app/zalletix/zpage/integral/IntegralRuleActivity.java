/*
 * Shows the points-rule page: eight local rule texts with the app name filled in, which a
 * non-empty message from onMessage swaps for an HTML page in a WebView. initView creates the
 * IntegralPresenter, starts loading by channel id, hooks scroll handling and fills the texts.
 * Apart from onMessage, the view callbacks do nothing. Scrolling shows the title bar and swaps the
 * back icon, and the back button closes the page.
 */
package app.zalletix.zpage.integral;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.view.controls.StatusBarHelper;
import app.zalletix.zpage.integral.contract.IntegralContract;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.prodetails.ProDetailsViewHelper;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class IntegralRuleActivity extends BaseActivity implements IntegralContract.IntegralView {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(app.eldatix.wanjiahui.R.id.titleLayout)
    ConstraintLayout titleLayout;
    @BindView(app.eldatix.wanjiahui.R.id.back)
    ImageView back;

    @BindView(R.id.ruleContent1)
    TextView ruleContent1;
    @BindView(R.id.ruleContent2)
    TextView ruleContent2;
    @BindView(R.id.ruleContent3)
    TextView ruleContent3;
    @BindView(R.id.ruleContent4)
    TextView ruleContent4;
    @BindView(R.id.ruleContent5)
    TextView ruleContent5;
    @BindView(R.id.ruleContent6)
    TextView ruleContent6;
    @BindView(R.id.ruleContent7)
    TextView ruleContent7;
    @BindView(R.id.ruleContent8)
    TextView ruleContent8;

    @BindView(R.id.ll_local)
    LinearLayout mLlLocal;
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;
    @BindView(R.id.web_view)
    WebView mWebView;

    private IntegralPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout to BaseActivity's onCreate overload, with 0 in the slot where
        // the detail page passes R.layout.title_default.
        onCreate(savedInstanceState, R.layout.activity_intergral_rule, 0);
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new IntegralPresenter(this,this);
        // Loading starts as soon as the view is set up, keyed by the channel id from AppConfig2.
        presenter.loadStatus(AppConfig2.getChannelId(), this);

        // View.setOnScrollChangeListener exists only from API 23 (M). On older devices no listener
        // is set, and the title bar keeps the look the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> IntegralRuleActivity.this.onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }


        for (TextView textView : new TextView[]{ruleContent1, ruleContent2, ruleContent3, ruleContent4, ruleContent5, ruleContent6, ruleContent7, ruleContent8}) {
            // Each rule text may carry %s placeholders, and replaceAll swaps every one for the app
            // name. For example, "earn %s points" becomes "earn " plus the app name plus "
            // points". Both arguments are read as a regex pattern and a replacement.
            textView.setText(textView.getText().toString().replaceAll("%s", getString(R.string.app_name)));
        }
    }

    // The title bar is only transparent while the page is scrolled to the very top
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reads getScrollY from the view itself rather than from the callback arguments. The alpha
        // is 0 only at exactly 0, so one pixel of scroll makes the bar fully opaque with no fade
        // in between.
        titleLayout.setAlpha(scrollView.getScrollY() == 0 ? 0f : 1f);
        if (scrollView.getScrollY() == 0) {
            // The two back drawables pair with the two alpha states: one for the hidden bar at the
            // top and one for the opaque bar.
            back.setImageResource(R.drawable.special_icon_back_adapt);
        } else {
            back.setImageResource(R.drawable.system_icon_back);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarHelper.setStatusBarMode(this, true);
    }



    @Override
    public void onConfigLoaded(IntegralConfigEntity integralConfigEntity, boolean needUpdate) {

    }

    @Override
    public void onSignsLoaded(List<IntegralSignEntity> items) {

    }


    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onMessage(String message) {
        // A non-empty message switches from the local rule block to the web block and loads the
        // message as wrapped HTML. An empty or null message, or a missing WebView, brings the
        // local rules back.
        if (!TextUtils.isEmpty(message) && mWebView != null) {
            mLlLocal.setVisibility(View.GONE);
            mLlWeb.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            // With a null base URL the page loads under about:blank, and the last argument is only
            // the history URL.
            mWebView.loadDataWithBaseURL(null,
                    ProDetailsViewHelper.getInstance().wrapHtml(message),
                    "text/html", "utf-8", "http://www.baidu.com/");
        } else {
            mLlWeb.setVisibility(View.GONE);
            mLlLocal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onFailure(Throwable t) {

    }


    @OnClick(app.eldatix.wanjiahui.R.id.back)
    public void onClick(View view) {
        if (view.getId() == app.eldatix.wanjiahui.R.id.back) {
            finishAnimation();
        }
    }



}
