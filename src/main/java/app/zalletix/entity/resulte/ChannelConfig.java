/*
 * Read-only flag for whether the integral mall is open; it reads false until set.
 */
package app.zalletix.entity.resulte;

public class ChannelConfig {

    private boolean isOpenIntegralMall;

    public boolean isOpenIntegralMall() {
        return isOpenIntegralMall;
    }
}
