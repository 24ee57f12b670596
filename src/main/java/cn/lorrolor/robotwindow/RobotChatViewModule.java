/*
 * Connects the robot chat activity to a DataModule and to a speech-to-text kernel. The constructor
 * must run first: it publishes the application context, links a new DataModule back to this
 * object, restores the cached hypermedia snapshot and starts the recognizer. Recognition callbacks
 * gather text and hand finished sentences to the activity. Incoming messages and snapshot updates
 * hop to the UI thread before touching the activity, while sending text and leaving the
 * conversation run on NtThreadPools. closeWindow detaches the kernel and DataModule listeners,
 * after which methods that use dataModule must not be called.
 */
package cn.lorrolor.robotwindow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.chatoperator.wave.RobotWaveView;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.robotwindow.dialog.NPhoneDialog;
import cn.lorrolor.stt.ISttPresenter;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.LorrolorSharePreference;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import org.json.JSONArray;

/**
 * Registered as the kernel's view listener in initSttKernal, so every ISttView callback below is
 * driven by the recognizer.
 */
public class RobotChatViewModule implements ISttView {
    /**
     * True only between onBeginOfSpeech and onEndOfSpeech; stopStt reads it to skip stopping an
     * idle recognizer.
     */
    private   boolean mIsOnStt;//是否在识别状态
    private ISttPresenter mSttKernal;
    private RobotWaveView mWv;//识别语音动画
    /**
     * Buffer of partial results for the current utterance, cleared at speech start and after the
     * final result is delivered.
     */
    private String mSttResultStr;
    private RobotChatActivity robotActivity;
    private DataModule dataModule;



    /**
     * Order matters: appContext is set before anything reads it, and the DataModule is linked back
     * before getSnap and initSttKernal run.
     */
    RobotChatViewModule(RobotChatActivity activity) {
        this.robotActivity = activity;
        // Storing the application context keeps the static field from referencing the activity
        // itself.
        GlobalUtilFactory.appContext = activity.getApplicationContext();
        dataModule = new DataModule();
        dataModule.setViewModule(this);
        getSnap();
        initSttKernal();

    }

    void setWaveView(RobotWaveView wv){
        this.mWv=wv;
    }

    public void setTemplateId(String templateId) {
        dataModule.setTemplateId(templateId);
    }

    /***
     * 发起会话链接
     */
    void initConnection() {
        dataModule.initDataModule();
    }

    /***
     *  语音初始化
     */
    private void initSttKernal() {
        // With no kernel, init is skipped but the log line still runs; with no GlobalUtil the
        // method returns before logging.
        mSttKernal = SttProxy.kernal();
        if (mSttKernal != null) {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null) return;
            mSttKernal.init(robotActivity.getApplicationContext(), globalUtil.xfyunAppKey, this);
        }

