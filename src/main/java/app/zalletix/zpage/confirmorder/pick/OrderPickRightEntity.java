/*
 * Holds one right-column row of the order pick dialog: realContent, the strategyContent text the
 * right list shows, and a timeLy flag. It implements PickItem, so PickDialogRightAdapter reads
 * only getStrategyContent. The other two values are reached only through the getters on this type.
 * equals and hashCode cover all three fields.
 */
package app.zalletix.zpage.confirmorder.pick;

import app.zalletix.zpage.confirmorder.pick.base.PickItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public final class OrderPickRightEntity implements PickItem {
    private final String realContent;
    private final String strategyContent;
    /**
     * Read only through isTimeLy; nothing shown here uses it beyond equality, hashing and
     * toString.
     */
    private final boolean timeLy;

    public OrderPickRightEntity(String realContent, String strategyContent, boolean timeLy) {
        Intrinsics.checkParameterIsNotNull(realContent, "realContent");
        Intrinsics.checkParameterIsNotNull(strategyContent, "strategyContent");
        this.realContent = realContent;
        this.strategyContent = strategyContent;
        this.timeLy = timeLy;
    }

    public final boolean isTimeLy() {
        return this.timeLy;
    }

    public String getRealContent() {
        return this.realContent;
    }

    @Override // app.zalletix.zpage.confirmorder.pick.base.PickItem
    public String getStrategyContent() {
        return this.strategyContent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderPickRightEntity) {
                OrderPickRightEntity orderPickRightEntity = (OrderPickRightEntity) obj;
                // All three fields must match, and the two strings are compared with
                // Intrinsics.areEqual, which accepts nulls.
                if (Intrinsics.areEqual(this.realContent, orderPickRightEntity.realContent) && Intrinsics.areEqual(this.strategyContent, orderPickRightEntity.strategyContent) && this.timeLy == orderPickRightEntity.timeLy) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String content = this.realContent;
        int strategyHash = 0;
        int hashCode = (content != null ? content.hashCode() : 0) * 31;
        String strategy = this.strategyContent;
        if (strategy != null) {
            strategyHash = strategy.hashCode();
        }
        // Same fold as the left entity, with the flag then added as 1 or 0. For example, "a", "b"
        // and true give (97*31+98)*31+1 = 96256.
        int combined = (hashCode + strategyHash) * 31;
        boolean timeLy = this.timeLy;
        if (timeLy) {
            timeLy = true;
        }
        return combined + (timeLy ? 1 : 0);
    }

    @Override
    public String toString() {
        return "OrderPickDialogRightEntity(realContent=" + this.realContent + ", strategyContent=" + this.strategyContent + ", isTimeLy=" + this.timeLy + ")";
    }
}
