/*
 * Shows a list of image URLs as thumbnails and opens a full-image viewer when one is tapped. Each
 * row inflates item_all_publish_img, loads its URL through PicassoUtils with the given Activity,
 * and sets a click that hands the whole URL list and the tapped index to ExaminePublishActivity.
 * The adapter keeps the list it was given and reads it on every bind and count. Changes to that
 * list show only after the RecyclerView is told of them.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.zpage.me.activity.ExaminePublishActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看发布
 */
public class AccountAddrlistQryAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<String> imageUrls;

    public AccountAddrlistQryAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public ImageViewHolder inflateItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_publish_img, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImageItem((ImageViewHolder) holder, position);
    }

    public void bindImageItem(ImageViewHolder holder, int position) {
        // The position is captured at bind time, so a tap reports the index from the row's last
        // bind.
        holder.imageView.setOnClickListener(v -> onImageClicked(position, v));
        PicassoUtils.loadImage(activity, imageUrls.get(position), holder.imageView);
    }
    //查看大图

    private void onImageClicked(int position, View view) {
        // Every URL is wrapped in a PicEntity, not just the tapped one, so the viewer gets the
        // full set. With three URLs and a tap on the second, it receives three entries and
        // position 1.
        ArrayList<PicEntity> picEntities = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            PicEntity entity = new PicEntity();
            entity.setUrl(imageUrls.get(i));
            picEntities.add(entity);
        }
        Intent intent = new Intent(activity, ExaminePublishActivity.class);
        intent.putExtra("picture", picEntities);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout layoutRoot;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item_all_publish_img);
            layoutRoot = itemView.findViewById(app.eldatix.wanjiahui.R.id.rl_root);
        }
    }
}
