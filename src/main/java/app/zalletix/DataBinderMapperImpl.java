/*
 * Maps four layouts to their binding classes. getDataBinder turns a layout resource id into a
 * local index 1–4 through layoutIds, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and builds the matching binding. Unknown layouts give null.
 * getLayoutId does the reverse lookup from tag to resource id, convertBrIdToString names binding
 * variable ids, and collectDependencies adds the base adapters mapper.
 */
package app.zalletix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.zalletix.databinding.ActivityBalanceRecordDetailBindingImpl;
import app.zalletix.databinding.ActivityMyCouponBindingImpl;
import app.zalletix.databinding.FragmentBalanceDetailsBindingImpl;
import app.zalletix.databinding.ItemBalanceListChildBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 4. SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_balance_record_detail, 1);
    layoutIds.put(R.layout.activity_my_coupon, 2);
    layoutIds.put(R.layout.fragment_balance_details, 3);
    layoutIds.put(R.layout.item_balance_list_child, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag throws IllegalArgumentException naming the
          // layout and the tag received.
          if ("layout/activity_balance_record_detail_0".equals(tag)) {
            return new ActivityBalanceRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_record_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_balance_details_0".equals(tag)) {
            return new FragmentBalanceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_balance_details is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_balance_list_child_0".equals(tag)) {
            return new ItemBalanceListChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_list_child is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tag still returns null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same "not handled" value used by layoutIds.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 2, such as 3, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is consulted for layouts this class does not handle.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Names for binding variable ids 0, 1 and 2, where 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "type");
      sKeys.put(2, "bean");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder; its keys must stay identical to those tag
     * strings.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_balance_record_detail_0", R.layout.activity_balance_record_detail);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/fragment_balance_details_0", R.layout.fragment_balance_details);
      sKeys.put("layout/item_balance_list_child_0", R.layout.item_balance_list_child);
    }
  }
}
