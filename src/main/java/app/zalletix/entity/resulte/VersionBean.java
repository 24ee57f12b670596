/*
 * Upgrade info: a version name string, a url string, an int code and explanation text, each with a
 * getter and setter, and a toString that prints all four.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 升级bean
 */
public class VersionBean implements Serializable {

    /**
     * standardVersion : 1.9.0
     * code : 21
     * versionExplanation :
     */

    private String standardVersion;
    private String url;
    /**
     * Plain int, so a missing code reads as 0.
     */
    private int code;
    private String versionExplanation;

    public String getStandardVersion() {
        return standardVersion;
    }

    public void setStandardVersion(String standardVersion) {
        this.standardVersion = standardVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVersionExplanation() {
        return versionExplanation;
    }

    public void setVersionExplanation(String versionExplanation) {
        this.versionExplanation = versionExplanation;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, e.g. url='null', so a log line cannot tell
        // a missing url from that literal text.
        return "VersionBean{" +
                "standardVersion='" + standardVersion + '\'' +
                ", url='" + url + '\'' +
                ", code=" + code +
                ", versionExplanation='" + versionExplanation + '\'' +
                '}';
    }
}
