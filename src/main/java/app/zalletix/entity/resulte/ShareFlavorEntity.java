/*
 * Pairs a share style code with an image resource id and a label.
 */
package app.zalletix.entity.resulte;

public class ShareFlavorEntity {

    public ShareFlavorEntity(int type, int drawableId, String flavor) {
        this.type = type;
        this.drawableId = drawableId;
        this.flavor = flavor;
    }

    /**
     * Leaves type at 0, the first documented code, drawableId at 0 and flavor null.
     */
    public ShareFlavorEntity() {
    }

    /**
     * 风格类型
     * 0:微信好友
     * 1:朋友圈
     * 2:复制链接
     */
    private int type;

    /**
     * 图片
     */
    private int drawableId;

    /**
     * 文字
     */
    private String flavor;

    public int getType() {
        return type;
    }

    public String getFlavor() {
        return flavor;
    }

    public int getDrawableId() {
        return drawableId;
    }


}
