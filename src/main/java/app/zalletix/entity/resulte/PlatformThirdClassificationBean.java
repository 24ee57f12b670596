/*
 * Describes one lowest-level category entry with a name, a picture URL and two code strings, read
 * through getters only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PlatformThirdClassificationBean implements Serializable {
    private String categoryCode;
    private String code;
    private String name;
    private String picUrl;

    public PlatformThirdClassificationBean() {
    }

    /**
     * This constructor sets categoryCode but never code, so getCode returns null for objects built
     * here unless a deserializer writes the field.
     */
    public PlatformThirdClassificationBean(String name, String picUrl, String categoryCode) {
        this.name = name;
        this.picUrl = picUrl;
        this.categoryCode = categoryCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
