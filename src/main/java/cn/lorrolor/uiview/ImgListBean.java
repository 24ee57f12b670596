/*
 * Immutable holder of a picture's message id and its two paths. Equality and hash use only msgId,
 * so a HashSet keeps one entry per message.
 */
package cn.lorrolor.uiview;

import java.io.Serializable;

/** A picture of the conversation for the picture viewer: its message, local copy and address. */
public class ImgListBean implements Serializable {

    private final String msgId;
    private final String localPath;
    private final String remotePath;

    public ImgListBean(String msgId, String localPath, String remotePath) {
        this.msgId = msgId;
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    /** One entry a message: the list of pictures is a set. */
    @Override
    public boolean equals(Object o) {
        // The paths are not compared: two beans with the same msgId and different paths count as
        // equal.
        return o instanceof ImgListBean && msgId != null && msgId.equals(((ImgListBean) o).msgId);
    }

    @Override
    public int hashCode() {
        // A null msgId hashes to 0.
        return msgId == null ? 0 : msgId.hashCode();
    }
}
