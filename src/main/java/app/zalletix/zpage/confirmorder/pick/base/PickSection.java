/*
 * A pick entry that also owns the child items shown once it is chosen.
 */
package app.zalletix.zpage.confirmorder.pick.base;

import kotlin.Metadata;

import java.util.List;

@Metadata
public interface PickSection extends PickItem {
    List<? extends PickItem> getChildList();
}
