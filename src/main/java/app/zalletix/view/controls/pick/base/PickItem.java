/*
 * Defines the text that a pick row shows for an item.
 */
package app.zalletix.view.controls.pick.base;

import kotlin.Metadata;

@Metadata
public interface PickItem {
    String strategyContent();
}
