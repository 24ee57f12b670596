/*
 * Runs the screen for a video call that is under way. initView wires the buttons and hands the
 * local preview container to a FloatingWindow. initData takes the VideoChatProxy singleton,
 * attaches local video and joins the channel named by the global video task id. The proxy reports
 * events through the IChatVideoStatusChangeListener methods, and each of them moves its view work
 * onto the UI thread. The camera and microphone toggles store their state in flags on the shared
 * NConversationManager, so reopening the screen during a running call restores them. An observer
 * on the CHAT_VIDEO_TIME channel updates the elapsed-time label until onDestroy removes it.
 */
package cn.lorrolor.chatvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.videochat.IChatVideoStatusChangeListener;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.TimeTool;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.util.Objects;

public class ChatVideoActivity extends NBaseActivity implements View.OnClickListener, View.OnTouchListener, ObserverTools.OnObserverToolListener, IChatVideoStatusChangeListener {

    /**
     * Used only by lightSwitch on devices below API 23, where the legacy Camera is kept open while
     * the torch is lit and released when it is turned off.
     */
    private Camera m_Camera = null;
    private FrameLayout remoteContainer;
    private TextView cameraChangeTv;
    private TextView voiceChangeTv;
    private TextView reversCameraTv;
    private FrameLayout localContainer;
    private ViewGroup nt_base_layout;
    private TextView kfName;

    /**
     * Holds localContainer once it has been detached from the base layout, and is destroyed in
     * onDestroy.
     */
    private FloatingWindow floatingView;

