/*
 * Read-only Serializable pair of a like count and a member count, both kept as strings rather than
 * numbers.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class LikeNumBean implements Serializable {
    private String likeNum;
    private String memberNum;

    public String getLikeNum() {
        return likeNum;
    }

    public String getMemberNum() {
        return memberNum;
    }
}
