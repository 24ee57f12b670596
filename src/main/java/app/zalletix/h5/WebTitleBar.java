/*
 * Wraps the views of a web page's title bar and sets them up from a WebPageBean. setTitleBarByType
 * toggles the like, share and back controls from the bean's flags, and it returns true only when
 * it set a fixed title for page type 26. initTitleBar wires the close text and the back icon to
 * the activity's finishAnimation.
 */
package app.zalletix.h5;

import android.app.Activity;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.List;

public class WebTitleBar {

    private TextView titleTv;
    private TextView closeTv;
    private ImageView likeIv;
    private ImageView shareIv;
    private View titleBar;
    private ImageView backIv;
    private TextView backTv;

    /**
     * Expects this order: title, close, like, share, bar, back icon, back text. A shorter list
     * throws IndexOutOfBoundsException, and a view of the wrong type throws ClassCastException.
     */
    public WebTitleBar(@NonNull List<View> titleViews) {
        titleTv = (TextView) titleViews.get(0);
        closeTv = (TextView) titleViews.get(1);
        likeIv = (ImageView) titleViews.get(2);
        shareIv = (ImageView) titleViews.get(3);
        titleBar = (View) titleViews.get(4);
        backIv = (ImageView) titleViews.get(5);
        backTv = (TextView) titleViews.get(6);
    }

    public void initTitleBar(BaseActivity activity) {
        // A null activity leaves both controls without click handlers.
        if (activity != null) {
            closeTv.setOnClickListener(v -> activity.finishAnimation());
            backIv.setOnClickListener(view -> activity.finishAnimation());
        }
    }

    public void setVisibility(int visibility) {
        this.titleBar.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // An empty title keeps whatever text is already shown.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        // Titles over 12 characters are cut to 12 plus "...", so a 20-character title shows as 15
        // characters.
        if (title != null && title.length() > 12) {
            title = title.substring(0, 12) + "...";
        }
        titleTv.setText(title);
    }

    public boolean setTitleBarByType(WebPageBean webPageBean, Activity activity) {
        boolean result = false;
        //show like
        setShowLike(webPageBean.isStorePage());

        //store
        if (webPageBean.isStorePage()) {
            updateLikeStatus(webPageBean.isStore());
        }

        //自定义title
        if (webPageBean.getWebPageType() == 26) {
            setTitle("普通网页");
            result = true;
        }

        //显示share
        setShowShare(webPageBean,activity);
        setShowIvBack(webPageBean.isIvBack());
        return result;
    }

    public void setShowLike(boolean showLike) {
        if (showLike) {
            likeIv.setVisibility(View.VISIBLE);
        } else {
            likeIv.setVisibility(View.GONE);
        }
    }

    public void setShowShare(WebPageBean webPageBean, Activity activity) {
        Log.i("ISDATA", "webtitlebar.isSharePage()---" + webPageBean.isSharePage() + "");
        if (webPageBean.isSharePage()) {
            shareIv.setVisibility(View.VISIBLE);
        } else {
            shareIv.setVisibility(View.GONE);
        }
    }



    public void setShowClose(boolean showClose) {
        if (showClose) {
            closeTv.setVisibility(View.VISIBLE);
        } else {
            closeTv.setVisibility(View.GONE);
        }
    }

    public void updateLikeStatus(boolean isStore) {
    }


    public void setShowIvBack(boolean showBack) {
        // The back icon and the back text exclude each other: exactly one of them is visible.
        backIv.setVisibility(showBack ? View.VISIBLE : View.GONE);
        backTv.setVisibility(showBack ? View.GONE : View.VISIBLE);
    }
}
