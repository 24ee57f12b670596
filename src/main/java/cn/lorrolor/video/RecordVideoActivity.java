/*
 * Runs a full-screen capture screen that either records a short video or takes a single photo,
 * depending on the "isSupportRecord" intent extra. The camera preview and the playback of a
 * finished clip share one TextureView. setButtonState keeps a small state machine in videoType: 1
 * ready, 2 recording, 3 finished, 4 stopped at the time limit. Touches on the shoot button move it
 * between states. Fixed-interval timer ticks drive the progress bar during recording and replay.
 * The send button hands the photo, or the clip with a thumbnail and its duration, to NSDKMsgUtils.
 * Lifecycle callbacks reopen the camera, replay the clip or release both.
 */
package cn.lorrolor.video;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.BitmapUtil;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.camera.CameraManager;
import cn.lorrolor.video.camera.CameraView;
import cn.lorrolor.video.camera.FileUtils;
import cn.lorrolor.video.camera.MediaPlayerManager;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNTimer;
import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.FileNotFoundException;

public class RecordVideoActivity extends NBaseActivity implements Camera.PictureCallback, MediaPlayer.OnCompletionListener, View.OnTouchListener, OnMediaplayerPrepared {
    /**
     * Result code set just before leaving after a video has been sent.
     */
    private final int RES_CODE = 111;
    /**
     * One instance gates three actions (switching camera, starting a recording, sending in photo
     * mode), so a tap on one can be refused within another's window.
     */
    private XNTimer clickTimer;
    /**
     * Drives the recording progress ticks; cancelled before each new recording and in
     * stopRecorder.
     */
    private XNTimer xnLoadingTimer;
    public final int REQUEST_PHOTO = 1;
    /**
     * Request code passed to PermissionUtils.checkPermissions in checkPermission.
     */
    public final int REQUEST_VIDEO = 2;
    private TextureView mTextureView;
    private CameraView mCameraView;
    private CameraManager cameraManager;
    private MediaPlayerManager playerManager;
    private Button buttonShoot, btn_re, btn_send;
    private TextView tv_shoot, tv_time_remind;
    private ImageView tv_changevideo, btn_exit;
    private ProgressBar progressVideo;
    /**
     * A non-null path means a capture exists; onResume, backClose and the surface listener choose
     * between replaying and reopening the camera from these.
     */
    private String recorderPath, photoPath;
    /**
     * saveFinish is false from the moment a picture is taken until the worker thread has written
     * it; photo-mode send waits on it.
     */
    private boolean isRecording, isResume, saveFinish;
    /**
     * Shared by playback progress and by the five-second send gate in video mode;
     * setButtonState(1) and startPlay cancel it.
     */
    private XNTimer xnTimer;
    //最短录制时间
    private final int MIN_RECORD_TIME = 1500;
    //最大录制时间
    private final int MAX_RECORD_TIME = 10000;
    //进度条每格的时间间隔
    private final int PLUSH_PROGRESS = 20;
    //按钮状态 1:待拍摄、2:录制中、3:完成、4:录满结束
    private int videoType;
    /**
     * Shows elapsed seconds as a number followed by two apostrophes.
     */
    private TextView textViewCountDown;
    private File recordFile;
    private MySensorHelper mySensorHelper;
    private View pb_time;
    /**
     * Taken from the intent in initView; true selects video recording, false photo capture.
     */
    private boolean isSupportRecord = true;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_record_video_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView reads isSupportRecord before initDatas passes it to the
        // camera manager as the camera type.
        super.onCreate(savedInstanceState);
        initOri();
        initView();
        initDatas();
        check();
    }

    private void initOri() {
        //方向传感器
        mySensorHelper = new MySensorHelper(this);
    }

    /**
     * In video mode it toasts when the camera is unusable, when the permission check gives
     * anything other than 50003, or when checkAudioPermission returns true; in photo mode only the
     * camera check counts.
     */
    private void checkPermission() {
        //相机、录音或存储权限不可用时提示
        String perms[] = {
                Manifest.permission.RECORD_AUDIO
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
        };
        int request_code = PermissionUtils.checkPermissions(this, REQUEST_VIDEO, perms);
        if (isSupportRecord ? !PermissionUtils.cameraIsCanUse() || request_code != 50003 || PermissionUtils.checkAudioPermission(context) : !PermissionUtils.cameraIsCanUse()) {
            ToastUtils.getInstance().showToast(getApplicationContext(), getApplicationContext().getResources().getString(isSupportRecord ? R.string.xn_toast_videoauthority : R.string.xn_toast_storecamauthority));
        }
    }

    private void initView() {
        // Read first because the orientation lock, button texts and camera type all depend on it.
        isSupportRecord = getIntent().getBooleanExtra("isSupportRecord", true);
        if (isSupportRecord) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mTextureView = (TextureView) findViewById(R.id.mTextureView);
        mCameraView = (CameraView) findViewById(R.id.mCameraView);
        buttonShoot = (Button) findViewById(R.id.btn_shoot);
        buttonShoot.setOnTouchListener(this);
        progressVideo = (ProgressBar) findViewById(R.id.pb_loading);
        // 10000 / 20 = 500 ticks, one for every 20 ms of recording.
        progressVideo.setMax(MAX_RECORD_TIME / PLUSH_PROGRESS);
        pb_time = findViewById(R.id.pb_time);
        tv_time_remind = (TextView) findViewById(R.id.tv_time_remind);
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Integer division happens before the float multiply, e.g. a width of 1080 gives 108 * 1.5
        // = 162 px of left margin.
        setLayoutX(pb_time, (int) (screenWidth / 10 * 1.5f));
        // getViewHeight with false returns the measured width, so the reminder is shifted left by
        // a quarter of its width, e.g. 80 px wide gives 162 - 20 = 142.
        setLayoutX(tv_time_remind, (int) (screenWidth / 10 * 1.5f - getViewHeight(tv_time_remind, false) / 4));
        textViewCountDown = (TextView) findViewById(R.id.tv_count_down);
        xnTimer = new XNTimer();
        clickTimer = new XNTimer();
        xnLoadingTimer = new XNTimer();
        //切换前后摄像头
        tv_changevideo = (ImageView) findViewById(R.id.tv_changevideo);
        tv_changevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraManager is created in initDatas after initView, but this only runs on a
                // click, so it is set by then.
                if (clickTimer.doOnceTime(context, 1000, context.getResources().getString(R.string.nt_camera_fail_2))) {
                    cameraManager.changeCameraFacing(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                }
            }
        });
        //退出
        btn_exit = (ImageView) findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //重新录制
        btn_re = (Button) findViewById(R.id.btn_re);
        btn_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the current clip or photo and returns to the live preview.
                backClose();
            }
        });
        //发送
        btn_send = (Button) findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo mode needs the background save to have finished plus a two-second gate;
                // video mode sends only in state 3, so a tap while still in state 4 (auto-stopped,
                // finger still down) does nothing.
                if (!isSupportRecord && videoType == 3) {
                    if (saveFinish && clickTimer.doOnceTime(context, 2000, context.getResources().getString(R.string.nt_camera_remind_3))) {
                        send();
                    }
                } else if (videoType == 3) {
                    send();
                }
            }
        });
        tv_shoot = (TextView) findViewById(R.id.tv_shoot);
    }

    private void check() {
        XNVideoConfig videoConfig = new XNVideoConfig();
        // Only warns; recording is still allowed when space is low.
        if (!videoConfig.checkFreeSpace()) {
            Toast.makeText(this, context.getResources().getString(R.string.nt_camera_fail_3), Toast.LENGTH_SHORT).show();
        }
    }

    private void initDatas() {
        cameraManager = new CameraManager(getApplication());
        cameraManager.setTextureView(mTextureView);
        playerManager = MediaPlayerManager.getInstance();
        // 1 asks for the video camera setup, 0 for photo.
        cameraManager.setCameraType(isSupportRecord ? 1 : 0);
        mCameraView.setOnViewTouchListener(new CameraView.OnViewTouchListener() {
            @Override
            public void handleFocus(float x, float y) {
            }

            @Override
            public void handleZoom(boolean zoomIn) {
                cameraManager.handleZoom(zoomIn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRecording is cleared because onPause already stopped any recording in progress.
        isResume = true;
        isRecording = false;
        // If the surface is ready, a saved clip is replayed, or the camera is reopened when no
        // photo is pending; with a photo pending nothing is reopened. Otherwise the listener does
        // this once the surface appears, and that path does not check photoPath.
        if (mTextureView.isAvailable()) {
            if (recorderPath != null) {
                setButtonState(3);
                playerManager.playMedia(new Surface(mTextureView.getSurfaceTexture()), recorderPath, this, this);
            } else if (photoPath == null) {
                setButtonState(1);
                openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
            }
        } else {
            mTextureView.setSurfaceTextureListener(listener);
        }
    }


    @Override
    protected void onPause() {
        isResume = false;
        // A recording cut short by leaving the screen is stopped and its path cleared, so onResume
        // opens the camera instead of replaying a partial clip.
        if (isRecording) {
            stopRecorder();
            recorderPath = null;
        }
        // Camera and player are both released on every pause; onResume recreates whichever is
        // needed.
        cameraManager.closeCamera();
        playerManager.stopMedia();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mCameraView.removeOnZoomListener();
        cameraManager.closeCamera();
        xnTimer.cancel();
        mySensorHelper.disable();
        // The finished photo is added to the system gallery on a pool thread. The file name is the
        // part after the last slash, e.g. "/x/y/a.jpg" gives "a.jpg".
        if (photoPath != null) {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    //将生成的图片存入相册
                    String name = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.length());
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), photoPath, name, "description");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The change notice is posted on the UI thread in finally, so it fires
                        // even when the gallery insert throws.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ObserverTools.getInstance(ObMsgBean.CHAT_PHOTO_CHANGE).setMsg(ObMsgBean.CHAT_PHOTO_CHANGE);
                            }
                        });
                    }
                }
            });
        }
        super.onDestroy();
    }


    /**
     * Returns true when something was discarded. A clip still recording is stopped, reset and
     * deleted; a finished clip stops playback and is deleted. Either way the camera reopens, and
     * openCamera resets the buttons to state 1. With no clip it falls back to dropping a photo.
     */
    private boolean backClose() {
        if (recorderPath != null) {
            if (isRecording) {
                stopRecorder();
                progressVideo.setProgress(0);
                recordFile.delete();
                recorderPath = null;
                if (mTextureView != null && mTextureView.isAvailable()) {
                    openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
                }
                return true;
            }
            playerManager.stopMedia();
            recordFile.delete();
            recorderPath = null;
            if (mTextureView != null && mTextureView.isAvailable()) {
                openCamera(mTextureView.getSurfaceTexture(), mTextureView.getWidth(), mTextureView.getHeight());
            }
            return true;
        }

        return deletePhoto(false);
    }

    /**
     * With finish false the preview restarts and the buttons return to state 1; with true only the
     * path is cleared. Returns false when there was no photo.
     */
    private boolean deletePhoto(boolean finish) {
        if (photoPath != null) {
            photoPath = null;
            if (!finish) {
                cameraManager.restartPreview();
                setButtonState(1);
            }
            return true;
        }
        return false;
    }

    /**
     * Makes the video directory if needed and an empty file named by the current time in
     * milliseconds plus ".mp4". When no GlobalUtil is available, recordFile keeps whatever it held
     * before.
     */
    private void createRecordDir() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null)
            return;
        String sampleDir = globalUtil.videodir;
        File dir = new File(sampleDir);
        if (!dir.exists())
            dir.mkdirs();
        try {
            recordFile = new File(dir, System.currentTimeMillis() + ".mp4");
            recordFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecorder() {
        try {
            createRecordDir();
            // recorderPath is set before the recorder starts, so a failed start still leaves a
            // path for restore to delete.
            recorderPath = recordFile.getAbsolutePath();
            boolean isStart = cameraManager.startMediaRecord(recorderPath);
            // On failure isRecording stays false, and onTouch then calls restore.
            if (!isStart) {
                toast(context.getResources().getString(R.string.nt_camera_fail_6));
                return;
            }
            isRecording = true;
            progressVideo.setProgress(0);
            progressVideo.setMax(MAX_RECORD_TIME / PLUSH_PROGRESS);
            xnLoadingTimer.cancel();
            xnLoadingTimer.intervalTimeEndSchedule(PLUSH_PROGRESS, 500, MAX_RECORD_TIME / PLUSH_PROGRESS, new XNTimer.OnIntervalTimeEndListener() {
                @Override
                public void OnIntervalTimeEnd(int i) {
                    // Each tick i is 20 ms, e.g. i = 260 gives 5200 / 1000 = 5 seconds shown.
                    int cnt = (i * PLUSH_PROGRESS) / 1000;
                    textViewCountDown.setText(cnt + "''");
                    progressVideo.setProgress(i);
                    // Tick 75 is 75 * 20 = 1500 ms, the minimum length, so the minimum-time
                    // reminder is hidden once it is reached.
                    if (75 == i) {
                        tv_time_remind.setVisibility(View.GONE);
                    }
                    // At tick 500 (10 s) recording ends by itself; videoType is set to 4 after
                    // endRecord so that lifting the finger only switches to state 3.
                    if (i >= MAX_RECORD_TIME / PLUSH_PROGRESS) {
                        endRecord();
                        videoType = 4;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while starting, including a null recordFile, closes the activity.
            finish();
        }
    }

    /**
     * Progress for replaying a clip of maxProgress milliseconds, e.g. 5500 ms gives (5500 - 500) /
     * 20 + 1 = 251 ticks.
     */
    private void startPlay(int maxProgress) {
        xnTimer.cancel();
        progressVideo.setProgress(0);
        int time = (maxProgress - 500) / PLUSH_PROGRESS + 1;
        progressVideo.setMax(time);
        xnTimer.intervalTimeEndSchedule(PLUSH_PROGRESS, 0, time, new XNTimer.OnIntervalTimeEndListener() {
            @Override
            public void OnIntervalTimeEnd(int i) {
                progressVideo.setProgress(i + 1);
                // Seconds count from 1 and are capped at 10, e.g. i = 0 shows 1 and i = 600 would
                // show 13, cut down to 10.
                int cni = (i * PLUSH_PROGRESS) / 1000 + 1;
                if (cni > 10)
                    cni = 10;
                textViewCountDown.setText(cni + "''");
            }
        });
    }

    private void stopRecorder() {
        // The progress timer is cancelled first so a late tick cannot call endRecord again.
        xnLoadingTimer.cancel();
        cameraManager.stopMediaRecord();
        isRecording = false;
    }

    private void openCamera(SurfaceTexture surface, int width, int height) {
        setButtonState(1);
        try {
            // A RuntimeException from opening the camera is swallowed; the screen stays in state 1
            // without a preview.
            cameraManager.openCamera(surface, width, height);
        } catch (RuntimeException re) {

        }
    }

    /**
     * 设置按钮的状态
     *
     * @param state 状态
     */
    private void setButtonState(int state) {
        // Every state change goes through here, so videoType always matches the visible controls.
        videoType = state;
        switch (state) {
            case 1:
                if (!isSupportRecord) {
                    tv_shoot.setText(context.getResources().getString(R.string.nt_photograph));
                    tv_time_remind.setVisibility(View.GONE);
                    pb_time.setVisibility(View.GONE);
                } else {
                    tv_time_remind.setVisibility(View.VISIBLE);
                    tv_shoot.setText(context.getResources().getString(R.string.nt_recording));
                }
                buttonShoot.setVisibility(View.VISIBLE);
                btn_send.setVisibility(View.GONE);
                tv_shoot.setVisibility(View.VISIBLE);
                textViewCountDown.setVisibility(View.GONE);
                buttonShoot.setBackgroundResource(R.drawable.start_record);
                btn_exit.setVisibility(View.VISIBLE);
                btn_re.setVisibility(View.GONE);
                tv_changevideo.setVisibility(View.VISIBLE);
                progressVideo.setVisibility(View.GONE);
                progressVideo.setProgress(0);
                // Returning to ready also stops any replay progress.
                xnTimer.cancel();
                break;
            case 2:
                buttonShoot.setBackgroundResource(R.drawable.recording);
                tv_shoot.setText("");
                btn_exit.setVisibility(View.GONE);
                btn_re.setVisibility(View.GONE);
                tv_changevideo.setVisibility(View.GONE);
                progressVideo.setVisibility(View.VISIBLE);
                textViewCountDown.setVisibility(View.VISIBLE);
                break;
            // States 3 and 4 look the same; they differ only in how onTouch and the send button
            // treat them.
            case 3:
            case 4:
                btn_send.setVisibility(View.VISIBLE);
                buttonShoot.setVisibility(View.GONE);
                tv_shoot.setVisibility(View.GONE);
                btn_exit.setVisibility(View.VISIBLE);
                btn_re.setVisibility(View.VISIBLE);
                tv_changevideo.setVisibility(View.GONE);
                progressVideo.setVisibility(isSupportRecord ? View.VISIBLE : View.GONE);
                textViewCountDown.setVisibility(isSupportRecord ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // In video mode, pressing starts recording after a one-second gate and returns true so
            // the matching ACTION_UP is still delivered to this listener.
            if (isSupportRecord && videoType == 1) {
                if (clickTimer.doOnceTime(this, 1000, context.getResources().getString(R.string.nt_camera_fail_2))) {
                    startRecorder();
                    if (isRecording) {
                        setButtonState(2);
                    } else {
                        restore();
                    }
                }
                return true;
            } else if (videoType == 1) {
                // In photo mode a press takes the picture at once, with no gate; onPictureTaken
                // continues from there.
                cameraManager.takePhoto(this);
            }
        } else if (isSupportRecord && event.getAction() == MotionEvent.ACTION_UP) {
            // Releasing during a recording stops it; endRecord may undo state 3 through restore if
            // the clip is too short or too small.
            if (videoType == 2 && isRecording) {
                setButtonState(3);
                endRecord();
            } else if (videoType == 4) {
                setButtonState(3);
            }
        }
        return true;
    }


    private void send() {
        try {
            // Photo mode sends photoPath and leaves at once.
            if (!isSupportRecord) {
                NSDKMsgUtils.getInstance().sendPicMsg(photoPath, "", 0);
                onBackPressed();
            } else if (xnTimer.doOnceTime(context, 5000, "")) {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(recorderPath);
                Bitmap bitmap = media.getFrameAtTime();
                String path = null;
                try {
                    path = BitmapUtil.saveImg(bitmap, System.currentTimeMillis() + "v");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The duration is read from the recorded file's metadata, in whole seconds. If
                // it cannot be read, the exception is caught below, the activity
                // finishes and a permission toast is shown.
                float time = Integer.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                NSDKMsgUtils.getInstance().sendVideoMsg(path, recorderPath, time);
                setResult(RES_CODE);
                onBackPressed();
            }
        } catch (Exception e) {
            // Any failure while reading the clip or sending closes the screen and shows the
            // video-permission toast.
            finish();
            ToastUtils.getInstance().showToast(getApplicationContext(), getApplicationContext().getResources().getString(R.string.xn_toast_videoauthority));
        }
    }

    private void endRecord() {
        stopRecorder();
        // Elapsed time comes from the progress bar, e.g. 60 ticks * 20 = 1200 ms.
        int progressTime = progressVideo.getProgress() * PLUSH_PROGRESS;
        // A file under 10000 bytes is rejected before the length check; both rejections delete the
        // clip through restore.
        if (recordFile.length() < 10000) {
            toast(context.getResources().getString(R.string.nt_camera_fail_4));
            restore();
            return;
        }
        // E.g. 1200 ms is below 1500, so the toast shows 1500 / 1000 = 1 second as the minimum.
        if (progressTime < MIN_RECORD_TIME) {
            Toast.makeText(context, context.getResources().getString(R.string.nt_camera_fail_5) + MIN_RECORD_TIME / 1000 + context.getResources().getString(R.string.nt_second), Toast.LENGTH_SHORT).show();
            restore();
            return;
        }
        // If the activity is paused, nothing is shown; onResume replays the clip later, because
        // recorderPath is still set.
        if (isResume) {
            if (mTextureView != null && mTextureView.isAvailable()) {
                setButtonState(3);
                // The camera is closed before playback so the TextureView surface is free for the
                // player.
                cameraManager.closeCamera();
                playerManager.playMedia(new Surface(mTextureView.getSurfaceTexture()), recorderPath, this, this);
            }
        }
    }


    /**
     * Deletes an unfinished or rejected clip, if any, and returns to the ready state without
     * reopening the camera.
     */
    private void restore() {
        if (recorderPath != null) {
            recordFile.delete();
            recorderPath = null;
        }
        setButtonState(1);
    }

    private void setLayoutX(View view, int x) {
        // Copies the current params, sets the left margin to x and the right margin to x plus the
        // width, then installs them as RelativeLayout params.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, margin.topMargin, x + margin.width, margin.bottomMargin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        view.setLayoutParams(layoutParams);
    }

    /**
     * With isWidth true it returns the measured height, otherwise the measured width. A raw spec
     * of 0 is UNSPECIFIED with size 0, so both axes are measured unconstrained.
     */
    private int getViewHeight(View view, boolean isWidth) {
        if (view == null)
            return 0;
        if (isWidth) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
            return view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredWidth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; an empty result or a first denial closes the screen.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            NLogger.i("请求权限，requestCode5=" + requestCode + ";permissions=" + (permissions.length > 0 ? permissions[0] : "") + ";permissions.length=" + permissions.length);
            finish();
        }
    }

    @Override
    public void onPictureTaken(final byte[] data, final Camera camera) {
        saveFinish = false;
        // Stopping the preview freezes the captured frame on screen while the file is written.
        camera.stopPreview();
        setButtonState(3);
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // photoPath is assigned on the worker thread, so it stays null until this runs;
                // saveFinish marks the end. The camera facing and the last sensor orientation are
                // passed for writing the image.
                photoPath = FileUtils.getUploadPhotoFile(context);
                FileUtils.savePhoto(photoPath, data, cameraManager.isCameraFrontFacing(), mySensorHelper.mOrientation);
                saveFinish = true;
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the clip and its progress whenever it ends, so playback loops until the player
        // is stopped.
        if (mp.isPlaying())
            return;
        startPlay(mp.getDuration());
        mp.start();
    }

    @Override
    public void onDuration(int duration) {
        startPlay(duration);
    }

    /**
     * Registered in onResume when the surface is not ready yet; when it becomes available it
     * replays a saved clip or opens the camera.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (recorderPath != null) {
                setButtonState(3);
                playerManager.playMedia(new Surface(surface), recorderPath, RecordVideoActivity.this, RecordVideoActivity.this);
            } else {
                openCamera(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };


    /**
     * Tracks the device's physical rotation in quarter turns while the screen is locked to
     * portrait; the photo saver reads mOrientation.
     */
    static class MySensorHelper {

        private String DEBUG_TAG = "MySensorHelper";

        private final OrientationEventListener mOrientationListener;
        /**
         * -1 until the first reading arrives.
         */
        int mOrientation = -1;

        MySensorHelper(Activity activity) {
            mOrientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The sensor's degrees are mapped to quarter turns: 0 upright, 1 turned right,
                    // 2 upside down, 3 turned left. Values outside these ranges, such as the
                    // -1 "unknown", leave the last value in place.
                    if ((orientation >= 0 && orientation <= 45) || (orientation > 315 && orientation <= 360)) {
                        // 垂直竖放
                        mOrientation = 0;
                    } else if (45 < orientation && orientation <= 135) {
                        // 手机横屏放置  向左旋转
                        mOrientation = 3;
                    } else if (225 >= orientation && orientation > 135) {
                        // 手机垂直倒着放
                        mOrientation = 2;
                    } else if (225 < orientation && orientation <= 315) {
                        // 手机横屏放置  向右旋转
                        mOrientation = 1;
                    }
                }
            };
            // The listener is only enabled when the device can report orientation; otherwise
            // mOrientation stays -1.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }

        void disable() {
            mOrientationListener.disable();
        }
    }

}
