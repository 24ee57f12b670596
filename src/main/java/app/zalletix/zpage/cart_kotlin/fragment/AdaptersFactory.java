/*
 * Supplies the fragment's list of section adapters through a lazy holder. Each invoke builds a new
 * empty list, which the fragment clears and refills with sections in display order.
 */
package app.zalletix.zpage.cart_kotlin.fragment;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;

final class AdaptersFactory extends Lambda<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>
      implements Function0<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> {
   public static final AdaptersFactory INSTANCE = new AdaptersFactory();

   @Override
   public final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> invoke() {
      return new ArrayList<>();
   }

   AdaptersFactory() {
      // Arity 0 for Kotlin's Lambda base, matching the no-argument Function0 contract that
      // LazyKt.lazy calls.
      super(0);
   }
}
