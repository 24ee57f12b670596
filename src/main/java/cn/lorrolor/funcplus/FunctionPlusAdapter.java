/*
 * Feeds an AdapterView with function entries, one row per entry, showing the entry's icon
 * (resolved through the theme manager) and its name. The constructor copies the caller's list into
 * the adapter's own CopyOnWriteArrayList, so later changes to the caller's list do not show up
 * here. addItem and removeItem change only this copy and do not notify the host, so the view
 * refreshes only after the caller calls notifyDataSetChanged. Row views are recycled through a
 * ViewHolder stored as each view's tag.
 */
package cn.lorrolor.funcplus;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.utils.common.XNThemeManager;

import com.lorrolor.xnchatui.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter绑定适配器
 */
public class FunctionPlusAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    //    上下文对象
    private Context mContext;
    //    展示的数据
    private List<FunctionSettingsBody> mData = new CopyOnWriteArrayList< >();

    int notTotoast = 0;

    public FunctionPlusAdapter(Context mContext, List<FunctionSettingsBody> list) {
        this.mContext = mContext;
        mData.clear();
        mData.addAll(list);
        // The inflater is fetched once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItem(FunctionSettingsBody info) {
        mData.add(info);
    }

    public void removeItem(int position) {
        // remove(int) shifts the later entries down by one, and an out-of-range position throws
        // IndexOutOfBoundsException.
        mData.remove(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FunctionSettingsBody getItem(int position) {
        try {
            // An out-of-range position is caught and logged here, and the method returns null
            // instead of throwing.
            return mData.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final FunctionSettingsBody info = getItem(position);
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Its three child views are
            // then looked up once and kept in the holder, so a recycled row needs no findViewById
            // calls.
            convertView = inflater.inflate(R.layout.nt_function_plus_item, null);
            holder = new ViewHolder();
            holder.imagebtn = (ImageView) convertView.findViewById(R.id.messageFunctionBtn);
            holder.txtView = (TextView) convertView.findViewById(R.id.messageFunctionName);
            holder.rl_messageFunctionBtn = (RelativeLayout) convertView.findViewById(R.id.rl_messageFunctionBtn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is set on every bind, because a recycled row may still show another entry's
        // image.
        holder.imagebtn.setImageDrawable(XNThemeManager.getDrawable(info.functionIcon));
        // 当有开发者自定义文字描述
        if (!TextUtils.isEmpty(info.functionName)) {
            holder.txtView.setText(info.functionName);

        }


        return convertView;
    }


    class ViewHolder {
        //功能资源图片
        ImageView imagebtn;
        //功能描述
        TextView txtView;
        //功能的大布局
        RelativeLayout rl_messageFunctionBtn;
    }

}
