/*
 * Declares the contract between the decorated page screens and the presenter that loads their
 * layout. The full View also extends SecondView, so a second-level screen needs only title and
 * share settings. bind returns the presenter itself, so a call such as getDecorationData can be
 * chained after it.
 */
package app.zalletix.zpage.decoration;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.ShareConfig;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DecorationContract {
    public interface View extends BaseView,SecondView {

        public boolean isUserCache();

        public void decorationError();

        void finishReFresh();
    }

    public interface SecondView {
        void setTitle(String title);

        void setShareConfig(ShareConfig config);
    }

    public interface Presenter {

        DecorationContract.Presenter bind(
                RecyclerView recyclerView,
                SmartRefreshLayout refreshLayout
        );

        void startDecoration(DecorationEntity decorationEntity);

        void getDecorationData(int pageNum, boolean isRefresh);

        void dealDecorationError(int resultCode, int pageType);

    }
}
