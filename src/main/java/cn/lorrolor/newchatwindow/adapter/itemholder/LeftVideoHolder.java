/*
 * Binds an incoming video message row. initView looks up the row's views once and, when clientType
 * is 1, shows the avatar. setData runs on each bind: it shows the timestamp, loads the thumbnail
 * into riv_first_img and attaches a play handler. Loading and playback both go through MsgTools,
 * and the avatar icon and thumbnail directory come from the shared global utility.
 */
package cn.lorrolor.newchatwindow.adapter.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.newchatwindow.adapter.MsgTools;
import cn.lorrolor.uiview.XNCustomImageView;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.RoundedImageView;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

/**
 * 左侧视频类型ViewHolder
 */
public class LeftVideoHolder extends BaseHolder {

    public LeftVideoHolder(View itemView, MsgTools msgTools) {
        super(itemView, msgTools);
    }

    private TextView tv_lv_sendtime;
    public TextView l_video_uname;
    private XNCustomImageView iv_lv_userhead;
    public ImageView iv_play_left;
    private RoundedImageView riv_first_img;

    @Override
    public void initView(View itemView) {
        tv_lv_sendtime = itemView.findViewById(R.id.tv_sendtime);
        iv_lv_userhead =  itemView.findViewById(R.id.iv_lv_userhead);
        l_video_uname = itemView.findViewById(R.id.l_video_uname);
        riv_first_img = itemView.findViewById(R.id.riv_first_img);
        iv_play_left = itemView.findViewById(R.id.iv_play_left);

        //头像显示
        if (GlobalUtilFactory.clientType == 1) {
            iv_lv_userhead.setVisibility(View.VISIBLE);
            // requireNonNull makes a missing global utility throw here, outside any catch, instead
            // of skipping the icon; a vistorIcon of 0 keeps the image the layout already has.
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).vistorIcon != 0) {
                iv_lv_userhead.setImageResource(GlobalUtilFactory.getGlobalUtil().vistorIcon);
            }
        }
    }


    public void setData(int position, final NMsg leftVideoEntity) {
        try {

            msgTools.initTimeStampShow(tv_lv_sendtime, leftVideoEntity, position);

            String localPath;
            // Objects.equals is null-safe, so a null videoPath counts as non-empty and picPath is
            // used. Only an exactly empty videoPath falls back to a cache path made from the MD5
            // hex of thumbUrl, built as picthumbdir + hash + ".jpg".
            if (!Objects.equals(leftVideoEntity.videoPath, "")) {
                localPath = leftVideoEntity.picPath;
            } else {
                localPath = globalUtil.picthumbdir + MD5Util.encode(leftVideoEntity.thumbUrl) + ".jpg";
            }
            msgTools.loadPicture(2, localPath, leftVideoEntity.thumbUrl, riv_first_img, R.drawable.nt_pic_download_default);
            showVideoClick(iv_play_left, leftVideoEntity);

        } catch (Exception e) {
            // Any failure is only logged, so a row can be left partly updated with views still
            // showing the previous message.
            e.printStackTrace();
        }
    }

    /**
     * The listener is replaced on every bind, so a recycled row always plays the message it
     * currently shows, using its sourceUrl and videoPath.
     */
    private void showVideoClick(final ImageView viewbtn, final NMsg leftVideoEntity) {
        viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgTools.playVideo(context, leftVideoEntity.sourceUrl, leftVideoEntity.videoPath);
            }
        });
    }
}
