/*
 * Shipping company name with a pinyin string. Only pinyin has a setter, so only it can be filled
 * or replaced after creation.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ExpressBean implements Serializable {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
