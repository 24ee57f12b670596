/*
 * Binds PlatformClassifyActivity's annotated fields and handlers to views found inside a source
 * view. The constructor looks up each required view and casts it into the matching target field.
 * It routes clicks on the search text and back button to OnClick, and item clicks on the
 * first-level list to OnItemClick. Views that received listeners are kept so unbind can detach
 * them, and unbind may run only once.
 */
package app.zalletix.zpage.classify;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlatformClassifyActivity_ViewBinding implements Unbinder {
    private PlatformClassifyActivity target;
    private View viewTvSearch;
    private View viewLvFirstClassify;
    private View viewIbtBack;

    @UiThread
    public PlatformClassifyActivity_ViewBinding(final PlatformClassifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        viewTvSearch = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_platform_classify_activity_first, "field 'lvFirstClassify' and method 'OnItemClick'");
        target.lvFirstClassify = Utils.castView(view, R.id.lv_platform_classify_activity_first, "field 'lvFirstClassify'", ListView.class);
        viewLvFirstClassify = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Forwards only the position; the clicked view and row id are ignored.
                target.OnItemClick(p2);
            }
        });
        target.llSecondEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_empty, "field 'llSecondEmpty'", LinearLayout.class);
        target.rvSecondClassify = Utils.findRequiredViewAsType(source, R.id.rv_platform_classify_activity_second, "field 'rvSecondClassify'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmpty'", LinearLayout.class);
        // The back button has no field, only the OnClick handler, so its view is kept solely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
        viewIbtBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformClassifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running on cleared
        // references.
        this.target = null;

        target.tv_search = null;
        target.lvFirstClassify = null;
        target.llSecondEmpty = null;
        target.rvSecondClassify = null;
        target.llEmpty = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        ((AdapterView<?>) viewLvFirstClassify).setOnItemClickListener(null);
        viewLvFirstClassify = null;
        viewIbtBack.setOnClickListener(null);
        viewIbtBack = null;
    }
}
