/*
 * Custom share step. For WeChat platforms, ShareManager calls execute instead of using an engine.
 */
package app.draleria.umengcenter.share;

public abstract class ShareAction2 {
    public interface ShareActionListener{

    }

    public abstract void execute(final SharePlatform platform);

    private ShareActionListener listener;

    public void setListener(ShareActionListener listener){
        this.listener = listener;
    }
}
