/*
 * Details of one group: leader name, needed headcount, end time, group order number, spec text and
 * a list of ProcessGroupDetailVoListBean members. Every field has a plain getter and setter with
 * no checks, so any value, including a null list or a negative count, is stored as given.
 */
package app.zalletix.model.javabean;

import java.util.List;

public class GroupDetailBean {
    /**
     * headName : 阿里山的结果
     * needPeopleNum : 2
     * endTime :
     * groupOrderNo : 2321321
     * processGroupDetailVoList : [{"customerId":"23","customerLogo":"头像","memberName":"哈哈哈","memberType":1}]
     * specDesc : 恩恩恩
     */

    private String headName;
    /**
     * An int here, so an unset value reads as 0, unlike the string form in
     * GroupBuyInfoBean.ListBean.
     */
    private int needPeopleNum;
    private String endTime;
    private String groupOrderNo;
    private String specDesc;
    /**
     * The setter stores the caller's list and the getter returns that same object, so edits on
     * either side are shared.
     */
    private List<ProcessGroupDetailVoListBean> processGroupDetailVoList;

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public void setNeedPeopleNum(int needPeopleNum) {
        this.needPeopleNum = needPeopleNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    public List<ProcessGroupDetailVoListBean> getProcessGroupDetailVoList() {
        return processGroupDetailVoList;
    }

    public void setProcessGroupDetailVoList(List<ProcessGroupDetailVoListBean> processGroupDetailVoList) {
        this.processGroupDetailVoList = processGroupDetailVoList;
    }

    /**
     * customerId : 23
     * customerLogo : 头像
     * memberName : 哈哈哈
     * memberType : 1
     */

    public static class ProcessGroupDetailVoListBean {
        /**
         * A member has a name, a logo string and an int memberType that reads 0 when unset. The
         * class gives no meaning to memberType values and does no range check.
         */
        private String memberName;
        private String customerLogo;
        private int memberType;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public void setCustomerLogo(String customerLogo) {
            this.customerLogo = customerLogo;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }
    }
}
