/*
 * Checks and requests Android runtime permissions, and probes whether the microphone and camera
 * really work. checkPermissions and checkPermission both collect the permissions not yet granted
 * and ask the system for them. The first returns the numeric codes 50001, 50002 or 50003. The
 * second returns the private ERROR, NEED_ASK or ALL_GRANTED values. Grant results arrive later
 * through the activity's permission callback, not through these return values.
 * checkAudioPermission and cameraIsCanUse test the hardware by opening it, and checkStorage asks
 * for storage access through XNSDKUICore and may show a toast.
 */
package cn.lorrolor.utils.permisions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.lorrolor.api.impl.XNSDKUICore;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static final int OPEN_CAMERA = 1007;
    public static final int OPEN_VIDEO = 1008;

    /**
     * Request code that checkStorage passes with its storage permission request.
     */
    private static final int OPEN_CHAT = 1001;

    /**
     * 无效权限
     */
    private static final int ERROR = 3;
    /**
     * 检测所有权限都已经授予
     */
    private static final int ALL_GRANTED = 0;

    /**
     * 缺少必须的权限
     */
    private static final int NEED_ASK = 1;

    private static final int DENIED_NEVER_ASK =2;

    private static final int sampleRateInHz=44100;
    private static final int channelConfig=AudioFormat.CHANNEL_IN_STEREO;
    private static final int audioFormat=AudioFormat.ENCODING_PCM_16BIT;
    private static final int audioSource = MediaRecorder.AudioSource.MIC;//我们是从麦克风采集数据的


    /**
     * @param mActivity 上下文环境
     * @param requestCode 请求错误码
     * @param permissions 权限组
     * @return 50002 请求成功
     *  50003 无权限需要请求
     *  50001 请求失败
     */
    public static int checkPermissions(Activity mActivity, int requestCode, String... permissions) {
        // A null activity or a null array counts as a failure before any permission is looked at.
        if (mActivity==null || permissions==null){
            return 50001;
        }
        try {
            List<String> perList = new ArrayList<>();
            for (String per : permissions) {
                // Blank names are skipped, so an array holding only blanks returns 50003.
                if (per == null || per.trim().length()==0){
                    continue;
                }
                if (ContextCompat.checkSelfPermission(mActivity, per) != PackageManager.PERMISSION_GRANTED) {
                    perList.add(per);
                }
            }
            // Nothing is missing, so no request is sent.
            if (perList.size() == 0){
                return 50003;
            }
            // Only the missing permissions are requested. 50002 means the dialog was asked for,
            // not that anything was granted; the outcome reaches the activity later under
            // requestCode.
            ActivityCompat.requestPermissions(mActivity,perList.toArray(new String[0]), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the checks or from the request is reported as the failure code.
            return 50001;
        }
        return 50002;
    }

    public static int checkPermission(Activity activity, String[] permissions) {
        if (activity == null) {
            return ERROR;
        }
        if (permissions == null) {
            return ERROR;
        }
        //2 遍历应用所需权限数组，判断是否有未开启的权限，有的话将其收集
        List<String> permissionList = new ArrayList<String>();
        for (String permission : permissions) {
            // TextUtils.isEmpty is true for both null and empty names, so neither is checked.
            if (!TextUtils.isEmpty(permission)){
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
        }
        //3 如果没有需要开启的权限，直接执行后续操作
        if (permissionList.size() > 0) {
            for (String per : permissionList) {
                ActivityCompat.requestPermissions(activity, permissions, 0x000D);
            }
            return NEED_ASK;
        } else {
            return ALL_GRANTED;
        }
    }


    /**
     * Probes the microphone by starting a 44100 Hz stereo 16-bit recording and reading one
     * 1024-byte block. True means the microphone can't be used, as its callers read it.
     */
    public static boolean checkAudioPermission(Context context) {

        boolean canUse = true;

        //这里我们采集的16bit的双声道的pcm声音
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat);
        //最后两个变量用于设置队列大小
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,channelConfig,audioFormat,bufferSizeInBytes);
        // startRecording throws IllegalStateException when the recorder did not initialise, for
        // example without RECORD_AUDIO. The exception is swallowed, and the state checks below
        // decide the result.
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Any state other than stopped or recording counts as an unusable microphone.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED && audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return true ;
        } else if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            return true;
        } else {
            byte[] datas = new byte[1024];
            //如果返回的值小于等于0，则检测可能有其它程序在同时使用音频资源
            int i = audioRecord.read(datas, 0, 1024);
            // A read of zero bytes or an error code means no audio arrived.
            if (i == AudioRecord.ERROR_INVALID_OPERATION || i <= 0){
                canUse = true;
            }else {
                // On a successful read the recorder is stopped and released, and false reports a
                // working microphone.
                audioRecord.stop();
                audioRecord.release();
                canUse = false;
            }

        }

        return canUse;
    }

    // 检查相机是否可用
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Camera.open() gives the first back-facing camera or null. A null makes getParameters
            // throw, which is caught and counts as unusable.
            mCamera = Camera.open();
            // Reading the parameters and writing them back exercises the driver, so a failure here
            // also marks the camera unusable.
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                // A failure to release is only logged and leaves the result unchanged.
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }


    public static boolean checkStorage(Activity activity) {
        boolean b = true;
        String[] peresmiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // 50002 is the code checkPermissions uses once a request has been sent, so b becomes false
        // when a storage permission was still missing.
        if(XNSDKUICore.getInstance().setPermissions(activity, OPEN_CHAT, peresmiss) == 50002){
            b = false;
            // Below API 23 there is no runtime dialog, so the toast is shown directly.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                new ToastUtils().showToast(activity, activity.getResources().getString(R.string.xn_toast_restoreauthority));
            }else{
                // From API 23, false from shouldShowRequestPermissionRationale covers both a first
                // request and a denial with "don't ask again", and the toast is shown in either
                // case.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, peresmiss[0])){
                    new ToastUtils().showToast(activity, activity.getResources().getString(R.string.xn_toast_restoreauthority));
                }
            }
        }
        return b;
    }

}
