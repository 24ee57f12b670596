/*
 * Builds the command that hands a robot conversation to a human agent, sending converid,
 * customerid and templateid as a JSON body through ntRobotSwitch.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NJSONObject;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteRobotSwitchArtificial extends BaseMsg {
    private String customerid;
    private String templateid;


    public RemoteRobotSwitchArtificial(String converid,String customerid,String templateid){
        // converid is not declared in this class, so this assigns the field inherited from
        // BaseMsg.
        this.converid=converid;
        this.customerid=customerid;
        this.templateid=templateid;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteRobotSwitchArtificial;
        NJSONObject body = new NJSONObject();
        // A failing put is printed, and the body built so far is still sent.
        try{
            body.put("converid", converid);
            body.put("customerid", customerid);
            body.put("templateid", templateid);
        }catch(Exception e){
            e.printStackTrace();
        }
        return super.ntRobotSwitch(body);
    }
}
