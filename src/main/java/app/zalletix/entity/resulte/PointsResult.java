package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PointsResult implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String createTime;
        private String integralObtainType;
        private String showIntegralNum;

        public String getCreateTime() {
            return createTime;
        }

        public String getIntegralObtainType() {
            return integralObtainType;
        }

        public String getShowIntegralNum() {
            return showIntegralNum;
        }
    }
}
