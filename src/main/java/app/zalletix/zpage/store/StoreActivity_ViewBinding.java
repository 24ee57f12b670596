/*
 * Connects StoreActivity's view fields to the views of a layout and sends clicks on the settings
 * icon, store logo, store name, close button and search box to StoreActivity.onClick. Each lookup
 * throws an error naming the field or method if the id is missing or the view has the wrong type.
 * Each click goes through DebouncingOnClickListener, which suppresses rapid repeat clicks. The
 * clickable views are kept in fields so that unbind can detach their listeners; unbind then clears
 * every bound field and may run only once.
 */
package app.zalletix.zpage.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, so a second unbind throws.
     */
    private StoreActivity target;
    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View settingView;
    private View storeLogoView;
    private View storeNameView;
    private View closeView;
    private View searchView;

    @UiThread
    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        // Each description string is used only in the error thrown when the id is absent or the
        // view has another type.
        target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
        target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
        target.ll_cart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'll_cart'", LinearLayout.class);
        target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);

        target.iv_home_big = Utils.findRequiredViewAsType(source, R.id.iv_home_big, "field 'iv_home_big'", ImageView.class);
        target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
        target.tv_cart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tv_cart'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);

        // Views that are both fields and click targets are looked up once, cast to the field type,
        // and given a listener that calls onClick.
        View view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
        target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_store_logo, "field 'iv_store_logo' and method 'onClick'");
        target.iv_store_logo = Utils.castView(view, R.id.iv_store_logo, "field 'iv_store_logo'", ImageView.class);
        storeLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_storename, "field 'tv_storename' and method 'onClick'");
        target.tv_storename = Utils.castView(view, R.id.tv_storename, "field 'tv_storename'", TextView.class);
        storeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_AllianceMember = Utils.findRequiredViewAsType(source, R.id.tv_AllianceMember, "field 'tv_AllianceMember'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);


        target.ll_store_activity_background = Utils.findRequiredViewAsType(source, R.id.ll_store_activity_background, "field 'll_store_activity_background'", LinearLayout.class);


        // Close and search are click targets only; no StoreActivity field holds them.
        closeView = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing, so the fields below can still be nulled through it.
        StoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_home = null;
        target.ll_classify = null;
        target.ll_cart = null;
        target.ll_service = null;
        target.iv_home_big = null;
        target.tv_home = null;
        target.tv_classify = null;
        target.tv_cart = null;
        target.tv_service = null;

        target.iv_setting = null;
        target.iv_store_logo = null;
        target.tv_storename = null;
        target.tv_AllianceMember = null;
        target.tv_distance = null;

        target.ll_store_activity_background = null;


        // The anonymous listeners hold the activity, so removing them from the views drops those
        // references after unbind.
        settingView.setOnClickListener(null);
        settingView = null;
        storeLogoView.setOnClickListener(null);
        storeLogoView = null;
        storeNameView.setOnClickListener(null);
        storeNameView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
