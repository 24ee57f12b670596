/*
 * Holds the tab switch event; MainActivity selects the classify tab when goClassify is true.
 */
package app.zalletix;

public class StoreHomeEvent {
    /**
     * 切换到分类
     */
    public class SwitchClassifyEvent {
        public boolean goClassify;
    }
}
