/*
 * Serializable record of a version: a standard version string, a url, an int code and an
 * explanation text, stored and returned unchanged by plain accessors.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String standardVersion;
    private String url;
    private int code;
    private String versionExplanation;

    public String getVersionExplanation() {
        return versionExplanation;
    }

    public void setVersionExplanation(String versionExplanation) {
        this.versionExplanation = versionExplanation;
    }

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

    /**
     * Lists the four fields in declaration order, with strings wrapped in single quotes; string
     * concatenation turns a null field into the word null, so it prints as standardVersion='null'.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "standardVersion='" + standardVersion + '\'' +
                ", url='" + url + '\'' +
                ", code=" + code +
                ", versionExplanation='" + versionExplanation + '\'' +
                '}';
    }
}
