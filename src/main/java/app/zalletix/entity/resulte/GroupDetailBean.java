/*
 * Details of one group buy: the leader name, people still needed, end-time text, group order
 * number, spec text and a list of ProcessGroupDetailVoListBean members. The fields mirror
 * GroupBuyInfoBean.ListBean, but needPeopleNum and memberType are ints here. The two therefore
 * cannot be copied field for field without converting.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class GroupDetailBean {

    /**
     * needPeopleNum : 4
     * endTime : 8m 34s
     */

    private String headName;
    /**
     * An int, so a count that was never set reads as 0 rather than null; the sample value is 4.
     */
    private int needPeopleNum;
    /**
     * Display text such as "8m 34s", not a timestamp.
     */
    private String endTime;
    private String groupOrderNo;
    private String specDesc;
    /**
     * Null until set; getProcessGroupDetailVoList returns that same list reference.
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

    public static class ProcessGroupDetailVoListBean {
        /**
         * memberType : 2
         */

        private String memberName;
        private String customerLogo;
        /**
         * An int code here, 2 in the sample; the same value is a string in GroupBuyInfoBean.
         */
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
