/*
 * Renders classification beans in a list view. Each row shows the bean's name and image, and
 * tapping it caches the bean's code through Constants and opens SearchSecondActivity. Rows reuse a
 * ViewHolder kept in the convert view's tag, so views are inflated only when none is recycled.
 */
package app.zalletix.zpage.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseListAdapter;
import app.zalletix.entity.resulte.PlatformThirdClassificationBean;
import app.zalletix.zpage.search.SearchSecondActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.List;

public class PlatformThirdClassificationAdapter extends BaseListAdapter<PlatformThirdClassificationBean> {
    /**
     * Kept to load images with PicassoUtils and to start the activity from click handlers.
     */
    private Context context;
    public PlatformThirdClassificationAdapter(List<PlatformThirdClassificationBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new views are inflated and tagged. Recycled views hand back their stored holder, so
        // every tag set here must be a ViewHolder for the cast below to hold.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_platform_classify_activity_third, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PlatformThirdClassificationBean platformThirdClassificationBean = items.get(position);

        holder.name.setText(platformThirdClassificationBean.getName());

        PicassoUtils.loadImage(context, platformThirdClassificationBean.getPicUrl(), holder.icon);

        // Captured per bind; rebinding a recycled view replaces the listener with one holding the
        // new position's code.
        final String code = platformThirdClassificationBean.getCode();
        holder.rl_classify_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchSecondActivity.class);
                // The code is cached before startActivity, so it is in place when the activity is
                // launched. The intent itself carries no extra.
                Constants.cacheCategoryCode(code);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views found once at inflation, saving lookups on each bind.
     */
    class ViewHolder {
        private TextView name;
        private ImageView icon;
        private ImageView tag;
        private RelativeLayout rl_classify_third;

        public ViewHolder(View v) {
            name = (TextView) v.findViewById(R.id.tv_item_platform_classify_activity_third_name);
            icon = (ImageView) v.findViewById(R.id.iv_item_platform_classify_activity_third_icon);
            tag = (ImageView) v.findViewById(R.id.iv_item_platform_classify_activity_third_tag);
            rl_classify_third = (RelativeLayout) v.findViewById(R.id.rl_classify_third);
        }
    }
}
