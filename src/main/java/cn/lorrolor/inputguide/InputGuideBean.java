/*
 * Immutable pairing of the typed keyword with the questions offered for it; the list is stored and
 * returned as passed, not copied.
 */
package cn.lorrolor.inputguide;

import java.util.List;

/** The questions offered for what the visitor typed. */
public class InputGuideBean {

    private final String keyword;
    private final List<String> guideList;

    public InputGuideBean(String keyword, List<String> guideList) {
        this.keyword = keyword;
        this.guideList = guideList;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getGuideList() {
        return guideList;
    }
}
