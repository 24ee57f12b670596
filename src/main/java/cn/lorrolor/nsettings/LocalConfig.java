package cn.lorrolor.nsettings;

/** The visitor's own chat settings. */
public class LocalConfig {
    /** Show the agent's name above the agent's messages. */
    public boolean isShowKFName;
}
