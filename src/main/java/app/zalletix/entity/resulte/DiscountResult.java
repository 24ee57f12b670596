/*
 * Mutable name and price text pair. Both values can be set at construction or later; the
 * no-argument constructor leaves both null.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class DiscountResult implements Serializable {
    private String name;
    private String price;

    public DiscountResult() {
    }

    public DiscountResult(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
