/*
 * Models a start-screen ad entry: an extend string plus a list of page modules. Each page module
 * holds content entries with a link type, a link value and a value. The class is serializable and
 * a multi-item entity whose item type is always 0.
 */
package app.zalletix.presenter.ad;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class StartADModule implements Serializable, MultiItemEntity{
    private String extend;
    private List<pageModuleListBean> pageModuleList;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public List<pageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public void setPageModuleList(List<pageModuleListBean> pageModuleList) {
        this.pageModuleList = pageModuleList;
    }

    /**
     * Inner, non-static class, so each instance keeps a reference to an enclosing StartADModule
     * and can only be created through one. It exposes time through a getter only.
     */
    public class AdExtend implements Serializable{
        private int time;

        public int getTime() {
            return time;
        }
    }

    /**
     * Also non-static, so Java serialization of a page module writes out its enclosing
     * StartADModule through the implicit outer reference. Its pmContentListBean entries likewise
     * carry their enclosing page module.
     */
    public class pageModuleListBean implements Serializable{

        private List<pmContentListBean> pmContentList;

        public List<pmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public void setPmContentList(List<pmContentListBean> pmContentList) {
            this.pmContentList = pmContentList;
        }

        public class pmContentListBean implements Serializable{
            /**
             * As an int, it reads 0 when never set.
             */
            private int linkType;
            private String linkValue;
            private String value;

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public void setLinkValue(String linkValue) {
                this.linkValue = linkValue;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
