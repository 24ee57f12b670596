/*
 * Serializable holder with public fields and no logic; the group's entries are kept in
 * fastResponses.
 */
package cn.lorrolor.settings;

import java.io.Serializable;
import java.util.List;

/** A group of quick replies. */
public class NFastResponseBean implements Serializable {
    public String groupId;
    public String groupName;
    public String templateid;
    public String remark;
    public String updater;
    public String userid;
    public int level;
    public long createrTime;
    public long updateTime;
    public List<NFastResponseChildren> fastResponses;
}
