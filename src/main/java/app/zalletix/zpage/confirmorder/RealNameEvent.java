/*
 * RealNameEventData wraps a parameter map. Because it is a non-static inner class, it can only be
 * created through an existing RealNameEvent instance.
 */
package app.zalletix.zpage.confirmorder;

import java.util.HashMap;

public class RealNameEvent {
    public class RealNameEventData {
        private HashMap<Object, Object> params;

        public RealNameEventData(HashMap<Object, Object> params) {
            this.params = params;
        }

        public HashMap<Object, Object> getParams() {
            return params;
        }
    }
}
