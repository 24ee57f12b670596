/*
 * Minimal row contract: anything that supplies the strategyContent text a pick list shows.
 */
package app.zalletix.zpage.confirmorder.pick.base;

import kotlin.Metadata;

@Metadata
public interface PickItem {
    String getStrategyContent();
}
