/*
 * Binds an incoming picture message to its row: it chooses between the emoticon view and the
 * regular image view, loads the picture through MsgTools, shows the optional agent name and the
 * timestamp, and wires the tap action. initView looks up the views once, registers this holder for
 * size limits from RoundedImageView and for layout changes of the whole row, and shows the visitor
 * avatar when clientType is 1. setData stores the message that onLayoutChange later reads; after a
 * layout pass of a new message the holder posts message 1002 with the message ID to the
 * CHAT_ADAPTER observer channel. Any exception in setData is printed and the rest of that binding
 * is skipped.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.picture.ShowPictureListActivity;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class LeftImageHolder extends BaseHolder implements View.OnLayoutChangeListener, RoundedImageView.OnLimitListener {

    /**
     * Set by setData and read by onLayoutChange; it stays null until the first bind, which
     * onLayoutChange checks for.
     */
    private NMsg leftPictureEntity;

    public LeftImageHolder(View view, MsgTools msgTools) {
        super(view, msgTools);
    }

    //服务的头像和名字
    private TextView nt_tv_image_uname;
    private RelativeLayout nt_rl_image_uname;
    //发送的时间戳
    private TextView tv_sendtime;
    //消息内容
    private RoundedImageView Imagecontent;
    //访客头像
    private XNCustomImageView iv_userhead;
    //表情图
    private RoundedImageView chatemo;

    @Override
    public void initView(View view) {
        //设置初始值
        nt_tv_image_uname = view.findViewById(R.id.nt_tv_image_uname);
        nt_rl_image_uname = view.findViewById(R.id.nt_rl_image_uname);
        tv_sendtime = view.findViewById(R.id.tv_sendtime);
        Imagecontent = view.findViewById(R.id.l_tv_chatimage);
        chatemo = view.findViewById(R.id.l_chatemo);
        iv_userhead = view.findViewById(R.id.iv_userhead);
        // The image view reports its size here and the width/height limiting is delegated to
        // MsgTools.limitWidthHeight.
        Imagecontent.setOnLimitListener(this);
        // Listens on the whole row, so any layout pass of the item reaches onLayoutChange, not
        // only changes of the picture.
        view.addOnLayoutChangeListener(this);

        if (GlobalUtilFactory.clientType == 1) {
            //访客头像
            iv_userhead.setVisibility(View.VISIBLE);
            // requireNonNull throws if no global util exists; a vistorIcon of 0 keeps whatever
            // image the layout already shows.
            if (Objects
                    .requireNonNull(GlobalUtilFactory.getGlobalUtil())
                    .vistorIcon != 0) {
                iv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }


    public void setData(int position, NMsg leftPictureEntity) {
        //本地对象的索引
        this.leftPictureEntity = leftPictureEntity;
        try {

            //是否显示客服姓名
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).isShowKFName) {
                nt_rl_image_uname.setVisibility(View.VISIBLE);
                String userName = leftPictureEntity.userName;
                if (TextUtils.isEmpty(userName)) {
                    nt_rl_image_uname.setVisibility(View.GONE);
                } else {
                    nt_tv_image_uname.setText(userName);
                }
            } else {
                nt_rl_image_uname.setVisibility(View.GONE);
            }
            //时间戳设置
            msgTools.initTimeStampShow(tv_sendtime, leftPictureEntity, position);
            // 判断是否为表情图
            if (leftPictureEntity.isemotion == 1) {
                chatemo.setVisibility(View.VISIBLE);
                // The placeholder is set before loading so the row does not keep showing an
                // earlier picture until the new one arrives.
                chatemo.setImageResource(R.drawable.nt_pic_download_default);
                Imagecontent.setVisibility(View.GONE);
                msgTools.loadPicture(2, leftPictureEntity.sourceUrl, leftPictureEntity.sourceUrl, chatemo, R.drawable.nt_pic_download_default);
            } else if (leftPictureEntity.filePath != null && leftPictureEntity.filePath.endsWith(".gif")) {
                //加载gif图
                Imagecontent.setVisibility(View.VISIBLE);
                chatemo.setVisibility(View.GONE);
                msgTools.loadPicture(5, leftPictureEntity.filePath, leftPictureEntity.sourceUrl, Imagecontent, R.drawable.nt_pic_download_default);
            } else {
                Imagecontent.setVisibility(View.VISIBLE);
                Imagecontent.setImageResource(R.drawable.nt_pic_download_default);
                chatemo.setVisibility(View.GONE);
                //加载网络图
                msgTools.loadPicture(2, leftPictureEntity.thumbPath, leftPictureEntity.sourceUrl, Imagecontent, R.drawable.nt_pic_download_default);
            }

            //判断是否是gif
            if (leftPictureEntity.thumbPath.endsWith(".gif")) {
                Imagecontent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowPictureListActivity.startActivity(v, context, msgTools.getImgList(), leftPictureEntity.msgID);
                    }
                });
            } else {
                //显示大图
                msgTools.showBigPicture(Imagecontent, leftPictureEntity);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLimit(int width, int height, ViewGroup.LayoutParams params) {
        msgTools.limitWidthHeight(width, height, params);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only messages flagged new post 1002, and a layout pass whose right edge is exactly 1 is
        // ignored; this runs on every qualifying layout pass, so one message can post several
        // times.
        if (leftPictureEntity != null && leftPictureEntity.isNewMsg && right != 1) {
            ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1002, leftPictureEntity.msgID);
        }
    }
}
