/*
 * Groups a named list of PlatformThirdClassificationBean entries with an integer index. All three
 * values come from the three-argument constructor or a deserializer, and only getters read them
 * afterwards.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PlatformSecondaryClassificationBean implements Serializable {
    private int index;
    private List<PlatformThirdClassificationBean> list;
    private String name;

    public PlatformSecondaryClassificationBean() {
    }

    public PlatformSecondaryClassificationBean(String name, List<PlatformThirdClassificationBean> list, int index) {
        this.name = name;
        // Stores the caller's list reference itself, so later changes to that list show through
        // getList.
        this.list = list;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<PlatformThirdClassificationBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }
}
