/*
 * Shows a single store header row in a vlayout DelegateAdapter list: the store name plus up to two
 * label badges taken from a comma-separated string. onBindViewHolder splits that string, decides
 * whether one or two badge views are shown, and passes each badge text to applyLabelStyle.
 * applyLabelStyle picks a background drawable and text colour by substring match. The row gets
 * horizontal padding through a SingleLayoutHelper.
 */
package app.zalletix.zpage.cart_kotlin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.Arrays;
import java.util.List;

public final class CartStoreAdapter
  extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final String storeName;
    /**
     * Raw comma-separated label string; when it is empty the first badge is hidden and no label
     * parsing happens.
     */
    private String labels;

    public CartStoreAdapter(String storeName, String labels) {
        this.storeName = storeName;
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the header for storeName.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_store,parent,false);
        return new CartStoreHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out that single row; left and right padding come from
        // DecorationPageHelper.getSpaceDp15(), while top and bottom stay zero.
        com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
        layoutHelper.setPadding(DecorationPageHelper.getSpaceDp15(),0, DecorationPageHelper.getSpaceDp15(),0);
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvStoreName = (TextView) holder.itemView.findViewById(R.id.tv_store_name);
        tvStoreName.setText(storeName);
        // Non-empty labels make the first badge visible before the split decides what it shows;
        // empty labels take the else branch and hide it.
        if(!StringUtils.isEmpty(labels)){
            TextView lable1 = holder.itemView.findViewById(R.id.tv_cart_lable);
            lable1.setVisibility(View.VISIBLE);
            List<String> us=null;
            if(labels != null) {
                 // limit -1 keeps trailing empty parts
                 us = Arrays.asList(labels.split(",", -1));
            }
            int size = us!=null?us.size():0;
            // Example: "a,b,c" gives three parts, so size is 3 and only "a" and "b" are shown.
            // "a," gives ["a", ""] because of limit -1, so the second badge is shown with empty
            // text. "a" gives size 1, and the else branch shows the whole string.
            if(size>1){
                TextView lable2 = holder.itemView.findViewById(R.id.tv_cart_lable2);
                lable2.setVisibility(View.VISIBLE);
                TextView firstLabelView = holder.itemView.findViewById(R.id.tv_cart_lable);
                firstLabelView.setText(us!=null?us.get(0):null);
                TextView secondLabelView = holder.itemView.findViewById(R.id.tv_cart_lable2);
                secondLabelView.setText(us!=null?us.get(1):null );
                applyLabelStyle(holder.itemView.getContext(),us!=null?us.get(0):null,holder.itemView.findViewById(R.id.tv_cart_lable));
                applyLabelStyle(holder.itemView.getContext(),us!=null?us.get(1):null,holder.itemView.findViewById(R.id.tv_cart_lable2));
            }else {
                // With a single part the whole string equals that part, so it is set directly
                // without indexing the list.
                lable1.setText(labels);
                applyLabelStyle(holder.itemView.getContext(),labels, holder.itemView.findViewById(R.id.tv_cart_lable));
            }
        }else {
            TextView textView = holder.itemView.findViewById(R.id.tv_cart_lable);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The substrings are checked in a fixed order and the first branch that matches wins, so a
     * label holding several keywords takes the earliest matching style. When no branch matches,
     * the support drawable is used with R.color.support_color resolved from the context's
     * resources.
     */
    private void applyLabelStyle(Context context, String label, TextView textView) {

        if(label!=null&&label.contains("自提")){
            textView.setBackgroundResource(R.drawable.bg_cart_store_lable_ziti);
            textView.setTextColor(Color.parseColor("#f23d3d"));
        }else if(label!=null&&label.contains("配送")){
            textView.setBackgroundResource(R.drawable.bg_cart_store_lable_peisong);
            textView.setTextColor(Color.parseColor("#009f00"));
        }else if(label!=null&&label.contains("下单")||labels!=null&&labels.contains("发货")){
            textView.setBackgroundResource(R.drawable.bg_cart_store_lable_yushou);
            textView.setTextColor(Color.parseColor("#a842ec"));
        }else if(label!=null&&label.contains("快递")){
            textView.setBackgroundResource(R.drawable.bg_cart_store_lable_kuaidi);
            textView.setTextColor(Color.parseColor("#067aff"));
        }else {
            textView.setBackgroundResource(R.drawable.bg_cart_store_lable_support);
            textView.setTextColor(context.getResources().getColor(R.color.support_color));
        }
    }

    /**
     * Holds no view references; onBindViewHolder looks each view up with findViewById on every
     * bind.
     */
    public static final class CartStoreHolder
  extends RecyclerView.ViewHolder {
        public CartStoreHolder(View itemView) {
            super(itemView);
        }
    }
}
