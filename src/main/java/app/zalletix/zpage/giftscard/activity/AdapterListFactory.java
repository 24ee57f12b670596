/*
 * Supplies a new empty, mutable list for holding vlayout DelegateAdapter sub-adapters; its shared
 * INSTANCE is handed to a Kotlin lazy delegate, which calls invoke() on first access.
 */
package app.zalletix.zpage.giftscard.activity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;

/**
 * 装adapter的列表的工厂类
 */
final class AdapterListFactory extends Lambda<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>
        implements Function0<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> {

    public final static AdapterListFactory INSTANCE = new AdapterListFactory();

    AdapterListFactory() {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> invoke() {
        return new ArrayList<>();
    }
}
