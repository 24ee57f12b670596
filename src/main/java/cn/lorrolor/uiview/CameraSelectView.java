/*
 * Shows a horizontal strip of device photos with album, camera and send controls, and tracks which
 * photos the user has ticked. Photos arrive through a PhotoLoader callback, which stores them in
 * folders, re-marks each one that is still in selectImgList, and hands the list to the adapter.
 * Item taps toggle an image's isChecked flag and its place in selectImgList, then update the send
 * button and the count. A send tap passes selectImgList to the OnCameraClickListener and unchecks
 * every loaded image. Loading starts only from refreshData and only when the view was built with
 * an Activity context.
 */
package cn.lorrolor.uiview;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.album.cameraselect.CameraPhotoAdapter;
import cn.lorrolor.album.cameraselect.PhotoLoader;
import cn.lorrolor.album.cameraselect.bean.Image;
import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 摄像头相册组件并结合了HorizontalListView滑动列表
 */
public class CameraSelectView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Images the user has ticked, in tap order. Membership is tested with contains, so it depends
     * on Image equality. The send path passes this same list object to the listener.
     */
    private final ArrayList<Image> selectImgList = new ArrayList<>();
    private Button btnSend;
    private TextView tvSelectNum;
    private OnCameraClickListener cameraClickListener;
    /**
     * Holds the latest list from the loader and is null until the first load succeeds. Item click
     * positions index straight into it.
     */
    private List<Image> folders;
    /**
     * Both the adapter and the activity are set only when the context is an Activity. Otherwise
     * they stay null and refreshData does nothing.
     */
    private CameraPhotoAdapter adapter;
    private Activity activity;

    public CameraSelectView(Context context) {
        super(context);

        init(context);
    }

    public CameraSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CameraSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }


    /**
     * Inflates the layout into this view and wires the three click targets. The photo adapter and
     * item clicks are set up only for an Activity context.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.xn_layout_camera_view, this, true);
        btnSend = view.findViewById(R.id.xn_btn_send);
        HorizontalListView gridPhoto = view.findViewById(R.id.xn_list_photo);
        TextView tvAlbum = view.findViewById(R.id.xn_tv_album);
        TextView tvCamera = view.findViewById(R.id.xn_tv_camera);
        tvSelectNum = view.findViewById(R.id.xn_tv_select_num);
        tvAlbum.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        if (context instanceof Activity) {
            activity = (Activity) context;
            adapter = new CameraPhotoAdapter(activity);
            gridPhoto.setOnItemClickListener(this);
            gridPhoto.setAdapter(adapter);
            hasPermission(activity);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (activity != null) {
            loadData(activity);
        }
    }

    /**
     * 根据权限加载数据
     */
    private void loadData(Activity activity) {
        // restartLoader with id 0 replaces any earlier loader under that id, so each refresh runs
        // a new PhotoLoader.
        LoaderManager loaderManager = activity.getLoaderManager();
        loaderManager.restartLoader(0, null, new PhotoLoader(activity, new PhotoLoader.LoadPhotoListener() {
            @Override
            public void loadSuccess(List<Image> folders) {
                // Restores each image's checked flag from selectImgList, so a selection survives a
                // reload as far as Image equality matches it. Null entries are skipped.
                CameraSelectView.this.folders = folders;
                // 需要判断是否是处于已选状态
                int imgNum = 0;
                for (Image image : CameraSelectView.this.folders) {
                    if (image == null) {
                        continue;
                    }
                    image.isChecked = selectImgList.contains(image);
                    if (image.isChecked) {
                        ++imgNum;
                    }
                }
                // If none of the reloaded images matched a selection, the stale list is emptied
                // and the button greyed with a count of 0. When some match, the list and counter
                // are left as they were.
                if (imgNum == 0) {
                    selectImgList.clear();
                    setSendClickBable(0, false);
                }
                adapter.setList(folders);
            }
        }));

    }

    /**
     * 判断是否拥有读取外部存储卡权限
     *
     * @return true代表存在,false不存在
     */
    private boolean hasPermission(Activity activity) {
        return activity.checkCallingPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes folders directly, so the adapter must show folders in the same order
        // with no extra rows.
        Image image = folders.get(position);
        if (image == null) {
            return;
        }
        // Flips the flag and keeps selectImgList in step with it; the contains checks stop
        // duplicates. Example: tapping an unchecked photo twice adds it and then removes it, which
        // leaves the count at 0 and the button disabled.
        image.isChecked = !image.isChecked;
        if (image.isChecked) {
            if (!selectImgList.contains(image)) {
                selectImgList.add(image);
            }
        } else {
            if (selectImgList.contains(image)) {
                selectImgList.remove(image);
            }
        }
        boolean selectStatus = selectImgList.size() > 0;
        setSendClickBable(selectImgList.size(), selectStatus);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A true selectStatus makes the button clickable with the blue drawable; false gives the grey
     * one. imgSize is written into the xn_camera_select format string. It reads the activity's
     * resources and is reached only on paths that need an Activity context.
     */
    private void setSendClickBable(int imgSize, boolean selectStatus) {
        btnSend.setClickable(selectStatus);
        btnSend.setBackground(XNThemeManager.getDrawable(selectStatus ? R.drawable.nt_fillet_button_blue : R.drawable.nt_radius_gray_gb));
        tvSelectNum.setText(String.format(Locale.getDefault(), activity.getResources().getString(R.string.xn_camera_select), imgSize));
    }

    public void notifyData() {
        // Redraws the list 200 ms later on the view's message queue. It does nothing if no adapter
        // was created.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 200);

    }


    @Override
    public void onClick(View view) {
        // All three controls do nothing until a listener is set.
        if (cameraClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.xn_tv_album) {
            cameraClickListener.onClickAlbum();
        } else if (id == R.id.xn_tv_camera) {
            cameraClickListener.onClickCamera();
        } else if (id == R.id.xn_btn_send) {
            // Send does nothing before the first successful load or when the load returned no
            // photos.
            if (folders == null || folders.size() == 0) {
                return;
            }
            cameraClickListener.onClickSendPhoto(selectImgList);
            // After the listener returns, every loaded image is unchecked and the button and
            // counter go back to the zero state.
            for (Image image : folders) {
                if (image == null) {
                    continue;
                }
                image.isChecked = false;
            }
            setSendClickBable(0, false);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setCameraClickListener(OnCameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    /**
     * Callbacks for the album, camera and send controls. onClickSendPhoto receives the view's own
     * selection list object.
     */
    public interface OnCameraClickListener {
        void onClickAlbum();

        void onClickCamera();

        void onClickSendPhoto(List<Image> imageList);
    }
}
