/*
 * Connects IntegralRuleActivity's bound fields to the views under a given root and later clears
 * them. The constructor looks up each view by id, failing if it is missing or of the wrong type,
 * and routes clicks on the back view to the activity's onClick. unbind reverses all of this and
 * may run only once.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
    private IntegralRuleActivity target;

    /**
     * Kept apart from target.back so that unbind can still remove the click listener after the
     * activity's fields are nulled.
     */
    private View backView;

    @UiThread
    public IntegralRuleActivity_ViewBinding(final IntegralRuleActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
        // back is first fetched untyped because the same view serves both the field and the click
        // handler. castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, app.eldatix.wanjiahui.R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ruleContent1 = Utils.findRequiredViewAsType(source, R.id.ruleContent1, "field 'ruleContent1'", TextView.class);
        target.ruleContent2 = Utils.findRequiredViewAsType(source, R.id.ruleContent2, "field 'ruleContent2'", TextView.class);
        target.ruleContent3 = Utils.findRequiredViewAsType(source, R.id.ruleContent3, "field 'ruleContent3'", TextView.class);
        target.ruleContent4 = Utils.findRequiredViewAsType(source, R.id.ruleContent4, "field 'ruleContent4'", TextView.class);
        target.ruleContent5 = Utils.findRequiredViewAsType(source, R.id.ruleContent5, "field 'ruleContent5'", TextView.class);
        target.ruleContent6 = Utils.findRequiredViewAsType(source, R.id.ruleContent6, "field 'ruleContent6'", TextView.class);
        target.ruleContent7 = Utils.findRequiredViewAsType(source, R.id.ruleContent7, "field 'ruleContent7'", TextView.class);
        target.ruleContent8 = Utils.findRequiredViewAsType(source, R.id.ruleContent8, "field 'ruleContent8'", TextView.class);
        target.mLlLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'mLlLocal'", LinearLayout.class);
        target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRuleActivity target = this.target;
        // Clearing this.target first makes a second unbind throw here instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.titleLayout = null;
        target.back = null;
        target.ruleContent1 = null;
        target.ruleContent2 = null;
        target.ruleContent3 = null;
        target.ruleContent4 = null;
        target.ruleContent5 = null;
        target.ruleContent6 = null;
        target.ruleContent7 = null;
        target.ruleContent8 = null;
        target.mLlLocal = null;
        target.mLlWeb = null;
        target.mWebView = null;
        // Removing the listener stops the back view from holding the anonymous class, which keeps
        // a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
