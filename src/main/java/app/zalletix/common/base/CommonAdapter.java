/*
 * Every row uses the same layout, made by BaseViewHolder.create whatever the view type.
 * onBindViewHolder only hands the holder and the position to convert, which reads its item through
 * getItem. The list is held by reference, not copied.
 */
package app.zalletix.common.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter of one item layout over a list: convert fills each row.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final int layoutResId;
    protected List<T> datas;
    protected Context mContext;

    public CommonAdapter(int layoutResId, List<T> datas, Context context) {
        this.layoutResId = layoutResId;
        this.datas = datas;
        this.mContext = context;
    }

    protected abstract void convert(BaseViewHolder holder, int position);

    /** Shows the given list instead of the one held. */
    public void setData(List<T> datas) {
        // The caller's list itself is kept, so later changes to it show only after another notify;
        // a null list shows no rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setDataList(List<T> datas) {
        setData(datas);
    }

    /**
     * Expects datas to be non-null and a position below getItemCount.
     */
    public T getItem(int position) {
        return datas.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, for example before the first setData.
        return datas == null ? 0 : datas.size();
    }
}
