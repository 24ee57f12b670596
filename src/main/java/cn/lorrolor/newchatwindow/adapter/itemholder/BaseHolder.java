/*
 * Gives each chat row holder its context, global settings, message helper and root layout, and
 * links the row view back to its holder. Subclasses find their child views in initView and call
 * setPortrait to show or collapse the service avatar.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.newchatwindow.adapter.itemview.BaseView;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    MsgTools msgTools;

    final Context context;

    View layout;

    final GlobalUtil globalUtil;

    BaseHolder(View itemView, MsgTools msgTools) {
        super(itemView);
        // msgTools and context are assigned before initView is called, so subclass overrides can
        // use them. initView runs inside this constructor, before any subclass field initializer
        // or constructor body.
        this.msgTools = msgTools;
        this.context = itemView.getContext();
        this.layout = itemView;
        this.globalUtil = GlobalUtilFactory.getGlobalUtil();
        ((BaseView) itemView).setBaseHolder(this);
        initView(itemView);
    }

    /**
     * An override that does not call this keeps layout as the itemView assigned in the
     * constructor.
     */
    void initView(View view) {
        this.layout = view;
    }

    public View getLayout() {
        return layout;
    }

    public void setMsgTools(MsgTools msgTools) {
        this.msgTools = msgTools;
    }

    /**
     * 接待客服才显示客服头像
     */
    private void setKFPortrait(ImageView userIconImageView) {
        String waiterIcon4KF = globalUtil.waiterIcon4KF;
        int kefuDefaultPic = R.drawable.lorrolor_conversation_kf_icon_default;

        // When an icon URL is set, the image path is picthumbdir plus the MD5 of the URL plus
        // ".png", and the default drawable is passed twice. Without a URL the default drawable is
        // shown directly.
        if (!TextUtils.isEmpty(waiterIcon4KF)) {
            String imgPath = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).picthumbdir
                    + MD5Util.encode(waiterIcon4KF) + ".png";
            ImageShow.getInstance(context).DisplayImageNoPlace(imgPath, waiterIcon4KF,
                                                               userIconImageView,
                                                               kefuDefaultPic,
                                                               kefuDefaultPic,
                                                               2);
        } else {
            userIconImageView.setImageResource(kefuDefaultPic);
        }
    }

    /**
     * 设置左侧客服头像
     */
    void setPortrait(ImageView kfPortrait) {
        // For any other client type the avatar keeps its place in the tree, but with width 0 and
        // INVISIBLE it takes no horizontal room in the row.
        if (GlobalUtilFactory.clientType == 1) {
            kfPortrait.setVisibility(View.VISIBLE);
            setKFPortrait(kfPortrait);
        } else {
            final ViewGroup.LayoutParams layoutParams = kfPortrait.getLayoutParams();
            layoutParams.width = 0;
            kfPortrait.setLayoutParams(layoutParams);
            kfPortrait.setVisibility(View.INVISIBLE);
        }
    }

}
