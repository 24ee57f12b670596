/*
 * Base of the share pop-ups. show turns an array of platforms into ItemData through a pluggable
 * generator. It passes that list to the subclass's onDataCreate to build views, then calls
 * onResume to display them. Subclasses report a tapped entry through onPlatformClick, which
 * forwards it to the listener set by setOnShareItemClickListener. The resource getters return ids
 * that subclasses read for colours and backgrounds.
 */
package app.draleria.umengcenter.share.view;

import android.graphics.drawable.Drawable;

import app.draleria.umengcenter.R;
import app.draleria.umengcenter.share.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗，抽取不同的接口来创建。
 */

abstract public class BaseShareUi  implements IShareUi{
    private ItemDataGenerator itemDataGenerator = null;

    public BaseShareUi(ItemDataGenerator itemDataGenerator) {
        this.itemDataGenerator = itemDataGenerator;
    }

    /**
     * Falls back to DefaultItemDataGenerator, so subclasses that call the no-argument super get
     * its built-in platforms.
     */
    public BaseShareUi() {
        this(new DefaultItemDataGenerator());
    }

    private OnShareItemClickListener itemClickListener;
    @Override
    public final void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public final void show(Platform[] platforms) {
        List<ItemData> itemDatas = new ArrayList<>();
        for (Platform platform : platforms){
            ItemData itemData = itemDataGenerator.generate(platform);
            // Platforms the generator returns null for are dropped, so the list can be shorter
            // than the array.
            if(itemData == null) continue;
            // Forces the entry's platform to the requested one, so a click reports the platform
            // that was passed in even if the generator set another.
            if(itemData.platform != platform){
                itemData.platform = platform;
            }
            itemDatas.add(itemData);
        }
        // Views are built before onResume displays them; subclasses rely on this order.
        onDataCreate(itemDatas);
        onResume();
    }

    protected final void onPlatformClick(Platform platform){
        // With no listener set, the click is ignored.
        if(itemClickListener != null){
            itemClickListener.onShareItemClick(platform);
        }
    }

    public int getTipColorResource(){
        return R.color.small_dark_txt;
    }

    public int getBackgroundDrawableResource(){
        return R.drawable.share_dialog_bg;
    }

    public int getCofirmBtnColor(){
        return R.color.white;
    }

    public int getCofirmBtnTextColor(){
        return R.color.umeng_center_dark_text_color;
    }

    abstract protected void onResume();

    abstract protected void onDataCreate(List<ItemData> itemData);

    public static class ItemData {
        public String title;
        public int iconRes;
        public Drawable icon;
        public Platform platform;
    }
    public interface ItemDataGenerator {
        ItemData generate(Platform platform);
    }
}
