/*
 * Holds one title group in a list with sticky headers: an id string, a name, an anchor picture
 * address and the group's BigPicEntity commodities. It also keeps a selected flag and a group type
 * number that code can change after parsing, for example to mark the current tab.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 描述：分类导购三级列表标签等，目前使用于右侧有吸顶效果的
 */

public class DecorationStickTitleEntity {
    private String idStr;
    private String name;
    private String anchorPicUrl;
    private List<BigPicEntity> commodities;

    /**
     * Mutable UI state, toggled through setSelected, that is not part of the id, name or commodity
     * data.
     */
    private boolean isSelected;

    //3. use sticky recyclerview group decoration
    private int groupType;

    /**
     * Lets code assign the group type after the object is built. No other method in this class
     * reads or checks the value.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
    public int getGroupType() {
        return groupType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getAnchorPicUrl() {
        return anchorPicUrl;
    }

    public List<BigPicEntity> getCommodities() {
        return commodities;
    }

    public String getName() {
        return name;
    }

    public String getIdStr() {
        return idStr;
    }
}
