/*
 * Pairs a store home tab's numeric id and title with the DecorationFragment shown for it. Unlike
 * the response beans beside it, every field has a setter, so tabs are built in code; tabId stays 0
 * until it is set.
 */
package app.zalletix.entity.resulte;

import app.zalletix.zpage.decoration.DecorationFragment;
import java.io.Serializable;

public class StoreHomeTabEntity implements Serializable {
    private DecorationFragment fragment;
    private int tabId;
    private String title;

    public DecorationFragment getFragment() {
        return fragment;
    }

    public void setFragment(DecorationFragment fragment) {
        this.fragment = fragment;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
