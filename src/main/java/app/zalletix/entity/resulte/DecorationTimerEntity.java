/*
 * Read-only timer block settings: a title, a background image URL, a start time string and an int
 * timeliness, none of which is parsed or checked here.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class DecorationTimerEntity implements Serializable {
    private String backgroundUrl;
    private String startTime;
    private int timeliness;
    private String title;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTimeliness() {
        return timeliness;
    }

    public String getTitle() {
        return title;
    }
}
