/*
 * Models the start-up ad payload that StartAdPresenter receives: an AdInfo holds an extend string
 * and a list of modules, and each module holds content entries with a link type, link value and
 * value. MultiItemEntity lets it sit in a multi-type adapter, and Serializable lets it be put into
 * an Intent or Bundle.
 */
package app.zalletix.presenter.advertisement;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements MultiItemEntity,Serializable {

    private String extend;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    private List<AdModule> pageModuleList;

    public List<AdModule> getPageModuleList() {
        return pageModuleList;
    }

    public void setPageModuleList(List<AdModule> pageModuleList) {
        this.pageModuleList = pageModuleList;
    }

    /**
     * Every AdInfo reports item type 0, so in a multi-type adapter all of them map to the same
     * layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * AdModule and AdModuleContent are non-static inner classes, so each instance holds a
     * reference to its enclosing object; serializing one also serializes that outer instance,
     * which is why the enclosing classes must be Serializable too.
     */
    public class AdModule implements Serializable{


        private List<AdModuleContent>pmContentList;

        public List<AdModuleContent> getPmContentList() {
            return pmContentList;
        }

        public void setPmContentList(List<AdModuleContent> pmContentList) {
            this.pmContentList = pmContentList;
        }

        public class AdModuleContent implements Serializable{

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

    /**
     * time has a getter but no setter, so outside code can only read it; it keeps its default of 0
     * unless set from within AdInfo or by reflection.
     */
    public class AdTimeInfo implements Serializable{

        private int time;

        public int getTime() {
            return time;
        }
    }
}
