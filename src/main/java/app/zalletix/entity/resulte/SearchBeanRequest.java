package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class SearchBeanRequest implements Serializable {
    private List<WriteStoreVo.ListBean> list;
    private int total;

    public List<WriteStoreVo.ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
