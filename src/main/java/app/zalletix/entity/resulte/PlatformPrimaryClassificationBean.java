/*
 * Holds a single name, set through the one-argument constructor or by a deserializer, since no
 * setter exists.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class PlatformPrimaryClassificationBean implements Serializable {
    private String name;

    public PlatformPrimaryClassificationBean() {
    }

    public PlatformPrimaryClassificationBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
