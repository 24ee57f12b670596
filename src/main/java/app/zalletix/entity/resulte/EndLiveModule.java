/*
 * Holds one read-only int duration, which is 0 when never filled.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class EndLiveModule implements Serializable {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
