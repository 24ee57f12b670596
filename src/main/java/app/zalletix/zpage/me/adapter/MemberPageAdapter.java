/*
 * Pages through a list of image resource ids. Each page gets a new ImageView, loaded with Glide
 * and added to the pager container. The view itself is returned as the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class MemberPageAdapter extends PagerAdapter {


    private List<Integer> images;
    private Context context;

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return images == null ? 0 : images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Each element goes to Glide as is, and Glide treats an Integer load as a drawable
        // resource id.
        Integer url = images.get(position);
        Glide.with(context).load(url).into(imageView);
        //给我们创建出来View
        container.addView(imageView);
        return  imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        //销毁的时候删除View
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {

        return view==o;
    }
}
