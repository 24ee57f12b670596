/*
 * Shows a panel for picking photos from which the user can open the camera, open the album or send
 * chosen images. Camera and album clicks forward a function name from string resources to
 * FunctionCallBack. Sending copies the chosen list and hands the images to NSDKMsgUtils one at a
 * time on a Timer. The panel subscribes to the CHAT_PHOTO_CHANGE channel in initData and
 * unsubscribes in onDetach. Each notification on that channel, each resume and each time the panel
 * becomes visible makes CameraSelectView reload or redraw its images.
 */
package cn.lorrolor.chatoperator.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorrolor.album.cameraselect.bean.Image;
import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.funcplus.FunctionCallBack;
import cn.lorrolor.uiview.CameraSelectView;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * Function: 调用相机界面
 */

public class CameraSelectFragment extends BaseChatExtensionFragment implements CameraSelectView.OnCameraClickListener, ObserverTools.OnObserverToolListener {
    private CameraSelectView cameraSelectView;
    @Override
    protected void initCustomData(Bundle arguments) {

    }

    private int count;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        View view = inflater.inflate(R.layout.nt_fragment_camera_select, container, false);
        cameraSelectView = view.findViewById(R.id.xn_camera_select);
        return view;
    }

    @Override
    protected void initListener() {
        // The click listener is set in initListener, which the base class calls from
        // onViewCreated, so cameraSelectView is already bound by initView.
        cameraSelectView.setCameraClickListener(this);
    }

    @Override
    protected void initData() {
        // Observers are registered per context, which lets onDetach remove them by the same
        // context.
        ObserverTools.getInstance(ObMsgBean.CHAT_PHOTO_CHANGE).addXNObserver(getContext(),this);
    }

    @Override
    protected void recycle() {

    }

    @Override
    public void onClickCamera() {
        // requireNonNull throws if the fragment is no longer attached to an activity when the
        // click arrives.
        FunctionCallBack.getInstance().lorrolorCallBack(getActivity(),
                Objects.requireNonNull(getActivity()).getResources().getString(R.string.xn_function_camera));
    }

    @Override
    public void onClickAlbum() {
        FunctionCallBack.getInstance().lorrolorCallBack(getActivity(),
                Objects.requireNonNull(getActivity()).getResources().getString(R.string.xn_function_picture));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads the images so photos taken or added while the chat screen was paused
        // appear.
        cameraSelectView.refreshData();
    }

    @Override
    public void onClickSendPhoto(List<Image> imageList) {
        // A null or empty selection sends nothing and starts no timer.
        if (imageList != null && imageList.size() > 0) {
            // Each batch sends its own copy of the list with its own index of the next image to
            // send, so a batch started before the last one ends neither repeats nor empties it.
            final List<Image> images = new ArrayList<>(imageList);
            imageList.clear();
            // The task runs at once and then every 100 ms on the timer's own thread; three images
            // are sent at 0, 100 and 200 ms, and count reaches 3 on the third run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                private int count;

                @Override
                public void run() {
                    NSDKMsgUtils.getInstance().sendPicMsg(images.get(count).path,
                            images.get(count).path
                            , 0);
                    count ++;
                    // After the last image (count equals size) the timer stops.
                    if (count == images.size()){
                        timer.cancel();
                    }
                }
            }, 0, 100);

        }
    }

    @Override
    public void onVisiabilityChanged(boolean isVisiable) {
        super.onVisiabilityChanged(isVisiable);
        if (isVisiable){
            cameraSelectView.notifyData();
        }
    }

    @Override
    public float getContainerHeight() {
        // The base class sends this value as a what=1 message to the chat controller when
        // requestDefaultContainerHeight is called.
        return 235;
    }

    @Override
    public void onNext(int msgWhat, Object... args) throws Exception {
        // The null check skips the refresh when a notification arrives before initView has bound
        // the view.
        if (cameraSelectView != null){
            cameraSelectView.refreshData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Context context = getContext();
        // Observers are removed only when getContext still returns a context at this point.
        if (context != null) {
            ObserverTools.getInstance(ObMsgBean.CHAT_PHOTO_CHANGE).deleteContextObservers(context);
        }
    }
}
