/*
 * Shows the ringing screen that comes before a video call. The launch extras choose answer or call
 * mode and carry a conversation id and an optional hint text. In call mode the answer button is
 * hidden and the outgoing video chat starts at once. In answer mode the user either answers, which
 * joins and opens ChatVideoActivity, or exits, which refuses the call. Events on the CHAT_VIDEO
 * observer channel open the call screen or close this one. A looping ringtone plays until the
 * screen is destroyed.
 */
package cn.lorrolor.chatvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.NetUtil;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

public class VideoWaitingActivity extends NBaseActivity implements View.OnClickListener, NBaseActivity.OnNetWorkListener, ObserverTools.OnObserverToolListener {
    /**
     * The default mode when the launch intent has no type extra.
     */
    public static final int ACTIVITY_TYPE_ANSWER = 0;
    private static final int ACTIVITY_TYPE_CALL = 1;
    private static String ACTIVITY_TYPE = "ACTIVITY_TYPE";
    private int activityType;
    private MediaPlayer mediaPlayer;
    private ImageView iconImg;
    private TextView hintIv;
    private TextView kfNameIV;
    private View anwserBtn;
    private ImageView loadingImg;
    private String converId;
    private String description;
    private static final String KEY_CONVER_ID = "KEY_CONVER_ID";
    private static final String KEY_DESCRIPTION = "KEY_DESCRIPTION";

    public static void startActivity(Context context, int type, String conversationId, String description) {
        Intent intent = new Intent(context, VideoWaitingActivity.class);
        intent.putExtra(ACTIVITY_TYPE, type);
        intent.putExtra(KEY_CONVER_ID, conversationId);
        intent.putExtra(KEY_DESCRIPTION, description);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_video_waiting;
    }

    private void initData() {
        checkPermission();
        setOnNetWorkListener(this);
        Intent intent = getIntent();
        // A missing extra falls back to answer mode.
        activityType = intent.getIntExtra(ACTIVITY_TYPE, ACTIVITY_TYPE_ANSWER);
        converId = intent.getStringExtra(KEY_CONVER_ID);
        description = intent.getStringExtra(KEY_DESCRIPTION);
        // startVideo reads activityType and anwserBtn, so it must run after the extras are read
        // and after initView.
        startVideo();
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Without the global util, the avatar, name, observer and ringtone are all skipped. The
        // observer and ringtone stay unset, and onDestroy then skips the null mediaPlayer.
        if (globalUtil == null) {
            return;
        }

        ImageShow imageShow = ImageShow.getInstance(this);
        // The cache file name comes from the MD5 of the icon URL, so the same URL always maps to
        // the same file under picthumbdir.
        imageShow.DisplayImage(1, globalUtil.picthumbdir + MD5Util.encode(conversationManager.waiterIconUrl) + ".jpg", conversationManager.waiterIconUrl, iconImg, null, R.drawable.nt_cust_serv, R.drawable.nt_cust_serv, true, null);
        imageShow.DisplayImage(5, globalUtil.picthumbdir, R.drawable.nt_chat_video_waiting_loading, loadingImg);
        kfNameIV.setText(conversationManager.waitername);
        // The hint is replaced only when a non-empty description was passed; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(description)) {
            hintIv.setText(description);
        }
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).addXNObserver(this, this);//观察者加载
        // The ringtone loops until onDestroy releases the player.
        mediaPlayer = MediaPlayer.create(this, R.raw.ring);//加载音频
        mediaPlayer.setLooping(true);//设置为循环播放
        mediaPlayer.start();//开始播放
    }
    private void checkNet() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // On mobile data a dialog asks the user: its back callback closes the screen, and confirm
        // leaves it waiting.
        if (NetUtil.isMobileNet(context)) {
            final XNGeneralDialog dialog = new XNGeneralDialog(this);
            dialog.builder(dialog, getString(R.string.xn_video_waiting_mobile_net_hint), getString(R.string.xn_confirm),
                    getString(R.string.xn_cancel), new XNGeneralDialog.OnCustomDialogListener() {

                        @Override
                        public void back(String name) {
                            finish();
                        }

                        @Override
                        public void confirm(String name) {

                        }
                    });
            dialog.show();
        } else {
            // A toast explains the exit only when the global util reports no network; in both
            // branches the screen finishes.
            if (globalUtil != null && !globalUtil.checkNetState()) {
                ToastUtils.getInstance().showToast(this, getString(R.string.nt_exit_not_net_video_chat));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onMOBILE() {
        checkNet();
    }

    @Override
    public void onERROR() {
        checkNet();
    }

    @Override
    public void onWIFI() {

    }

    private boolean checkPermission() {
        // Below Android 6.0 the camera and audio are checked directly, and true is returned only
        // when that check fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//6.0才用动态权限
            if (!PermissionUtils.cameraIsCanUse() || PermissionUtils.checkAudioPermission(context)) {
                permissionFail();
                return true;
            }
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
        };
        // Only the result 50002 counts as failure; the request is made with code 9.
        int result = XNSDKUICore.getInstance().setPermissions((Activity) context, 9, permissions);
        if (result == 50002) {
            permissionFail();
        }
        return false;
    }

    private void permissionFail() {
        // Unlike the call screen, a permission failure here only shows the toast and leaves the
        // screen open.
        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
    }

    /**
     * 开启视频
     */
    private void startVideo() {
        if (activityType == ACTIVITY_TYPE_CALL) {
            // In call mode the user is the caller, so there is nothing to answer and the outgoing
            // video chat starts at once.
            anwserBtn.setVisibility(View.GONE);
            NSDKMsgUtils.getInstance().startChatVideo();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View exitBtn = findViewById(R.id.nt_iv_video_waiting_exit);
        iconImg = (ImageView) findViewById(R.id.nt_iv_video_waiting_kficon);
        hintIv = (TextView) findViewById(R.id.nt_tv_video_waiting_kf_hint);
        kfNameIV = (TextView) findViewById(R.id.nt_tv_video_waiting_kf_name);
        anwserBtn = findViewById(R.id.nt_iv_video_waiting_answer);
        loadingImg = (ImageView) findViewById(R.id.nt_iv_video_waiting_loading);
        anwserBtn.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nt_iv_video_waiting_exit) {
            // Exiting refuses the call before closing the screen.
            NSDKMsgUtils.getInstance().refuseVideoChat();
            finish();
        } else if (id == R.id.nt_iv_video_waiting_answer) {
            // Answering joins the video chat, then opens the call screen and closes this one.
            NSDKMsgUtils.getInstance().jionVideoChat();
            ChatVideoActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void onNext(int sort, Object... args) throws Exception {
        // Code 1 opens the call screen, code 5 closes, and code 4 shows args[0] as a toast and a
        // chat message before closing.
        switch (sort) {
            case 1:
                ChatVideoActivity.startActivity(VideoWaitingActivity.this);
                finish();
                break;
            case 5:
                finish();
                break;
            case 4:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing or unusable args[0] is caught and ignored, so the screen still
                        // finishes.
                        try {
                            String message = args[0].toString();
                            // The application context is used, so the toast does not depend on
                            // this finishing activity.
                            ToastUtils.getInstance().showToast(GlobalUtilFactory.appContext, message);
                            NSDKMsgUtils.getInstance().showRightTextMsg(message, 2);
                        } catch (Exception e) {
                        }
                    }
                });
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every observer on the CHAT_VIDEO channel, not only this activity's.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO).deleteObservers();//观察者删除
        // mediaPlayer stays null when initData returned early, which this check skips.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
