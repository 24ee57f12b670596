/*
 * Describes a decorated page as a title, a type number, an extend string and an ordered list of
 * modules. Each module carries layout, link, sort and status fields plus its own list of content
 * details. Gson maps the JSON names pageModuleList and pmContentList onto moduleDatas and details.
 * The setters on modules and details let code rewrite titles, styles, page types, values and links
 * after parsing.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DecorationEntity {
    private String title;
    private int type;
    /**
     * Kept as a raw string and returned unchanged.
     */
    private String extend;
    /**
     * Gson reads the JSON array "pageModuleList" into this field, so the field name itself does
     * not match the payload.
     */
    @SerializedName("pageModuleList")
    private List<DecorationModule> moduleDatas;

    public void setModuleDatas(List<DecorationModule> moduleDatas) {
        this.moduleDatas = moduleDatas;
    }

    public String getTitle() {
        return title;
    }

    public String getExtend() {
        return extend;
    }

    /**
     * 1：导购装修模板
     * 2：店铺首页装修模板
     */
    public int getType() {
        return type;
    }

    public List<DecorationModule> getModuleDatas() {
        return moduleDatas;
    }

    /**
     * Non-static inner class, so each module belongs to an enclosing DecorationEntity instance;
     * ctime and utime are plain strings.
     */
    public class DecorationModule {
        private String title;
        private int pageId;
        private int pageType;
        private int moduleType;
        private String icon;
        private String ctime;
        private String utime;
        private String extend;
        private int style;
        private int linkType;
        private String linkValue;
        private int status;
        private int sort;
        /**
         * Package-private and filled by Gson from the JSON field "pmContentList"; setDetails can
         * replace the whole list.
         */
        @SerializedName("pmContentList")
        List<DecorationDetail> details;

        /**
         * 是否显示模块 0--显示，1--不显示
         */
        public int getStatus() {
            return status;
        }

        public void setDetails(List<DecorationDetail> details) {
            this.details = details;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public int getPageType() {
            return pageType;
        }

        public int getSort() {
            return sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPageId() {
            return pageId;
        }

        public String getUtime() {
            return utime;
        }

        public String getCtime() {
            return ctime;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getModuleType() {
            return moduleType;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getExtend() {
            return extend;
        }

        public List<DecorationDetail> getDetails() {
            return details;
        }

    }

    /**
     * Static nested and Serializable, unlike DecorationModule, so a detail can be created or
     * serialized without a DecorationEntity.
     */
    public static class DecorationDetail implements Serializable {
        private int linkType;
        /**
         * type can only be read because it has no setter. linkType, linkValue, value and extendStr
         * can all be overwritten.
         */
        private int type;
        private String value;
        private String linkValue;
        private String extendStr;

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public int getType() {
            return type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setExtendStr(String extendStr) {
            this.extendStr = extendStr;
        }

        public String getExtendStr() {
            return extendStr;
        }
    }
}
