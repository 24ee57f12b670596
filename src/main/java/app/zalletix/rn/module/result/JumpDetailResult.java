/*
 * Holds what the H5 module sent: moduleType as an int, and id and channelId as strings, with plain
 * accessors and no checks.
 */
package app.zalletix.rn.module.result;

/**
 * The detail page (product or store) an H5 module asks the app to open.
 */
public class JumpDetailResult {
    /**
     * moduleType reads 0 when it was never set, and the string fields read null.
     */
    private int moduleType;
    private String id;
    private String channelId;

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
