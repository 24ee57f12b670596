/*
 * Wraps a list of ReachListVo.ListBean rows, so each entry here has the same store, address,
 * coordinate and promotion fields as in ReachListVo.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PromotionResult implements Serializable {
    private List<ReachListVo.ListBean> list;

    public List<ReachListVo.ListBean> getList() {
        return list;
    }
}
