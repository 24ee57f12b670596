/*
 * Public-field holder of one topic, Serializable for Java serialization. Times are longs, and
 * children stays a string until someone parses it.
 */
package cn.lorrolor.settings;

import java.io.Serializable;

/** A conversation summary topic of the site; children holds its sub-topics as a JSON array. */
public class NConversationSummary implements Serializable {
    public String summaryid;
    public String parentid;
    public String siteid;
    public String content;
    public String children;
    public String creater;
    public String updater;
    public boolean isCommon;
    public int rank;
    public int type;
    public long createdTime;
    public long updatedTime;
    public long startTime;
    public long stopTime;
}
