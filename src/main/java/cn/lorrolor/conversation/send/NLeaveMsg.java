/*
 * Carries one leave-message submission and hands its eight fields to the sender as a map whose
 * keys match the field names.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;

import java.util.HashMap;
import java.util.Map;

class NLeaveMsg extends BaseMsg{
    //站点id {站点id}
    private String siteid;
    //Y 留言内容
    private String content;
    //Y 留言途径
    private int type;
    //Y 当前时间
    private long submit_time;
    //Y CustomerID
    private String customerid;
    //空间id
    private String templateid;
    //空间名称
    private String template_name;
    private String waiter;

    /**
     * Stores every argument as given without checks, so a null string stays null.
     */
    public NLeaveMsg(String siteid, String content, int type, long submit_time, String customerid, String templateid, String template_name, String waiter){
        this.siteid = siteid;
        this.content = content;
        this.type = type;
        this.submit_time = submit_time;
        this.customerid = customerid;
        this.templateid = templateid;
        this.template_name = template_name;
        this.waiter = waiter;
    }

    /**
     * Builds a new HashMap on each call. type and submit_time are boxed to Integer and Long, and
     * null fields become entries with null values because HashMap accepts them.
     */
    public Map<String,Object> getParams(){
        try
        {
            Map<String,Object> map = new HashMap<>();
            map.put("siteid", siteid);
            map.put("content", content);
            map.put("type", type);
            map.put("submit_time", submit_time);
            map.put("customerid", customerid);
            map.put("templateid", templateid);
            map.put("template_name", template_name);
            map.put("waiter", waiter);
            return map;
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
