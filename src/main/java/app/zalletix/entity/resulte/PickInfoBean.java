/*
 * Serializable wrapper around one list of SelfPickConfig entries, returned by reference.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PickInfoBean implements Serializable {
    private List<SelfPickConfig> list;

    public List<SelfPickConfig> getList() {
        return list;
    }
}
