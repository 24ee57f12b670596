/*
 * Read-only pair of a list of content strings and an integer item id; both getters return null
 * when the fields were never filled.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class ContentDeployBean implements Serializable {
    private List<String> contentList;
    private Integer itemId;

    public List<String> getContentList() {
        return contentList;
    }

    public Integer getItemId() {
        return itemId;
    }
}
