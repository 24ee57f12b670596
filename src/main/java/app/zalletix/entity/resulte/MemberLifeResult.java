/*
 * Read-only Serializable wrapper around one list of date strings; the getter returns that same
 * list, not a copy.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class MemberLifeResult implements Serializable {
    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }
}
