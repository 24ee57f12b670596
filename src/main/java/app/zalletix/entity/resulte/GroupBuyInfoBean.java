/*
 * Wraps one page of group-buy listings: the paging values pageIndex, pageSize and total, plus a
 * list of ListBean groups. Each group has a leader name, people needed, end time, spec text and a
 * list of DataListBean members. The page-level fields have only getters, while both nested classes
 * have full setters. Paging values are strings, so any arithmetic on them needs parsing first; in
 * the sample, pageIndex is 0.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class GroupBuyInfoBean {

    /**
     * pageIndex : 0
     * pageSize : 20
     * total : 1
     */

    private String pageIndex;
    private String pageSize;
    private String total;
    /**
     * Null unless filled, because this class has no setter for it.
     */
    private List<ListBean> list;

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same fields as GroupDetailBean, except that needPeopleNum and the member type are strings
     * here.
     */
    public static class ListBean {
        /**
         * groupOrderNo : 40208B8DB06653BE
         * needPeopleNum : 3
         * endTime : 11m 29s
         * specDesc : 白色/L
         */

        private String groupOrderNo;
        private String headName;
        private String needPeopleNum;
        /**
         * Holds display text such as "11m 29s" in the sample, so it cannot be compared or counted
         * down without parsing.
         */
        private String endTime;
        private String specDesc;
        /**
         * A list of DataListBean members, despite sharing its field name with the list in
         * GroupDetailBean; null until set.
         */
        private List<DataListBean> processGroupDetailVoList;

        public void setHeadName(String headName) {
            this.headName = headName;
        }

        public void setNeedPeopleNum(String needPeopleNum) {
            this.needPeopleNum = needPeopleNum;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGroupOrderNo(String groupOrderNo) {
            this.groupOrderNo = groupOrderNo;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public void setProcessGroupDetailVoList(List<DataListBean> processGroupDetailVoList) {
            this.processGroupDetailVoList = processGroupDetailVoList;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public String getHeadName() {
            return headName;
        }

        public String getNeedPeopleNum() {
            return needPeopleNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public List<DataListBean> getProcessGroupDetailVoList() {
            return processGroupDetailVoList;
        }

        public static class DataListBean {
            /**
             * memberType : 1
             */

            private String memberName;
            private String customerLogo;
            /**
             * A string code, "1" in the sample, whereas GroupDetailBean keeps the same value as an
             * int.
             */
            private String memberType;

            public String getMemberName() {
                return memberName;
            }

            public String getCustomerLogo() {
                return customerLogo;
            }

            public String getMemberType() {
                return memberType;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setCustomerLogo(String customerLogo) {
                this.customerLogo = customerLogo;
            }

            public void setMemberType(String memberType) {
                this.memberType = memberType;
            }
        }
    }
}
