/*
 * Data handed by ShareManager to a share engine: title, text, target URL and image description. It
 * can also carry an optional custom ShareAction2 and a list of extra objects.
 */
package app.draleria.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

public class ShareContent {

    private ShareAction2 action;

    private List<Object> extras;

    private boolean supportsImage;

    public boolean isSupportsImage() {
        return supportsImage;
    }

    /**
     * When this is non-null, ShareManager runs it instead of the engine for the WeChat platforms.
     */
    public ShareAction2 getAction(){
        return action;
    }

    public List<Object> getExtras() {
        return extras;
    }

    /**
     * The list is created on the first add, so getExtras returns null until addExtra has been
     * called once.
     */
    public void addExtra(Object extra){
        if(extras == null){
            extras = new ArrayList<>();
        }
        extras.add(extra);
    }

    private String title;

    private String content;

    private String targetUrl;

    private String imageDesc;

    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Leaves out type, action and extras.
        return String.format("title:%s;content:%s;targetUrl:%s;imageDesc:%s",title,content,targetUrl,imageDesc);
    }
}
