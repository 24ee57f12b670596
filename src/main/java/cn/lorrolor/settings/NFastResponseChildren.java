/*
 * Public-field Serializable holder with no logic; it is the element type of
 * NFastResponseBean.fastResponses.
 */
package cn.lorrolor.settings;

import java.io.Serializable;

/** One quick reply: its title and the reply text. */
public class NFastResponseChildren implements Serializable {
    public String itemId;
    public String groupId;
    public String siteid;
    public String title;
    public String response;
    public int type;
    public int level;
    public int rank;
    public long createrTime;
}
