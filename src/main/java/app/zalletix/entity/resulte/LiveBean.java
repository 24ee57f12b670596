/*
 * Read-only Serializable description of a live session: anchor name and avatar, a background
 * picture, ids for the live, group and default store, two counts, a path and userSig. It has only
 * getters, so its values come from reflection or deserialization.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LiveBean implements Serializable {
    private String anchorAvatar;
    private String anchorName;
    private String backgroundPic;
    private String defaultStoreId;
    private String groupId;
    /**
     * likeNum and memberNum are strings, matching LikeNumBean's fields of the same names.
     */
    private String likeNum;
    private String liveId;
    private String livePath;
    private String memberNum;
    private String userSig;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getDefaultStoreId() {
        return defaultStoreId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLivePath() {
        return livePath;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getUserSig() {
        return userSig;
    }
}
