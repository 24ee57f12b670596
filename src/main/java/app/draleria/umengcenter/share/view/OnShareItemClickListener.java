/*
 * Callback that receives the Platform a user picked in a share UI.
 */
package app.draleria.umengcenter.share.view;

import app.draleria.umengcenter.share.Platform;

public interface OnShareItemClickListener {
    void onShareItemClick(Platform platform);
}
