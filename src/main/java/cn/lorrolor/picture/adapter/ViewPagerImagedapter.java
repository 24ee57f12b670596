/*
 * A PagerAdapter that inflates one zoomable page per ImgListBean and loads its image through
 * ImageShow. Long presses and photo taps are forwarded to a listener that can be set at any time.
 * Every page's DragDismissLayout receives the same source rectangle. The list is held by reference
 * and its size is read on each getCount.
 */
package cn.lorrolor.picture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.lorrolor.uiview.ImgListBean;
import cn.lorrolor.uiview.dragdismisslayout.DragDismissLayout;
import cn.lorrolor.utils.imageutil.ImageShow;
import cn.lorrolor.utils.photoview.PhotoView;
import cn.lorrolor.utils.photoview.PhotoViewAttacher;

import com.lorrolor.xnchatui.R;

import java.util.List;

public class ViewPagerImagedapter extends PagerAdapter {
    private Context mContext;
    private List<ImgListBean> mList;
    /**
     * Source rectangle given to every page; it stays 0 when the two-argument constructor is used.
     */
    private int x, y, width, height;
    private ImgPagerClicklistener imgPagerClicklistener;

    private View savaImg;

    public ViewPagerImagedapter(Context mContext, List<ImgListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public ViewPagerImagedapter(Context mContext, List<ImgListBean> mList, int x, int y, int width, int height) {
        this.mContext = mContext;
        this.mList = mList;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getCount() {
        // The list is shared, not copied, so changes to it need notifyDataSetChanged before the
        // pager sees them.
        return mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which isViewFromObject matches by
        // identity.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // Inflated unattached so that container.addView below adds it exactly once.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.nt_item_viewpager_imageview, container, false);
        PhotoView img = (PhotoView) view.findViewById(R.id.item_viewpager_img_cover);
        DragDismissLayout dragDismissLayout = (DragDismissLayout) view.findViewById(R.id.item_viewpager_dragDismiss);

        final ImgListBean imgListBean = mList.get(position);

        ImageShow.getInstance(mContext).DisplayImage(3, imgListBean.getLocalPath(), imgListBean.getRemotePath(), img, null,
                R.drawable.nt_pic_download_default, R.drawable.nt_pic_download_default,false,null);
        // The listener field is read when the event fires, so setting it after setAdapter still
        // reaches pages already created.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imgPagerClicklistener != null) {
                    // Passes the page root view rather than the image view; returning false leaves
                    // the long press unconsumed.
                    imgPagerClicklistener.onLongClick(view, imgListBean);
                }
                return false;
            }
        });

        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (imgPagerClicklistener != null) {
                    imgPagerClicklistener.onClick(view);
                }
            }
        });


        // Every page gets the same rectangle regardless of its position.
        dragDismissLayout.setTargetData(this.x, this.y, this.width, this.height);

        container.addView(view);
        return view;
    }

    public void setImgPagerClicklistener(ImgPagerClicklistener imgPagerClicklistener) {
        this.imgPagerClicklistener = imgPagerClicklistener;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * The adapter itself never calls downloadClick; the activity calls it from its own button.
     */
    public interface ImgPagerClicklistener {
        void onClick(View view);

        void onLongClick(View view, ImgListBean imgListBean);

        void downloadClick(ImgListBean imgListBean);
    }


}
