package cn.lorrolor.conversation.msgutil;

/**
 * 留言使用的body 封装
 */
public class LeaveMessageBody {
    /**
     * 留言的名字
     */
    private String leavename = "";
    /**
     * 留言的手机号码
     */
    private String phonenumber = "";
    /**
     * 留言的邮箱
     */
    private String email = "";
    /**
     * 留言的内容
     */
    private String leavetext = "";
    /**
     * 父页面的title
     */
    private String parentpagetitle = "";
    /**
     * 父页面的url
     */
    private String parentpageurl = "";
    /**
     * 留言的场景
     */
    private String sences = "";
}
