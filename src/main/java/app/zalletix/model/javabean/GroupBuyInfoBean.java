/*
 * A page of open group buys. The page index, page size and total are strings, and each ListBean
 * entry holds a group order number, end time, needed headcount, spec text, leader name and
 * DataListBean members. The page fields have only getters. The entry and member classes can be
 * built and filled by hand through their setters.
 */
package app.zalletix.model.javabean;

import java.util.List;

public class GroupBuyInfoBean {

    /**
     * pageIndex : 1
     * pageSize : 5
     * total : 2
     * list : [{"groupOrderNo":"G1001","endTime":"","needPeopleNum":"2","specDesc":"2颜色：白色;尺寸：M码","headName":"","processGroupDetailVoList":[{"memberName":"","customerLogo":"头像","memberType":"0"},{"memberName":"","customerLogo":"头像","memberType":"1"}]}]
     */

    private String pageIndex;
    private String pageSize;
    private String total;
    /**
     * The list is returned as stored and stays null if it was never filled.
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


    public static class ListBean {
        /**
         * groupOrderNo : G1001
         * endTime :
         * needPeopleNum : 2
         * specDesc : 2颜色：白色;尺寸：M码
         * headName :
         * processGroupDetailVoList : [{"memberName":"","customerLogo":"头像","memberType":"0"},{"memberName":"","customerLogo":"头像","memberType":"1"}]
         */

        private String groupOrderNo;
        private String endTime;
        /**
         * needPeopleNum is a string here but an int in GroupDetailBean and GroupInfoBean, so code
         * that moves values between these classes must convert it.
         */
        private String needPeopleNum;
        private String specDesc;
        private String headName;
        /**
         * The setter keeps the caller's list and the getter returns it, so the caller and the bean
         * share one list object.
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

        /**
         * One group member. memberType is a string here but an int in
         * GroupDetailBean.ProcessGroupDetailVoListBean, so any comparison must use the matching
         * type.
         */
        public static class DataListBean {

            private String memberName;
            private String customerLogo;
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
