/*
 * Read-only Serializable holder of imAppId, licenceKey and licenceUrl, all strings exposed only
 * through getters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LiveConfigBean implements Serializable {
    private String imAppId;
    private String licenceKey;
    private String licenceUrl;

    public String getImAppId() {
        return imAppId;
    }

    public String getLicenceKey() {
        return licenceKey;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }
}
