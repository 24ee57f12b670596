/*
 * Read-only tag text with background and text colour strings, used as given with no format check
 * here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ExtendTagEntity implements Serializable {
    private String bgcolor;
    private String txtcolor;
    private String value;

    public String getBgcolor() {
        return bgcolor;
    }

    public String getTxtcolor() {
        return txtcolor;
    }

    public String getValue() {
        return value;
    }
}
