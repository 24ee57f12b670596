/*
 * Shows one zoomable image whose URL is passed in through the fragment arguments. newInstance
 * stores the URL, createView inflates the layout, and onViewReady finds the PhotoView. loadData
 * then reads the URL and loads it through PicassoUtils. loadData uses photoView, so it needs
 * onViewReady to have run first.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoFragment extends BaseLazyFragment {
    private PhotoView photoView;
    private String url;

    /**
     * The "url" key written here must match the key read in loadData.
     */
    public static PhotoFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString("url",url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo,container,false);
    }

    @Override
    protected void onViewReady(View rootView) {
        photoView = rootView.findViewById(R.id.photo_photoview);
    }

    @Override
    public void loadData() {
        // This reads the arguments set by newInstance. A PhotoFragment built some other way has no
        // arguments, and this line throws.
        url = getArguments().getString("url");
        // FIT_CENTER scales the whole image to fit inside the view before the user zooms.
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //消费长按事件，不做处理
                return true;
            }
        });

        //单击
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            // The tap handler is empty, so a tap on the photo does nothing.
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
            }
        });
        PicassoUtils.loadImage(photoView.getContext(), url, photoView);
        Log.e("1111111111","---------url---"+url);
    }

    @Override
    protected void onInvisible() {

    }


}
