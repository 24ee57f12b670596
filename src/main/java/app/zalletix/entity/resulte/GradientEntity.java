/*
 * Serializable holder of a color string and a url, both readable only through getters.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class GradientEntity implements Serializable {
    private String color;
    private String url;

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }
}
