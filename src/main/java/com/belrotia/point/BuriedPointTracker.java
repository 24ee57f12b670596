/*
 * Forwards to one analytics manager: the static getInstance and Companion.getInstance both return
 * BuriedPointManager.getInstance(), and the private constructor stops instances of this class.
 */
package com.belrotia.point;

/**
 * The analytics entry under the tracker's name: its events go to BuriedPointManager.
 */
public final class BuriedPointTracker {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BuriedPointManager getInstance() {
            return BuriedPointManager.getInstance();
        }
    }

    private BuriedPointTracker() {
    }

    public static BuriedPointManager getInstance() {
        return BuriedPointManager.getInstance();
    }
}
