/*
 * Receives the platform of the share item the user tapped in a panel.
 */
package app.draleria.umengcenter.panel;

import app.draleria.umengcenter.share.SharePlatform;

public interface OnShareItemClickListener {
    void onItemClicked(SharePlatform itemType);
}
