/*
 * Declares the view callbacks a decoration page implements for sharing. ShareContractView adds
 * loading, refresh, dismiss and sharing-state hooks on top of ShareResultView, which receives the
 * share config and the share URL.
 */
package app.zalletix.zpage.decoration;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ShareConfig;

public interface DecorationShareContract {
    interface ShareContractView extends LoadingCallback, ShareResultView {
        void refreshShare();

        void dismissShare();

        boolean isSharing();
    }

    interface ShareResultView  {
        void showShareConfig(ShareConfig config);

        void showShareUrl(String url);

        /** The page's title, as the decoration page gives it. */
        default void setTitle(String title) {
        }
    }
}
