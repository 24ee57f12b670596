/*
 * Base list adapter that keeps the item list, context and a LayoutInflater for subclasses, answers
 * count, item and id from the list, and hands each row view to the subclass through getItemView.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListAdapter基础类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items;
	public Context context;
	public LayoutInflater inflater;
	public BaseListAdapter(List<T> items,Context context) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no positions.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
