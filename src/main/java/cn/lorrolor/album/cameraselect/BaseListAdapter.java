/*
 * A base for ListView adapters. The framework's three-argument getView inflates the subclass
 * layout only when no recycled row is given, and stores a ViewHolder in that row's tag. It then
 * passes the row, the position and the holder to the subclass's own getView. The holder caches
 * findViewById results per id, so rebinding a recycled row skips the view-tree search. setList
 * swaps the backing list and notifies, and getCount and getItem read from that list.
 */
package cn.lorrolor.album.cameraselect;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: each row inflates getItemLayout() once and keeps its
 * looked-up views in a ViewHolder.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * Starts empty and is never null afterwards, so getCount is 0 before setList is ever called.
     */
    private List<?> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the views of a row by id. */
    public static class ViewHolder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View root) {
            this.root = root;
        }

        public View findViewById(int id) {
            View v = views.get(id);
            if (v == null) {
                v = root.findViewById(id);
                // A missing id is stored as null, but SparseArray.get then returns null again, so
                // such an id is looked up anew each time.
                views.put(id, v);
            }
            return v;
        }
    }

    public abstract int getItemLayout();

    public abstract View getView(int position, View convertView, ViewHolder holder);

    public void setList(List<?> list) {
        // Null becomes an empty list. A given list is kept by reference, so the adapter shows
        // changes made to it later only after another notify.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            // The else branch casts this tag back, so it relies on every convertView having been
            // inflated and tagged here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, holder);
    }
}
