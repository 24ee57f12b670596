/*
 * Shows picked image URLs as tiles followed by one extra tile for adding more. getItemCount
 * reports one more row than the data and caches the data in imageList; bindImage treats any
 * position at or past its size as the add tile and the rest as images with a delete icon. Delete
 * taps report the row's adapter position to the listener given to setOnClickDeleteListener.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpProjectImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<String> imageList;
    /**
     * Set by getItemViewType and by the delete listener, which stores the tapped row's index here
     * just before reporting it.
     */
    private int position;
    private OnDeleteListener deleteListener;


    protected UpProjectImgAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindImage(baseViewHolder, item);
    }

    @Override
    public int getItemCount() {
        // bindImage reads this cached list, so it sees the data as of the last count.
        imageList = getData();
        // The extra row is the add tile; e.g. two images give three rows. Null data gives no rows
        // at all, not even the add tile.
        return imageList == null ? 0 : imageList.size() + 1;
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        LinearLayout llBg = helper.getView(R.id.ll_item_publish_center_bg);
        ImageView image = helper.getView(R.id.iv_item_publish_center_imageView);
        ImageView deleteIv = helper.getView(R.id.iv_item_publish_center_delete);
        ImageView cameraIv = helper.getView(R.id.iv_item_publish_center_camera);
        TextView tvSelectNumber = helper.getView(R.id.tv_item_publish_center_select_number);
        // The adapter position decides the tile, since the add tile's row has no matching data
        // entry.
        int position = helper.getAdapterPosition();

        
        if (imageList == null || position >= imageList.size()) {
            image.setImageResource(R.drawable.icon_camera);
            deleteIv.setVisibility(View.GONE);
            cameraIv.setVisibility(View.VISIBLE);
            tvSelectNumber.setVisibility(View.VISIBLE);
            llBg.setBackgroundResource(R.drawable.bg_publis_center_solid);
            image.setVisibility(View.GONE);

            // Once at least one image is picked the add tile shows the count, e.g. two images give
            // "2/3"; with none it shows the add prompt.
            if (position == imageList.size() && position > 0) {
                tvSelectNumber.setText(position + "/3");
            } else {
                tvSelectNumber.setText("添加图片");
            }
        } else {
            image.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(helper.itemView.getContext(), item, image);

            deleteIv.setVisibility(View.VISIBLE);
            cameraIv.setVisibility(View.GONE);
            tvSelectNumber.setVisibility(View.GONE);
        }
        // The position is read again at tap time, so a row that moved after earlier deletions
        // reports its current index.
        deleteIv.setOnClickListener(v -> {
            this.position = helper.getAdapterPosition();
            onDeleteClick(v);
        });
    }

    private void onDeleteClick(View view) {
        if (deleteListener != null) {
            deleteListener.onDelete(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which stops recycling across positions and records
        // the last queried index.
        this.position = position;
        return position;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setOnClickDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
