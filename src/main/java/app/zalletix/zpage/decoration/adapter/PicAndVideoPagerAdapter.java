/*
 * Pages through a list of PicEntity items in a ViewPager, using each entity's own prebuilt main
 * view as the page instead of inflating a new one. instantiateItem attaches that view to the
 * container and, when the entity has a non-empty URL, loads the image into its image view, falling
 * back to the main view itself. destroyItem detaches whatever object instantiateItem returned.
 * Because each page object is its own view, isViewFromObject is a plain identity check.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import java.util.List;

public class PicAndVideoPagerAdapter extends PagerAdapter {

    private List<PicEntity> entities;

    public PicAndVideoPagerAdapter(List<PicEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        if (entities != null) {
            return entities.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (entities != null) {
            PicEntity entity = entities.get(position);
            Context context = container.getContext();
            // Entities that are null or have no main view get an empty placeholder page below.
            if (entity != null && entity.getMainView() != null) {
                container.addView(entity.getMainView());
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    // With no separate image view, the main view becomes the image target and is
                    // cast to ImageView below, so in that case it has to be an ImageView.
                    if (entity.getImgView() == null) {
                        entity.setImgView(entity.getMainView());
                    }
                    if (entity.getImgView() != null) {
                        DecorationPageHelper.loadImage(context, entity.getUrl(), (ImageView) entity.getImgView(), 0, 0, null, null);
                    }
                }
                return entity.getMainView();
            }
        }
        // The placeholder still has to be added and returned so that destroyItem later has a view
        // to remove.
        View placeholder = new View(container.getContext());
        container.addView(placeholder);
        return placeholder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (entities != null) {
            container.removeView((View) object);
        } else {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

}
