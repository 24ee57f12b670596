/*
 * Pairs a list of SearchStoreGoodsBean results with an integer total, which reads as 0 when the
 * source omits it.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class SearchBeanRequest implements Serializable {
    private List<SearchStoreGoodsBean> list;
    private int total;

    public List<SearchStoreGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
