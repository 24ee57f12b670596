/*
 * Holds a merchant home frame as an ordered list of page modules. Each module has a style code, an
 * extend string and a list of content entries. Each entry pairs a value with a link type and a
 * link value. Modules implement MultiItemEntity from the adapter library.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MerHomeFramePageResult implements Serializable {
    private List<PageModuleListBean> pageModuleList;

    public List<PageModuleListBean> getPageModuleList() {
        return pageModuleList;
    }

    public void setPageModuleList(List<PageModuleListBean> pageModuleList) {
        this.pageModuleList = pageModuleList;
    }

    public static class PageModuleListBean  implements MultiItemEntity, Serializable {
        private String extend;
        private int style;
        private List<PmContentListBean> pmContentList;

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public List<PmContentListBean> getPmContentList() {
            return pmContentList;
        }

        public void setPmContentList(List<PmContentListBean> pmContentList) {
            this.pmContentList = pmContentList;
        }

        @Override
        public int getItemType() {
            // Every module reports item type 0 whatever its style, so a multi-type adapter keyed
            // on getItemType treats all modules as one type. style is not consulted here.
            return 0;
        }

        public static class PmContentListBean implements Serializable {

            /**
             * linkType is a bare int whose codes are not defined here; linkValue and value are
             * returned as stored.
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
}
