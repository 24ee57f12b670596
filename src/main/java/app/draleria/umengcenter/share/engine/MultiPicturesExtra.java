/*
 * A plain public-field holder for a text and an array of picture URLs.
 */
package app.draleria.umengcenter.share.engine;

/**
 * 分享附加信息多图片<br/>
 */
public class MultiPicturesExtra {

    public String   content;
    public String[] mUrls;

}
