package cn.lorrolor.account;

import cn.lorrolor.network.utils.NLogger.NLogger;

import org.json.JSONObject;

public class NtUserBean {
    String machineID;
    String ntid;
    //登录用户的id
    String loginId;
    //游客用户
    String guestId;
    String guestName;
    //登录用户名
    String loginName;

    //账号登陆时使用的token
    String token;
    long expiryTime;
    long updateTime;


    int isLoginUser;

    //ntid key的编号，默认是0
    int ntidNum;

    //是否整合了登录账户和游客
    boolean hasIncorporate;

    JSONObject getParams2Json() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("machineID", machineID);
            jo.put("ntid", ntid);
            jo.put("loginId", loginId);
            jo.put("loginName", loginName);
            jo.put("guestId", guestId);
            jo.put("guestName", guestName);
            jo.put("token", token);
            jo.put("expiryTime", expiryTime);
            jo.put("updateTime", updateTime);
            jo.put("isLoginUser", isLoginUser);
            jo.put("ntidNum", ntidNum);
            jo.put("hasIncorporate", hasIncorporate);
            // token 不写入日志
            Object savedToken = jo.remove("token");
            NLogger.t("账号中心").i("账号信息: " + jo.toString());
            if (savedToken != null) jo.put("token", savedToken);
            return jo;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "NtUserBean{" +
                "machineID='" + machineID + '\'' +
                ", ntid='" + ntid + '\'' +
                ", loginId='" + loginId + '\'' +
                ", guestId='" + guestId + '\'' +
                ", guestName='" + guestName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", token='" + token + '\'' +
                ", expiryTime=" + expiryTime +
                ", updateTime=" + updateTime +
                ", isLoginUser=" + isLoginUser +
                ", ntidNum=" + ntidNum +
                ", hasIncorporate=" + hasIncorporate +
                '}';
    }
}
