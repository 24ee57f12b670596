package app.zalletix.zpage.confirmorder.pick.base;

import c.m;

/**
 * Anything shown in either column; getStrategyContent is the text both adapters display.
 */
@m
public interface PickItem {
    String getStrategyContent();
}
