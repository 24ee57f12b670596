/*
 * Integer codes for the IM connection's lifecycle states, plus a helper giving each a display
 * label.
 */
package cn.lorrolor.imfsm;

/** The IM connection's lifecycle states. */
public interface NImLifecycleStatus {
    /** Idle: nothing to do, no timers. */
    int IDLE = 0;
    /** Establish: connect now. */
    int ESTABLISH = 1;
    /** Keep: leave the connection as it is. */
    int KEEP = 2;
    /** Decay: close the connection after a delay. */
    int DECAY = 3;

    class Helper {
        /**
         * Returns a fixed label for each of 0 to 3 and a fallback label for any other number.
         */
        public static String name(int status) {
            if (status == IDLE) return "闲置";
            else if (status == ESTABLISH) return "建立";
            else if (status == KEEP) return "保持";
            else if (status == DECAY) return "清理";
            else return "未知状态";
        }
    }
}
