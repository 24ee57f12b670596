package cn.lorrolor.album.cameraselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.album.cameraselect.bean.Image;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class CameraPhotoAdapter extends BaseListAdapter {

    public CameraPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.nt_item_camera_select;
    }

    @Override
    public View getView(int position, View convertView, ViewHolder holder) {
        Image image = (Image) getItem(position);
        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.item_checked);
        TextView type = (TextView) holder.findViewById(R.id.item_tv_type);
        checkBox.setChecked(image.isChecked);
        checkBox.setTag(image);
        ImageView itemView = (ImageView) holder.findViewById(R.id.item_img);
        if(imaViewHeight>0&&itemView.getHeight()>0){
            imaViewHeight=itemView.getHeight();
        }
        if(imaViewHeight>0) {
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)itemView.getLayoutParams();
            layoutParams.height=imaViewHeight;
            itemView.setLayoutParams(layoutParams);
        }
        itemView.setImageResource(R.drawable.nt_chat_plus_defaut);
        ImageShow.getInstance(context).DisplayImage(8,image.path,null,itemView,
                null, R.drawable.nt_pic_download_default,
                R.drawable.nt_pic_download_default, true, null);
        if(image.path.endsWith("gif")){
            type.setVisibility(View.VISIBLE);
            type.setText("动图");
        }else {
            type.setVisibility(View.GONE);
        }
        return convertView;
    }
    private  int imaViewHeight = 0;
    private boolean isLongImg(ImageView imageView, File imageFile) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(imageFile), null, options);
            double viewHeightPs = 1.2 * imageView.getHeight();
            return viewHeightPs < options.outHeight;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
