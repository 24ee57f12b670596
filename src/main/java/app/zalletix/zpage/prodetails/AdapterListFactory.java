/*
 * Supplies a fresh, empty list of vlayout sub-adapters through one shared Kotlin lambda instance.
 * Because it is passed to LazyKt.lazy, it runs once per owning property, so each screen gets its
 * own list to fill and hand to a DelegateAdapter.
 */
package app.zalletix.zpage.prodetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
final class AdapterListFactory extends Lambda<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> implements Function0<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> {
    public static final AdapterListFactory INSTANCE = new AdapterListFactory();

    @Override
    public final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> invoke() {
        return new ArrayList<>();
    }

    AdapterListFactory() {
        super(0);
    }

}
