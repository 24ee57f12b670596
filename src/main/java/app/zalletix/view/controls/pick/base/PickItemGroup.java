/*
 * A pick item that also returns a list of child pick items.
 */
package app.zalletix.view.controls.pick.base;

import kotlin.Metadata;

import java.util.List;

@Metadata
public interface PickItemGroup extends PickItem {
    List<PickItem> strategyContent2();
}
