/*
 * Serializable holder for one string id; no method here assigns it, so an unset id reads as null.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class OrderComeBatchResult implements Serializable {
    /** The id of the cart item the commodity was added as. */
    private String id;

    public String getId() {
        return id;
    }
}