    private View bottomParent;
    private View bottomParent2;
    private NConversationManager conversationManager;
    private TextView timeTv;
    /**
     * Used by lightSwitch to set torch mode on API 23 and later.
     */
    private CameraManager manager;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChatVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into kfName and attaches
        // video to localContainer.
        initView();
        initData();
    }

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_chat_video;
    }

    private void initView() {
        //大窗口
        remoteContainer = findViewById(R.id.remote_video_view_container);
        cameraChangeTv = findViewById(R.id.tv_chat_camera_change);
        voiceChangeTv = findViewById(R.id.tv_chat_voice_change);
        reversCameraTv = findViewById(R.id.tv_chat_revers_camera);

        //小窗口
        localContainer = findViewById(R.id.local_video_view_container);

        nt_base_layout = findViewById(R.id.nt_base_layout);

        kfName = findViewById(R.id.tv_chat_video_kf_name);

        bottomParent = findViewById(R.id.ll_bottom_parent);
        bottomParent2 = findViewById(R.id.ll_bottom_parent2);
        timeTv = findViewById(R.id.tv_chat_video_time);

        localContainer.setOnClickListener(this);
        remoteContainer.setOnClickListener(this);
        cameraChangeTv.setOnClickListener(this);
        voiceChangeTv.setOnClickListener(this);

        floatingView = new FloatingWindow(this);
        // A View can have only one parent, so localContainer is removed from nt_base_layout before
        // the floating window takes it; adding it while still attached would throw.
        nt_base_layout.removeView(localContainer);
        //初始化小窗口
        floatingView.initFloatWindow(localContainer, XNUIUtils.dip2px(this, 95), XNUIUtils.dip2px(this, 170));
        floatingView.showFloatWindow();

        // The bottom control bars start visible and are hidden five seconds after the screen
        // opens.
        hideBottomButton();
    }

    private void initData() {
        // This manager outlives the activity and holds the agent name plus the camera, microphone
        // and camera-direction flags that later instances replay.
        conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        kfName.setText(conversationManager.waitername);
        // Throws NullPointerException and aborts onCreate if the global util is not available.
        String videoTaskId = Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).videoTaskId;
        instance = VideoChatProxy.getInstance();
        //初始化视频
        instance.init(getApplicationContext(), this);
        // Local video is attached before joining the channel, so the preview is ready as soon as
        // the call connects.
        instance.setupLocalVideo(this, localContainer);
        instance.joinChannel(videoTaskId);
        // Registers for elapsed-time ticks, which are handled in onNext; the registration is
        // removed in onDestroy.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).addXNObserver(this, this);

        // If the proxy reports a call already started, remote video is attached at once and the
        // saved toggles are replayed; otherwise this is a new call and permissions are requested
        // first.
        if (instance.isStarting()) {
            instance.setupRemoteVideo(getBaseContext(), remoteContainer);
            //根据是否开启摄像头和麦克风做指定的显示
            if (!conversationManager.isOpenCamera) {
                // The freshly inflated toggle starts unselected, so one call to its click handler
                // moves it to the muted state and mutes the stream.
                onLocalVideoMuteClicked(cameraChangeTv);
            }
            if (!conversationManager.isOpenMicrophone) {
                onLocalAudioMuteClicked(voiceChangeTv);
            }
        } else {
            checkPersimission();

        }
    }


    private void checkPersimission() {
        // API 23 is Android 6.0, where runtime permissions begin; older devices are checked
        // through PermissionUtils.
        int cameraVersionCode = 23;
        if (Build.VERSION.SDK_INT < cameraVersionCode) {//6.0才用动态权限
            if (!PermissionUtils.cameraIsCanUse() || PermissionUtils.checkAudioPermission(context)) {
                permissionFail();
                return;
            }
        }
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
        };
        // Only the result 50002 is treated as failure; any other value lets the call continue.
        int result = XNSDKUICore.getInstance().setPermissions((Activity) context, 6, permissions);
        if (result == 50002) {
            permissionFail();
        }
    }

    private void permissionFail() {
        // Shows the permission toast, then leaves the channel and closes the screen.
        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.xn_toast_videoauthority));
        leaveVideoChat();
    }

    /**
     * Assigned in initData and set to null in onDestroy.
     */
    private VideoChatProxy instance;

    /**
     * Selected means muted. Example: an unselected toggle becomes selected, local video is muted,
     * the label offers to open the camera, local SurfaceViews are hidden and isOpenCamera becomes
     * false.
     */
    private void onLocalVideoMuteClicked(View view) {
        TextView mutedView = (TextView) view;
        if (mutedView.isSelected()) {
            mutedView.setSelected(false);
        } else {
            mutedView.setSelected(true);
        }
        VideoChatProxy.getInstance().muteLocalVideoStream(mutedView.isSelected());
        mutedView.setText(getString(mutedView.isSelected() ? R.string.xn_video_open_camera : R.string.xn_video_close_camera));
        mutedView.setCompoundDrawablesWithIntrinsicBounds(0, mutedView.isSelected() ? R.drawable.nt_video_chat_video_open : R.drawable.nt_video_chat_video_close, 0, 0);
        // Only SurfaceView children are hidden or shown; any other child of the container keeps
        // its visibility.
        int childCount = localContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = localContainer.getChildAt(i);
            if (childAt instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) childAt;
                surfaceView.setVisibility(mutedView.isSelected() ? View.GONE : View.VISIBLE);
            }
        }
        conversationManager.isOpenCamera = !mutedView.isSelected();
    }

    /**
     * Same pattern as the camera toggle: selected means the microphone is muted, and
     * isOpenMicrophone stores the opposite of the selection.
     */
    private void onLocalAudioMuteClicked(View view) {
        TextView mutedView = (TextView) view;
        if (mutedView.isSelected()) {
            mutedView.setSelected(false);
        } else {
            mutedView.setSelected(true);
        }
        instance.muteLocalAudioStream(mutedView.isSelected());
        mutedView.setText(getString(!mutedView.isSelected() ? R.string.xn_video_close_voice : R.string.xn_video_open_voice));
        mutedView.setCompoundDrawablesWithIntrinsicBounds(0, mutedView.isSelected() ? R.drawable.nt_video_chat_voice_open : R.drawable.nt_video_chat_voice_close, 0, 0);
        conversationManager.isOpenMicrophone = !mutedView.isSelected();
    }

    public void onLocalFlashlightClicked(View view) {
    }

    // 切换前后摄像
    public void onSwitchCameraClicked(View view) {
        instance.switchCamera();
        // The flag is flipped on every switch, so it shows whether the camera now faces the
        // opposite way from where it started.
        conversationManager.isReversalCamra = !conversationManager.isReversalCamra;
    }

    public void onEncCallClicked(View view) {
        leaveVideoChat();
    }

    private void leaveVideoChat() {
        // Leaves the channel before finishing, so the call ends together with the screen.
        instance.levelChannel();
        finish();
    }


    // 退出视频通话
    public void onBackClicked(View view) {

        finish();
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Proxy callbacks are not assumed to arrive on the UI thread, so all view work is posted
        // with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.setupRemoteVideo(getBaseContext(), remoteContainer);
            }
        });
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the remote user goes offline, the remote view is cleared and this side
                // leaves the call too.
                remoteContainer.removeAllViews();
                leaveVideoChat();
            }
        });
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first child of the remote container is taken to be the video surface; when
                // it is absent, the remote video is set up instead of toggling visibility.
                SurfaceView surfaceV = (SurfaceView) remoteContainer.getChildAt(0);
                if (surfaceV == null) {
                    instance.setupRemoteVideo(getBaseContext(), remoteContainer);
                    return;
                }
                Object tag = surfaceV.getTag();
                // The surface's tag holds the uid it renders, so only a mute event for that same
                // uid hides or shows it.
                if (tag != null && ((Integer) tag) == uid) {
                    surfaceV.setVisibility(muted ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void netError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showBottomToast(ChatVideoActivity.this, getString(R.string.xn_video_net_error));
            }
        });
    }

    @Override
    public int getVideoProfile() {
        // Returns the custom profile's value when one is configured, otherwise -1.
        if (Lorrolor.getInstance().getCustomVideoProfile() != null) {
            return Lorrolor.getInstance().getCustomVideoProfile().setVideoProfile();
        } else {
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a tap is caught and printed, so a tap never ends the
        // activity.
        try {
            int id = v.getId();
            if (id == R.id.local_video_view_container) {
                // 小窗口点击不做处理
            } else if (id == R.id.remote_video_view_container) {
                // Tapping the remote video shows both bars and schedules them to hide again five
                // seconds later.
                bottomParent.setVisibility(View.VISIBLE);
                bottomParent2.setVisibility(View.VISIBLE);
                hideBottomButton();
            } else if (id == R.id.tv_chat_camera_change) {
                onLocalVideoMuteClicked(v);
            } else if (id == R.id.tv_chat_voice_change) {
                onLocalAudioMuteClicked(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                hideBottomButton();
                break;
            case MotionEvent.ACTION_DOWN:
                bottomParent.setVisibility(View.VISIBLE);
                bottomParent2.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false leaves the event unconsumed, so click handling still receives it.
        return false;
    }

    private void hideBottomButton() {
        // Posted to bottomParent's message queue and run after 5000 ms, hiding both bar groups
        // together.
        bottomParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomParent.setVisibility(View.GONE);
                bottomParent2.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * 开关手电筒
     */
    private void lightSwitch(boolean status) {
        // On API 23 and later the torch of camera id "0" is switched through CameraManager; below
        // that the legacy Camera with torch flash mode and a running preview is used.
        if (status) {//代表现在是开启,需要关闭
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", false);//关闭
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (m_Camera != null) {
                    m_Camera.stopPreview();
                    m_Camera.release();
                    m_Camera = null;
                }
            }
        } else {//开启手电筒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", true);//开启
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //判断是否有闪光灯功能
                PackageManager pm = getPackageManager();
                FeatureInfo[] features = pm.getSystemAvailableFeatures();
                // The camera is opened only when the system lists the flash feature; without it,
                // nothing happens.
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        if (m_Camera == null) {
                            m_Camera = Camera.open();
                        }
                        Camera.Parameters parameters = m_Camera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        m_Camera.setParameters(parameters);
                        m_Camera.startPreview();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The proxy's listener hook is cleared and the field set to null before the activity is
        // torn down.
        if (instance != null) {
            instance.destroyIChatVideoStatusChangeListener();
            instance = null;
        }
        // Removes only the observers registered with this context on the time channel.
        ObserverTools.getInstance(ObMsgBean.CHAT_VIDEO_TIME).deleteContextObservers(this);
        if (floatingView != null) {
            floatingView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onNext(int sort, Object... args) throws Exception {
        // Only event code 2 is handled: the elapsed seconds are read from the proxy, and a value
        // of zero leaves the label unchanged.
        if (sort == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int chatVideoTime = VideoChatProxy.getInstance().getChatVideoTime();
                    if (chatVideoTime != 0) {
                        String timeStr = TimeTool.getTimeStrBySecond(chatVideoTime);
                        NLogger.t("声网").i("NtChatAgora" + "   " + "视频时间" + timeStr + chatVideoTime);
                        timeTv.setText(timeStr);
                    }
                }
            });
        }
    }
}
