package app.zalletix.entity.resulte;

import c.f.b.g;
import c.f.b.k;
import c.m;

@m
public final class SettlementLocalPickPeopleEntity {

    private final String pickPeopleName;

    private final String pickPeoplePhone;

    public SettlementLocalPickPeopleEntity(String pickPeopleName, String pickPeoplePhone) {
        k.c(pickPeopleName, "pickPeopleName");
        k.c(pickPeoplePhone, "pickPeoplePhone");
        this.pickPeopleName = pickPeopleName;
        this.pickPeoplePhone = pickPeoplePhone;
    }

    public final String getPickPeopleName() {
        return pickPeopleName;
    }

    /** Default-argument constructor: bits in mask select "" for the matching parameter. */
    public SettlementLocalPickPeopleEntity(String pickPeopleName, String pickPeoplePhone, int mask, g marker) {
        this((mask & 1) != 0 ? "" : pickPeopleName, (mask & 2) != 0 ? "" : pickPeoplePhone);
    }

    public final String getPickPeoplePhone() {
        return pickPeoplePhone;
    }

    /**
     * Mask 3 sets bits 1 and 2, so both null arguments are replaced and both fields start as "".
     */
    public SettlementLocalPickPeopleEntity() {
        this(null, null, 3, null);
    }
}
