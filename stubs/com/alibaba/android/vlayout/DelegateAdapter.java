// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: one RecyclerView adapter
// made of sub-adapters, each with the layout helper its items are laid out by.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<int[]> ranges = new ArrayList<>();
    private final SparseArray<Pair<Adapter, Integer>> viewTypes = new SparseArray<>();
    /** Each adapter ever set, by the number its view types are keyed with: a replaced adapter's rows are never bound by another. */
    private final java.util.Map<Adapter, Integer> adapterKeys = new java.util.IdentityHashMap<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    private int total;

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }

    public void setAdapters(List<Adapter> newAdapters) {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        if (newAdapters != null) {
            for (Adapter adapter : newAdapters) {
                // Every sub-adapter change rebuilds all ranges and layout helpers and calls
                // notifyDataSetChanged, where vlayout's DelegateAdapter forwards ranged
                // notifications shifted by the sub-adapter's start position; item animations and
                // partial rebinds do not happen here.
                RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        refresh();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        refresh();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        refresh();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        refresh();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        refresh();
                    }
                };
                adapter.registerAdapterDataObserver(observer);
                adapters.add(adapter);
                observers.add(observer);
            }
        }
        refresh();
    }

    public void addAdapters(List<Adapter> more) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.addAll(more);
        setAdapters(all);
    }

    public void addAdapters(int position, List<Adapter> more) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.addAll(Math.max(0, Math.min(position, all.size())), more);
        setAdapters(all);
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(Collections.singletonList(adapter));
    }

    public void addAdapter(int position, Adapter adapter) {
        addAdapters(position, Collections.singletonList(adapter));
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.remove(adapter);
        setAdapters(all);
    }

    public void removeAdapter(int index) {
        if (index < 0 || index >= adapters.size()) return;
        List<Adapter> all = new ArrayList<>(adapters);
        all.remove(index);
        setAdapters(all);
    }

    public void removeFirstAdapter() {
        removeAdapter(0);
    }

    public void removeLastAdapter() {
        removeAdapter(adapters.size() - 1);
    }

    public void removeAdapters(List<Adapter> toRemove) {
        List<Adapter> all = new ArrayList<>(adapters);
        all.removeAll(toRemove);
        setAdapters(all);
    }

    public void clear() {
        setAdapters(null);
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    public Adapter findAdapterByIndex(int index) {
        return index >= 0 && index < adapters.size() ? adapters.get(index) : null;
    }

    public int findAdapterPositionByIndex(int index) {
        return index >= 0 && index < ranges.size() ? ranges.get(index)[0] : -1;
    }

    /** Index of the sub-adapter holding the item at this overall position, or -1. */
    public int findAdapterIndexByPosition(int position) {
        for (int i = 0; i < ranges.size(); i++) {
            int[] range = ranges.get(i);
            if (position >= range[0] && position < range[0] + range[1]) return i;
        }
        return -1;
    }

    public Pair<int[], Adapter> findAdapterByPosition(int position) {
        int index = findAdapterIndexByPosition(position);
        return index < 0 ? null : new Pair<>(ranges.get(index), adapters.get(index));
    }

    /** The position within its sub-adapter of the item at this overall position. */
    public int findOffsetPosition(int position) {
        int index = findAdapterIndexByPosition(position);
        return index < 0 ? -1 : position - ranges.get(index)[0];
    }

    private void refresh() {
        ranges.clear();
        List<LayoutHelper> helpers = new ArrayList<>();
        int start = 0;
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            ranges.add(new int[]{start, count});
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            if (helper != null) {
                helper.setItemCount(count);
                helper.setRange(start, start + count - 1);
                helpers.add(helper);
            }
            start += count;
        }
        total = start;
        if (layoutManager != null) layoutManager.setLayoutHelpers(helpers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int index = findAdapterIndexByPosition(position);
        if (index < 0) return -1;
        Adapter adapter = adapters.get(index);
        int subType = adapter.getItemViewType(position - ranges.get(index)[0]);
        int key = hasConsistItemType ? subType : adapterKeys.computeIfAbsent(adapter, a -> adapterKeys.size() + 1) * 10000 + subType;
        // several adapters of the same class may share a type only when told to
        if (!hasConsistItemType || viewTypes.get(key) == null) viewTypes.put(key, new Pair<>(adapter, subType));
        return key;
    }

    @Override
    public long getItemId(int position) {
        int index = findAdapterIndexByPosition(position);
        return index < 0 ? RecyclerView.NO_ID : adapters.get(index).getItemId(position - ranges.get(index)[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Pair<Adapter, Integer> target = viewTypes.get(viewType);
        return target.first.onCreateViewHolder(parent, target.second);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = findAdapterIndexByPosition(position);
        if (index < 0) return;
        Adapter adapter = adapters.get(index);
        int offset = position - ranges.get(index)[0];
        adapter.onBindViewHolder(holder, offset);
        adapter.onBindViewHolderWithOffset(holder, offset, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Pair<Adapter, Integer> target = viewTypes.get(holder.getItemViewType());
        if (target != null) target.first.onViewRecycled(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Pair<Adapter, Integer> target = viewTypes.get(holder.getItemViewType());
        if (target != null) target.first.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Pair<Adapter, Integer> target = viewTypes.get(holder.getItemViewType());
        if (target != null) target.first.onViewDetachedFromWindow(holder);
    }

    /** A sub-adapter of one fixed view. */
    public static Adapter<RecyclerView.ViewHolder> simpleAdapter(View view) {
        return simpleAdapter(view, new com.alibaba.android.vlayout.layout.SingleLayoutHelper());
    }

    public static Adapter<RecyclerView.ViewHolder> simpleAdapter(final View view, final LayoutHelper layoutHelper) {
        return new Adapter<RecyclerView.ViewHolder>() {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return layoutHelper;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
    }
}
