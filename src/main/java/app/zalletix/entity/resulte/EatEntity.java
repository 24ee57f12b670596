/*
 * Carries one content item for display: a title and subtitle, page id, publish time, cover
 * picture, a type code, author name and portrait, and an intro. The fields have only getters,
 * except publicTime, which also has a setter, so the rest stay null or 0 unless they are written
 * directly.
 */
package app.zalletix.entity.resulte;

public class EatEntity {
    private String mainhead;
    private String subhead;
    private String pageId;
    private String publicTime;
    private String coverPicture; //	是	0	页面封面
    private int type;		//	是	0：文章 1：页面
    private String composer;		//	是	0	栏目作者
    private String composerPortrait;		//	是	0	作者头像
    private String introductory; //	否	0	简介


    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    public int getType() {
        return type;
    }

    public String getPageId() {
        return pageId;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getMainhead() {
        return mainhead;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getComposer() {
        return composer;
    }

    public String getComposerPortrait() {
        return composerPortrait;
    }

    public String getIntroductory() {
        return introductory;
    }
}
