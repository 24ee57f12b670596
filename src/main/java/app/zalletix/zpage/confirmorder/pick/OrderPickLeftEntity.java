/*
 * Holds one left-column entry of the order pick dialog: a content string, the strategyContent text
 * the left list shows, and the OrderPickRightEntity rows that belong to it. It implements
 * PickSection, so PickDialog and PickDialogLeftAdapter read its label through getStrategyContent.
 * When the entry is chosen, getChildList is passed to the right adapter. equals, hashCode and
 * toString cover all three fields.
 */
package app.zalletix.zpage.confirmorder.pick;

import app.zalletix.zpage.confirmorder.pick.base.PickItem;
import app.zalletix.zpage.confirmorder.pick.base.PickSection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.List;

@Metadata
public final class OrderPickLeftEntity implements PickSection {
    private final String content;
    private final String strategyContent;
    /**
     * May be null, because the constructor checks only the two strings.
     */
    private final List<OrderPickRightEntity> childList;

    public OrderPickLeftEntity(String content, String strategyContent, List<OrderPickRightEntity> childList) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(strategyContent, "strategyContent");
        this.content = content;
        this.strategyContent = strategyContent;
        this.childList = childList;
    }

    public String getContent() {
        return this.content;
    }

    @Override // app.zalletix.zpage.confirmorder.pick.base.PickSection
    public String getStrategyContent() {
        return this.strategyContent;
    }

    @Override // app.zalletix.zpage.confirmorder.pick.base.PickSection
    public List<OrderPickRightEntity> getChildList() {
        List<OrderPickRightEntity> list = this.childList;
        // Null becomes an empty list, so PickDialogRightAdapter.setItems, which rejects a null
        // argument, is always given a list.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderPickLeftEntity) {
                OrderPickLeftEntity orderPickLeftEntity = (OrderPickLeftEntity) obj;
                // Compares the stored childList, not getChildList, so an entity built with null
                // children is not equal to one built with an empty list, even though both return
                // an empty list from getChildList.
                if (Intrinsics.areEqual(this.content, orderPickLeftEntity.content) && Intrinsics.areEqual(this.strategyContent, orderPickLeftEntity.strategyContent) && Intrinsics.areEqual(this.childList, orderPickLeftEntity.childList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String content = this.content;
        int childListHash = 0;
        int hashCode = (content != null ? content.hashCode() : 0) * 31;
        String strategy = this.strategyContent;
        // Standard 31-multiplier fold. Content "a" (97), strategy "b" (98) and a null list give
        // (97*31+98)*31+0 = 96255.
        int combined = (hashCode + (strategy != null ? strategy.hashCode() : 0)) * 31;
        List<OrderPickRightEntity> list = this.childList;
        if (list != null) {
            childListHash = list.hashCode();
        }
        return combined + childListHash;
    }

    @Override
    public String toString() {
        return "OrderPickDialogLeftEntity(content=" + this.content + ", strategyContent=" + this.strategyContent + ", childList=" + this.childList + ")";
    }
}
