/*
 * Event holding a refresh flag and a category code; RefreshClassifyEvent is non-static, so
 * building one needs a ClassifyEvent instance.
 */
package app.zalletix.rn.module.event;

public class ClassifyEvent {

    public class RefreshClassifyEvent {
        public boolean isRefresh = false;
        public String cateGoryCode;

        public RefreshClassifyEvent(boolean isRefresh, String cateGoryCode) {
            this.isRefresh = isRefresh;
            this.cateGoryCode = cateGoryCode;
        }
    }

}
