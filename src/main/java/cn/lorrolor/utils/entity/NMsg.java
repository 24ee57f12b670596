/*
 * A mutable, Serializable data holder for one message; callers set and read its fields directly
 * and only the sender getter has logic. Being Serializable, it can be put into an Intent or
 * Bundle.
 */
package cn.lorrolor.utils.entity;

import java.io.Serializable;

import cn.lorrolor.manager.SDKCoreManager;

/**
 * One chat message as the chat window shows it: its ids, kind, text, media paths and send state.
 */
public class NMsg implements Serializable {

    public String msgID;
    public String converID;
    public String toUser;
    public String fromUser;
    public String userName;
    /** 11 text, 12 picture, 13 voice, 14 video, 15 hyper media; others are system or custom kinds. */
    public int msgType;
    /** 0 system, 1 sent by the visitor, 2 received. */
    public int superMsgType;
    public int subMsgType;
    public int customResId;
    public int sys;
    public long msgTime;
    /** 0 sending, 1 sent, 2 failed. */
    public int sendStatus;
    public String msgContent;
    public boolean isPicText;
    public boolean isNewMsg;
    /**
     * isShow and savetodb start true for every new message; a caller has to clear them explicitly.
     */
    public boolean isShow = true;
    public boolean savetodb = true;
    public int position;
    public int isemotion;
    public float duration;
    public String filePath;
    public String thumbPath;
    public String thumbUrl;
    public String sourceUrl;
    public String picName;
    public String picPath;
    public String filesize;
    public String extension;
    public String videoPath;
    public String videoUrl;
    public String hyperurl;
    public String hyperhtml;
    public String hypertext;

    public NMsg() {
    }

    public NMsg(String msgID) {
        this.msgID = msgID;
    }

    /** The sender: the current account unless the message names another one. */
    public String getFromUser() {
        // Falls back to the current account's id from SDKCoreManager whenever fromUser is null, so
        // a message built without a sender reads as the current account's.
        return fromUser != null ? fromUser : SDKCoreManager.getInstance().getNtid();
    }
}
