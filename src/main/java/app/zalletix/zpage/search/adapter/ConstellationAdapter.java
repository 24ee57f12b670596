/*
 * Feeds a list widget with text labels taken from FilterBean.ListBean names, and highlights at
 * most one chosen row. The adapter holds a list reference and a selected position. Every setter
 * stores its value and then calls notifyDataSetChanged, so visible rows are rebound through
 * getView and bindItem, which also writes the selection flag back into each bound bean.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class ConstellationAdapter extends BaseAdapter {

    private Context context;
    private List<FilterBean.ListBean> items = new ArrayList<>();
    /**
     * -2 is the cleared state: it matches no row and is not -1, so every bound row is drawn grey
     * and marked unselected.
     */
    private int selectedPosition = -2;

    public ConstellationAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedPosition = -2;
        notifyDataSetChanged();
    }

    public void setItems(List<FilterBean.ListBean> items) {
        // Keeps the caller's list itself, so later addItems calls append into that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<FilterBean.ListBean> addItems) {
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any isSelect flags set while binding.
     */
    public List<FilterBean.ListBean> getItems(){return items;}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConstellationViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if(convertView!=null){
            holder = (ConstellationViewHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(context).inflate(R.layout.item_constellation_layout,null);
            holder=new ConstellationViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItem(position,holder);
        return convertView;
    }

    private void bindItem(int position, ConstellationViewHolder holder) {
        holder.label.setText(items.get(position).getName());
        // -1 leaves the current look of the item untouched
        if (selectedPosition != -1 ) {
            if (selectedPosition == position) {
                holder.label.setTextColor(context.getResources().getColor(R.color.color_d7000f));
                holder.label.setBackgroundResource(R.drawable.bg_red_19p);
                // Only rows that get bound have their flag updated; beans not yet drawn keep their
                // previous value.
                items.get(position).setIsSelect(true);
            } else {
                holder.label.setTextColor(context.getResources().getColor(R.color.tv_color_666));
                holder.label.setBackgroundResource(R.drawable.bg_19p_grey);
                items.get(position).setIsSelect(false);
            }
        }
    }

    static class ConstellationViewHolder{

        TextView label;

        ConstellationViewHolder(View view){
            label=(TextView) view.findViewById(R.id.text);
        }
    }

}
