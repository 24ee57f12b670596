package app.zalletix.entity.resulte;

import java.io.Serializable;

public class DiscountResult implements Serializable {
    private String discountMoney;
    private String name;
    private String price;

    public DiscountResult() {
    }

    public DiscountResult(String name, String discountMoney) {
        this.name = name;
        this.discountMoney = discountMoney;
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
