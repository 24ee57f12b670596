package app.zalletix.zpage.cart_kotlin.fragment;

import androidx.recyclerview.widget.RecyclerView;

import c.f.a.a_2;
import c.f.b.l;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;

/**
 * Lazy initializer for the fragment's section list. It starts empty and is filled each time
 * dealCommonShop runs.
 */
final class AdaptersFactory extends l<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>>
      implements a_2<ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>> {
   public static final AdaptersFactory INSTANCE = new AdaptersFactory();

   @Override
   public final ArrayList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>> invoke() {
      return new ArrayList<>();
   }

   AdaptersFactory() {
      super(0);
   }
}
