/*
 * A vlayout section with one title row that shows the group name of a single GiftCardTemplate. The
 * template is passed in at construction and read on each bind.
 */
package app.zalletix.zpage.giftscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.GiftCardTemplate;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public final class GiftCardTemplateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    
    private Context context;
    private GiftCardTemplate template;

    public GiftCardTemplateAdapter(Context context, GiftCardTemplate datas) {
        this.context = context;
        this.template = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gifts_style_title, viewGroup, false);
        return new GiftCardTemplateHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out one item, matching the fixed count returned below.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    /**
     * Each bind reads getGroupName again, so a change to the template shows up at the next bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(template.getGroupName());
    }

    @Override
    public int getItemCount() {
        // The section always has one row, independent of the template's contents.
        return 1;
    }

    public static final class GiftCardTemplateHolder extends RecyclerView.ViewHolder {
        public GiftCardTemplateHolder(View itemView) {
            super(itemView);
        }
    }
}
