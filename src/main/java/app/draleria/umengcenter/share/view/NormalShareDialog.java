/*
 * Shows the share platforms in a bottom-anchored, full-width dialog backed by a GridView and an
 * adapter. Both constructors run init, which builds the dialog, applies BaseShareUi's background
 * and colours, and wires the grid's adapter and click handling. onDataCreate hands the item list
 * to the adapter, which refreshes the grid, and onResume shows the dialog. A tap on a grid item
 * dismisses the dialog and passes that item's platform to onPlatformClick, while cancel only
 * dismisses.
 */
package app.draleria.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.draleria.umengcenter.R;

import java.util.ArrayList;
import java.util.List;

public class NormalShareDialog extends BaseShareUi {
    private Context context;
    /**
     * Built once in init; every later call uses this instance.
     */
    private Dialog shareWindow;
    /**
     * Created empty in init so the grid can be attached before any data exists.
     */
    private ItemAdapter itemAdapter;

    public NormalShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        this.context = context;
        init();
    }
    /**
     * Uses BaseShareUi's no-argument constructor instead of passing an item generator.
     */
    public NormalShareDialog(Context context) {
        this.context = context;
        init();
    }
    private void init() {
        shareWindow = new Dialog(context, R.style.dialog_bottom);
        shareWindow.getWindow().setGravity(Gravity.BOTTOM);
        shareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareWindow.setContentView(R.layout.dialog_normal_share);
        View root = shareWindow.findViewById(R.id.root);
        root.setBackgroundResource(getBackgroundDrawableResource());
        //设置分享取消按钮颜色
        Button cancelBtn=(Button)shareWindow.findViewById(R.id.btn_cancel);
        // Resolves the colour resource ids from the base class getters through Resources.getColor.
        cancelBtn.setBackgroundColor(context.getResources().getColor(getCofirmBtnColor()));
        TextView tipTitle=(TextView)shareWindow.findViewById(R.id.tv_title);
        tipTitle.setTextColor(context.getResources().getColor(getTipColorResource()));

        /*
         * 获取对话框所在的窗体
         */
        Window dialogWindow = shareWindow.getWindow();
        /*
         * 获取窗体的属性
         */
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        /*
         * 获取屏幕的宽和高
         */
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸


        // Full screen width in pixels; it is applied to the window only by the setAttributes call
        // that follows.
        lp.width = (int) d.widthPixels; // 宽度为屏幕宽度
        shareWindow.getWindow().setAttributes(lp);   //此处可以重新设置弹框的大小

        GridView gvContent = (GridView) shareWindow.findViewById(R.id.gv_content);
        // The adapter turns a null list into an empty ArrayList, so getCount returns 0 until data
        // arrives.
        itemAdapter = new ItemAdapter(null);
        gvContent.setAdapter(itemAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item back from the adapter by position, so the click handler and the
                // grid always use the same current list.
                ItemData itemData = (ItemData) parent.getAdapter().getItem(position);
                shareWindow.dismiss();
                onPlatformClick(itemData.platform);
            }
        });
        Button btnCancel = (Button) shareWindow.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        shareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        // Replaces the adapter's list, which redraws the grid.
        itemAdapter.setItemDatas(itemDatas);
    }

    private class ItemAdapter extends BaseAdapter {
        private List<ItemData> itemDatas;

        ItemAdapter(List<ItemData> itemDatas) {
            this.itemDatas = itemDatas;
            if (this.itemDatas == null) {
                this.itemDatas = new ArrayList<>();
            }
        }

        /**
         * Stores the given list by reference and notifies the grid. Unlike the constructor, it
         * does not replace null with an empty list, and getCount calls size on whatever is stored
         * here.
         */
        public void setItemDatas(List<ItemData> itemDatas) {
            this.itemDatas = itemDatas;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return itemDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return itemDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Each position doubles as its id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A view is inflated only when the grid has none to recycle. The ViewHolder in the tag
            // avoids repeating the child lookups on reuse, and the binding below always overwrites
            // both fields, so recycled views show the current item.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.layout_base_share_item, null);
                holder = new ViewHolder();
                holder.ivItemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ItemData itemData = itemDatas.get(i);
            holder.tvName.setText(itemData.title);
            // Uses the icon resource id when it is positive; otherwise it uses the drawable.
            if (itemData.iconRes > 0) {
                holder.ivItemIcon.setImageResource(itemData.iconRes);
            } else {
                holder.ivItemIcon.setImageDrawable(itemData.icon);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView ivItemIcon;
            TextView tvName;
        }
    }
}
