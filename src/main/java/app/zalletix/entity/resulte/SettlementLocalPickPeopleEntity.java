/*
 * Holds a local pickup person's name and phone as two final, non-null Strings. The two-argument
 * constructor throws when either argument is null. The mask constructor replaces each argument
 * whose bit is set with "" before that check runs.
 */
package app.zalletix.entity.resulte;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public final class SettlementLocalPickPeopleEntity {

    private final String pickPeopleName;

    private final String pickPeoplePhone;

    public SettlementLocalPickPeopleEntity(String pickPeopleName, String pickPeoplePhone) {
        Intrinsics.checkParameterIsNotNull(pickPeopleName, "pickPeopleName");
        Intrinsics.checkParameterIsNotNull(pickPeoplePhone, "pickPeoplePhone");
        this.pickPeopleName = pickPeopleName;
        this.pickPeoplePhone = pickPeoplePhone;
    }

    public final String getPickPeopleName() {
        return pickPeopleName;
    }

    /** Default-argument constructor: bits in mask select "" for the matching parameter. */
    public SettlementLocalPickPeopleEntity(String pickPeopleName, String pickPeoplePhone, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : pickPeopleName, (mask & 2) != 0 ? "" : pickPeoplePhone);
    }

    public final String getPickPeoplePhone() {
        return pickPeoplePhone;
    }

    /**
     * Passes mask 3, so both nulls are replaced and the object starts with two empty strings.
     */
    public SettlementLocalPickPeopleEntity() {
        this(null, null, 3, null);
    }
}
