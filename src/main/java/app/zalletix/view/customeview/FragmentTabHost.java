/*
 * Runs a TabHost whose tab contents are fragments in a separate container rather than in its own
 * tab content frame. setup must come first, because addTab uses the stored context and fragment
 * manager. addTab records each tab and reuses any fragment the manager already holds under that
 * tag. Tab changes are ignored until initTabs, which shows the current tab. After that, each
 * change builds a transaction in doTabChanged that hides the last tab's fragment and shows or adds
 * the new one, and commits it at once.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A tab host whose tabs are fragments: switching tabs hides the old tab's fragment and shows (or
 * first adds) the new one, so each tab keeps its state. Tabs are added with addTab, then
 * initTabs (or finishSetup) shows the current one.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * The tab whose fragment is showing; doTabChanged compares against it to skip reselecting the
     * same tab.
     */
    private TabInfo lastTab;
    /**
     * Set by initTabs. Until then, tab changes fired while tabs are being added commit nothing.
     */
    private boolean attached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs content for every tab spec; an empty zero-size view serves, since the real
     * content is a fragment.
     */
    static class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup needs child views with the tabs and tabcontent ids, so they are built here
        // if the layout lacks them.
        ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // A view id is what lets the view system save and restore the host's state, such as the
        // current tab.
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
        // The superclass setter is called directly so that this host is its own tab change
        // listener.
        super.setOnTabChangedListener(this);
    }

    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0));
            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            // The tab content frame gets zero size because the fragments go into containerId
            // instead.
            ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
        }
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // After the activity is recreated, the manager may already hold this tab's fragment under
        // its tag. It is reused instead of a second one being created.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
    }

    /** Shows the current tab once all the tabs are added. */
    public void initTabs() {
        attached = true;
        FragmentTransaction ft = doTabChanged(getCurrentTabTag(), null);
        if (ft != null) {
            // Commits synchronously, and does not throw if the state has already been saved.
            ft.commitNowAllowingStateLoss();
        }
    }

    public void finishSetup() {
        initTabs();
    }

    @Override
    public void onTabChanged(String tabId) {
        if (!attached) {
            return;
        }
        FragmentTransaction ft = doTabChanged(tabId, null);
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // If tags repeat, the last matching tab wins.
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already showing, changes nothing. The given transaction (null
        // from both callers) is returned, so no commit happens.
        if (newTab == null || lastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // On the first visit to a tab, its fragment is created through the manager's fragment
            // factory from the stored class. It is added under the tab tag so that
            // findFragmentByTag finds it later.
            newTab.fragment = fragmentManager.getFragmentFactory()
                    .instantiate(context.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            // Showing a hidden fragment rather than replacing it keeps its views and state.
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }
}