        NLogger.i("语音识别  初始化引擎");
    }

    /***
     *  开始识别
     */
    boolean startRecognize(){
        // Returns false without touching the kernel when permissions are missing, so the caller
        // can keep its recording UI idle.
        if (!checkPermission()) return false;
        startStt();
        NLogger.i("语音识别  开始识别");
        return true;
    }

    /***
     *  停止识别
     */
    void stopRecognize(){
        stopStt();
        NLogger.i("语音识别  停止识别");
    }

    /***
     * 语音权限检测
     *
     * @return true 有权限
     */
    private boolean checkPermission() {
        // All three permissions are checked together under request code 1.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE};
        // Only the result 50003 is taken as granted; any other value shows the authority toast.
        if (PermissionUtils.checkPermissions(robotActivity, 1, permissions) == 50003) {
            return true;
        } else {
            ToastUtils.getInstance().showToast(robotActivity, R.string.xn_toast_authority);
            return false;
        }
    }

    /***
     *  开始识别
     */
    private void startStt() {
        // Observers of START_STT are notified even when no kernel exists.
        ObserverTools.getInstance(ObMsgBean.START_STT).setMsg(ObMsgBean.START_STT);
        if (mSttKernal != null) mSttKernal.startListening();
        NLogger.i("语音识别  开始识别1111");

    }

    /***
     *   停止识别
     */
    private void stopStt() {
        // No-op unless recognition is active, so a stop before speech begins does nothing.
        if (mSttKernal != null && mIsOnStt) mSttKernal.stopListening();
    }

    @Override
    public void onVolumeChanged(int volume) {
        NLogger.i("语音识别  音符频率: " + volume);

    }

    @Override
    public void onBeginOfSpeech() {
        // Clearing the buffer here keeps text from a previous utterance out of the new one.
        mIsOnStt = true;
        mSttResultStr = "";
        mWv.startAnim();
        NLogger.i("语音识别  识别中");

    }

    @Override
    public void onEndOfSpeech() {
        mIsOnStt = false;
        mWv.stopAnim();
        NLogger.i("语音识别  识别已停止..");

    }

    @Override
    public void onResult(String result, boolean isLast) {
        // Partial results are appended to the text gathered since onBeginOfSpeech. When the last
        // callback arrives the gathered text is sent to the activity and then reset, so the
        // whole recognized text is delivered once.
        mSttResultStr = String.format("%s%s", mSttResultStr, result);
        NLogger.i("语音识别  语音识别结果: " + mSttResultStr);
        // Example: partials "he" then "llo" with isLast give "hello", sent in mode 3. A final
        // callback with nothing gathered delivers nothing, leaves the buffer as is and keeps the
        // recognition view open.
        if (isLast && !TextUtils.isEmpty(mSttResultStr)) {
            robotActivity.setTextContent(mSttResultStr, 3);
            mSttResultStr = "";
            robotActivity.closeRecognitionView();
        }
    }

    @Override
    public void onError(int errorCode) {
        // The kernel and animation are stopped before the activity is told, so its error handling
        // sees recognition already halted.
        mSttKernal.stopListening();
        mWv.stopAnim();
        NLogger.i("语音识别  语音出错: " + errorCode);
        robotActivity.recognizeError();

    }

    @Override
    public void onLost() {
        NLogger.i("语音识别  语音出错: " + "onLost");

    }

    @Override
    public void onIFlyDestroy() {
        NLogger.i("语音识别  语音出错: " + "onIFlyDestroy");

    }

    @Override
    public void onInit(int code) {
        NLogger.i("语音识别  初始化出错: " + code);

    }

    /**
     * converId is read when the pool thread runs, not when closeWindow is called; the listener
     * detachment below runs right away on the calling thread.
     */
    void closeWindow() {
        // 离开会话
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                if (GlobalUtilFactory.getGlobalUtil() != null)
                    NSDKMsgUtils.getInstance().leaveConversation(GlobalUtilFactory.getGlobalUtil().converId);
            }
        });
        if (mSttKernal != null) {
            mSttKernal.setViewListener(null);
        }
        if (dataModule != null) {
            dataModule.setViewModule(null);
            dataModule = null;
        }

    }
    /**
     * url, html and position pass unchanged to the activity on the UI thread.
     */
    void notifySnapView(final String url, final String html, final int position) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                robotActivity.loadSnap(url, html, position);
            }
        });
    }

    private void runOnMainThread(Runnable action) {
        robotActivity.runOnUiThread(action);
    }

    void updateNmsg(NMsg iMsg) {
        // The parameter is copied into a final local so the anonymous Runnable can capture it.
        final NMsg msg = iMsg;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int msgType = msg.msgType;
                int smsgType = msg.superMsgType;

                // Every superMsgType 2 message marks loading finished, even when its JSON fails to
                // parse or its msgType is neither 11 nor 15. superMsgType 1 with msgType 11 shows
                // the raw content in mode 6; other combinations are ignored.
                if (2 == smsgType) {
                    if (11 == msgType) {
                        String txt = msg.msgContent;
                        if (!TextUtils.isEmpty(txt)) {
                            String content = "";
                            try {
                                JSONArray jsonArray = new JSONArray(txt);
                                // Only the first array element's text is shown; a missing key
                                // gives an empty string and nothing is displayed, while an empty
                                // array throws and is caught below.
                                content = jsonArray.getJSONObject(0).optString("text");
                                if (!TextUtils.isEmpty(content))
                                    robotActivity.setTextReceive(content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ((15 == msgType)) {
                        robotActivity.updateHypermeida(msg.hyperurl, msg.hyperhtml);
                    }
                    robotActivity.setMsgLoaded();
                } else if (1 == smsgType) {
                    if (11 == msgType) {
                        robotActivity.setTextContent(msg.msgContent, 6);
                    }
                }
            }});
    }

    /**
     * Both values are required; the pair is written to preferences first, so it is persisted even
     * if the in-memory copy below fails.
     */
    void saveSnap(String url, String html) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(html))
            return;
        LorrolorSharePreference preference = new LorrolorSharePreference(robotActivity,
                LorrolorSharePreference.spname_heyper_snap);
        preference.putString("url", url);
        preference.putString("htmlText", html);
        try {
            GlobalUtilFactory.getGlobalUtil().snapUrl = url;
            GlobalUtilFactory.getGlobalUtil().snapHtml = html;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preferences are read only when the in-memory url or html is empty, so values already held in
     * GlobalUtil win.
     */
    private void getSnap() {
        try {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null) return;
            if (!TextUtils.isEmpty(globalUtil.snapUrl) && !TextUtils.isEmpty(globalUtil.snapHtml))
                return;
            LorrolorSharePreference preference = new LorrolorSharePreference(robotActivity,
                    LorrolorSharePreference.spname_heyper_snap);
            globalUtil.snapUrl = preference.getString("url");
            globalUtil.snapHtml = preference.getString("htmlText");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty numbers are ignored; on confirm the dialog stays open when the call permission is not
     * granted.
     */
    void startDailPhone(final String phoneNum) {
        if (TextUtils.isEmpty(phoneNum))
            return;
        final NPhoneDialog nPhoneDialog = new NPhoneDialog(robotActivity);
        nPhoneDialog.setPhoneNoAndCallback(phoneNum, new NPhoneDialog.OnclickListener() {
            @Override
            public void onCancelClick() {
                nPhoneDialog.dismiss();
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onConfirmOnclick() {
                if (checkPhonePersimission()) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNum));
                    robotActivity.startActivity(intent);
                    nPhoneDialog.dismiss();
                }
            }
        });
        nPhoneDialog.show();
    }

    private boolean checkPhonePersimission() {
        // Below API 23 permissions are granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            // Only 50002 is treated as denied; any other result lets the call proceed.
            if (XNSDKUICore.getInstance().setPermissions(robotActivity, 80,
                    permissions) == 50002) return false;
        }
        return true;
    }

    void startHaierView(String oId) {
        try {
            // An empty oId is ignored; otherwise it is appended to a fixed view URI.
            if (TextUtils.isEmpty(oId))
                return;
            String url = "examplechat://chat?oId=" + oId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            robotActivity.startActivity(intent);
        } catch (Exception e) {
            // Reached when startActivity throws, for example when no installed app handles the
            // URI.
            Toast.makeText(robotActivity, "缺少必要组件", Toast.LENGTH_SHORT).show();
        }
    }

    void sendMessage(final String content) {
        // Empty text is dropped; non-empty text is sent on a pool thread, keeping network work off
        // the caller's thread.
        if (!TextUtils.isEmpty(content)) {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    NSDKMsgUtils.getInstance().sendTextMsg(content);
                }});
        }
    }

}
