/*
 * Binds a RiseCardFragment's widgets and click handling from an already inflated view tree, and
 * later undoes that binding. The constructor looks up each view by id and stores the typed result
 * in a field of the target fragment. For ten of those views it also installs a debouncing listener
 * that forwards every click to the fragment's single onClick method. Each clickable view is kept
 * in a field of this object so that unbind can later remove its listener. unbind clears the
 * fragment's fields and the listeners and may run only once, so the bindings hold only between
 * construction and that call.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.customeview.StoredValueView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RiseCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets this to null, and a second unbind detects that
     * null.
     */
    private RiseCardFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners. Four of them
     * (ll_agreement_rise, rl_rise_card_fragment_wx, rl_rise_card_fragment_ali and ll_wxPay) have
     * no matching field on the fragment, so these references are the only handle to them.
     */
    private View viewBtnIntegralPay;
    private View viewCbIntegral;
    private View viewTvAgreementRise;
    private View viewLlAliPay;
    private View viewFlIntegral;
    private View viewLlRiseCardPay;
    private View viewLlAgreementRise;
    private View viewRlWx;
    private View viewRlAli;
    private View viewLlWxPay;

    /**
     * Must run on the main thread once source holds the fragment's layout. If a required id is
     * missing from source, or a view has the wrong class, ButterKnife throws an
     * IllegalStateException naming the field or method in the quoted description, so the layout
     * and the fragment fields must stay in step.
     */
    @UiThread
    public RiseCardFragment_ViewBinding(final RiseCardFragment target, View source) {
        this.target = target;

        // tv_price is resolved through the imported R class, while every other id here is named
        // through app.zalletix.R in full.
        target.mCardPay = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mCardPay'", TextView.class);
        // Views that are both fields and click targets are first found untyped, so the same
        // reference can be cast for the field and also kept for listener removal.
        View view = Utils.findRequiredView(source, app.zalletix.R.id.btn_integralPay, "field 'mBtnIntegral' and method 'onClick'");
        target.mBtnIntegral = Utils.castView(view, app.zalletix.R.id.btn_integralPay, "field 'mBtnIntegral'", Button.class);
        viewBtnIntegralPay = view;
        // ButterKnife's debouncing listener ignores further clicks on any of its listeners until a
        // re-enable task it posts to the view has run, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call the same onClick, so the fragment must tell the source
                // apart by the view it is handed.
                target.onClick(v);
            }
        });
        target.cbAli = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cb_rise_card_fragment_ali, "field 'cbAli'", CheckBox.class);
        target.cbWx = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cb_rise_card_fragment_wx, "field 'cbWx'", CheckBox.class);
        view = Utils.findRequiredView(source, app.zalletix.R.id.cb_integral, "field 'cbIntegral' and method 'onClick'");
        target.cbIntegral = Utils.castView(view, app.zalletix.R.id.cb_integral, "field 'cbIntegral'", CheckBox.class);
        viewCbIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment's tvMemberName field is bound to the tv_agreement_rise view, which is also
        // a click target.
        view = Utils.findRequiredView(source, app.zalletix.R.id.tv_agreement_rise, "field 'tvMemberName' and method 'onClick'");
        target.tvMemberName = Utils.castView(view, app.zalletix.R.id.tv_agreement_rise, "field 'tvMemberName'", TextView.class);
        viewTvAgreementRise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.ll_aliPay, "field 'llAliPay' and method 'onClick'");
        target.llAliPay = Utils.castView(view, app.zalletix.R.id.ll_aliPay, "field 'llAliPay'", LinearLayout.class);
        viewLlAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fl_integral view is a FrameLayout and is stored in the fragment field named
        // rl_integral.
        view = Utils.findRequiredView(source, app.zalletix.R.id.fl_integral, "field 'rl_integral' and method 'onClick'");
        target.rl_integral = Utils.castView(view, app.zalletix.R.id.fl_integral, "field 'rl_integral'", FrameLayout.class);
        viewFlIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views only display values: they are bound to fields with no listener, so unbind
        // only has to null them.
        target.tvNeedIntegral = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_needIntegral, "field 'tvNeedIntegral'", TextView.class);
        target.tvMyIntegral = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_myIntegral, "field 'tvMyIntegral'", TextView.class);
        target.tvLimit = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvLimit, "field 'tvLimit'", TextView.class);
        target.tvMemberLevel = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberLevel, "field 'tvMemberLevel'", TextView.class);
        target.tvMemberType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberType, "field 'tvMemberType'", TextView.class);
        target.tvMemberPriceDes = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvMemberPriceDes, "field 'tvMemberPriceDes'", TextView.class);
        target.tvSaveMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvSaveMoney, "field 'tvSaveMoney'", TextView.class);
        target.cardTypeRecyclerView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cardTypeRecyclerView, "field 'cardTypeRecyclerView'", RecyclerView.class);
        target.petCardPay = Utils.findRequiredViewAsType(source, app.zalletix.R.id.petCardPay, "field 'petCardPay'", StoredValueView.class);
        target.ll_pay_way = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_pay_way, "field 'll_pay_way'", LinearLayout.class);
        view = Utils.findRequiredView(source, app.zalletix.R.id.ll_fragment_rise_card_pay, "field 'll_fragment_rise_card_pay' and method 'onClick'");
        target.ll_fragment_rise_card_pay = Utils.castView(view, app.zalletix.R.id.ll_fragment_rise_card_pay, "field 'll_fragment_rise_card_pay'", LinearLayout.class);
        viewLlRiseCardPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are click targets only, and the fragment keeps no field for them.
        view = Utils.findRequiredView(source, app.zalletix.R.id.ll_agreement_rise, "method 'onClick'");
        viewLlAgreementRise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.rl_rise_card_fragment_wx, "method 'onClick'");
        viewRlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.rl_rise_card_fragment_ali, "method 'onClick'");
        viewRlAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, app.zalletix.R.id.ll_wxPay, "method 'onClick'");
        viewLlWxPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls the fragment's view fields and removes every listener, so neither the fragment nor
     * this binding keeps the old view tree reachable. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        RiseCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the rest of the teardown, so if a later step throws, another
        // call still fails on the already-cleared check instead of repeating the work.
        this.target = null;

        target.mCardPay = null;
        target.mBtnIntegral = null;
        target.cbAli = null;
        target.cbWx = null;
        target.cbIntegral = null;
        target.tvMemberName = null;
        target.llAliPay = null;
        target.rl_integral = null;
        target.tvNeedIntegral = null;
        target.tvMyIntegral = null;
        target.tvLimit = null;
        target.tvMemberLevel = null;
        target.tvMemberType = null;
        target.tvMemberPriceDes = null;
        target.tvSaveMoney = null;
        target.cardTypeRecyclerView = null;
        target.petCardPay = null;
        target.ll_pay_way = null;
        target.ll_fragment_rise_card_pay = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so views
        // that outlive this call no longer reference it; the view fields are then nulled for the
        // same reason.
        viewBtnIntegralPay.setOnClickListener(null);
        viewBtnIntegralPay = null;
        viewCbIntegral.setOnClickListener(null);
        viewCbIntegral = null;
        viewTvAgreementRise.setOnClickListener(null);
        viewTvAgreementRise = null;
        viewLlAliPay.setOnClickListener(null);
        viewLlAliPay = null;
        viewFlIntegral.setOnClickListener(null);
        viewFlIntegral = null;
        viewLlRiseCardPay.setOnClickListener(null);
        viewLlRiseCardPay = null;
        viewLlAgreementRise.setOnClickListener(null);
        viewLlAgreementRise = null;
        viewRlWx.setOnClickListener(null);
        viewRlWx = null;
        viewRlAli.setOnClickListener(null);
        viewRlAli = null;
        viewLlWxPay.setOnClickListener(null);
        viewLlWxPay = null;
    }
}
