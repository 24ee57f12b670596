/*
 * Mutable Serializable record of one sign-in entry: whether it is signed, a time string, and
 * whether it is today. All three fields have getters and setters, and both booleans default to
 * false.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class IntegralSignEntity implements Serializable {
    private boolean sign;
    private String time;
    private boolean today;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
