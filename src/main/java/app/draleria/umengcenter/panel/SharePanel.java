/*
 * Panel contract: callers register a click listener and pass the platforms to show. BaseSharePanel
 * shows itself from setItems, so the listener should be set first.
 */
package app.draleria.umengcenter.panel;

import app.draleria.umengcenter.share.SharePlatform;

public interface SharePanel {


    /**
     * 设置所分享平台
     */
    void setItems(SharePlatform[] items);

    /**
     * 分享item被点击
     */
    void setOnShareItemClickListener(OnShareItemClickListener listener);

}
