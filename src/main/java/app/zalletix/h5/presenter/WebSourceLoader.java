/*
 * Receives the page values that WebSourceJsHandler reads, one method per kind, called on the UI
 * thread; only the like flag arrives already parsed into a boolean.
 */
package app.zalletix.h5.presenter;

public interface WebSourceLoader {
    void loadTitle(String title);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String sharePicUrl);

    void loadShareTargetUrl(String targetUrl);

    void loadLike(boolean isLike);

    void loadAppTitle(String appTitle);
}
