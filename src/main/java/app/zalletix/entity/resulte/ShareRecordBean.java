/*
 * Wraps a list of share records, each holding the nickname, phone, registration time and logo URL
 * of a customer. Everything is read-only strings once decoded.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class ShareRecordBean implements Serializable {
    /**
     * Null when the source has no list, so callers must check it before iterating.
     */
    private List<ShareRecordBean.ListBean> list;

    public List<ShareRecordBean.ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String nickName;
        private String phone;
        private String registerTime;
        private String sharedCustomerLogo;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getSharedCustomerLogo() {
            return sharedCustomerLogo;
        }
    }
}
