/*
 * Shows the rules of one promotion as HTML in a WebView. Callers start it through the static
 * launcher, passing the promotion id as the "id" extra. onCreate sets the layouts and the title,
 * then requests the rule text from ApiService. A loading indicator stays on until the request
 * succeeds or fails. The subscription's Disposable is stored on subscribe and disposed in
 * onDestroy if it is still active, so a pending request is cancelled when the screen goes away.
 */
package app.zalletix.zpage.zhuli.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.HashMap;

public final class SupportRuleActivity extends BaseActivity {
    /**
     * Shared launcher instance; its startSupportRulePager is how this screen is opened with a
     * promotion id.
     */
    public static final Launcher launcher = new Launcher(null);
    /**
     * Same lazy id-to-view cache as findViewCached below fills.
     */
    private HashMap viewCache;
    private Disposable disposable;

    @SuppressLint(value={"SetJavaScriptEnabled"})
    private final void setToolbarTitle() {
        TextView textView = (TextView) this.findViewCached(R.id.tv_title);
        textView.setText("\u6d3b\u52a8\u89c4\u5219");
    }

    private final void loadRule() {
        ApiService apiService = ApiServices.apiService;
        String promotionId = this.getIntent().getStringExtra("id");
        // A missing extra becomes an empty string, so the request is still sent.
        if (promotionId == null) {
            promotionId = "";
        }
        // The raw Observer hands onNext an Object, which is cast to String in onRuleLoaded.
        apiService.getPromotionRule(promotionId).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is stored before loading is shown, so onDestroy can cancel a
                // request still in flight.
                SupportRuleActivity.attachDisposable(SupportRuleActivity.this, d);
                SupportRuleActivity.startLoading(SupportRuleActivity.this);
            }

            @Override
            public void onNext(Object rule) {
                this.onRuleLoaded((String)rule);
            }

            public void onRuleLoaded(String rule) {
                // Loading is hidden before the HTML is rendered. A null base URL renders the
                // string as HTML decoded as UTF-8.
                SupportRuleActivity.stopLoading(SupportRuleActivity.this);
                ((WebView) SupportRuleActivity.this.findViewCached(R.id.webView)).loadDataWithBaseURL(null, rule, "text/html", "UTF-8", null);
            }

            @Override
            public void onError(Throwable throwable) {
                SupportRuleActivity.stopLoading(SupportRuleActivity.this);
                // On error the loading indicator is hidden and the throwable's message is shown as
                // a toast.
                SupportRuleActivity.this.showToast(throwable.getMessage());
            }

            // Nothing more to do on completion, because onNext already hides the loading
            // indicator.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        // dispose is skipped when nothing was subscribed or the subscription has already ended.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // Looks each view up once by id and keeps it for later calls.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A null lookup is stored too, but it is still looked up again next time because get
        // returns null.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layouts must be set before the title is set and the rule loads, since both look up
        // views in them.
        this.onCreate(bundle, R.layout.activity_support_rule, R.layout.title_default);
        this.setToolbarTitle();
        this.loadRule();
    }

    /**
     * Static accessors like this one and the two below let the anonymous observer reach this
     * activity's loading state and disposable field.
     */
    public static final void startLoading(SupportRuleActivity supportRuleActivity) {
        supportRuleActivity.showLoading();
    }

    public static final void attachDisposable(SupportRuleActivity supportRuleActivity, Disposable disposable) {
        supportRuleActivity.disposable = disposable;
    }

    public static final void stopLoading(SupportRuleActivity supportRuleActivity) {
        supportRuleActivity.hintLoading();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The id is stored under the "id" extra that loadRule reads.
         */
        public final void startSupportRulePager(Context context, String promotionId) {
            Intent intent = new Intent(context, SupportRuleActivity.class);
            intent.putExtra("id", promotionId);
            context.startActivity(intent);
        }

        // Overload taking the Kotlin default-constructor marker.
        public Launcher(DefaultConstructorMarker marker) {
            // Delegates to the private constructor; the marker argument is ignored.
            this();
        }
    }

}
