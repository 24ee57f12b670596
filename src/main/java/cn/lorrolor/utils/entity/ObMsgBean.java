/*
 * A reusable message holder: setType starts a new message and empties the argument list, each
 * setMsg appends one argument, and getMsg hands back the live list, not a copy. The constants 2001
 * to 2011 are distinct channel ids.
 */
package cn.lorrolor.utils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A message passed between chat components through ObserverTools: a type, the sender's path and
 * the arguments. The constants name the observer channels.
 */
public class ObMsgBean {

    public static final int CHAT_ADAPTER = 2001;
    public static final int CHAT_AVATAR = 2002;
    public static final int CHAT_BUBBLE = 2003;
    public static final int CHAT_PHOTO_CHANGE = 2004;
    public static final int CHAT_ROBOT_CHANGE = 2005;
    public static final int CHAT_VIDEO = 2006;
    public static final int CHAT_VIDEO_TIME = 2007;
    public static final int CHAT_VOICE_RECO = 2008;
    public static final int START_PLAY_VOICE = 2009;
    public static final int START_STT = 2010;
    public static final int CHANGE_THEME = 2011;

    private int type;
    private String path;
    private final List<Object> msg = new ArrayList<>();

    public int getType() {
        return type;
    }

    /** Starts the next message: its arguments follow through setMsg. */
    public void setType(int type) {
        // Call setType before the setMsg calls of a message; calling it afterwards throws away the
        // arguments just added.
        this.type = type;
        this.msg.clear();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<Object> getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg.add(msg);
    }
}
