/*
 * Carries the same values as JumpDetailResult, except that idStr replaces id; every value is
 * stored unchanged.
 */
package app.zalletix.rn.module.result;

/**
 * The more-products list an H5 module asks the app to open.
 */
public class JumpMoreResult {
    /**
     * moduleType defaults to 0, and idStr and channelId to null, when not set.
     */
    private int moduleType;
    private String idStr;
    private String channelId;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
