/*
 * Shows a row of participant avatars followed by one trailing "more" cell, with at most six cells
 * in all. getItemCount adds the trailing cell, getItemViewType marks the last position as type 1,
 * and onCreateViewHolder picks the end layout for that type. Binding loads each avatar image. It
 * also shifts every cell after the first left by a negative margin so the cells overlap.
 */
package app.zalletix.zpage.spike_new;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 **spike person head adapter
 */
public class SpikePersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FightTogetherEntity> items;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is used only for the last position and gets the end layout; every other position
        // gets an avatar cell.
        return viewType == 1?new MorePersonViewHolder(DecorationPageHelper.inflate2(parent.getContext(),R.layout.item_spike_person_end,parent,false))
                :new ViewHolder(DecorationPageHelper.inflate2(parent.getContext(),R.layout.item_spike_person,parent,false));
    }

    public void setItems(List<FightTogetherEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The end cell shows no item data; it is only pulled left to overlap the last avatar.
        if(holder instanceof MorePersonViewHolder){
            if(!ListUtils.isEmpty(items)){
                overlapView(((MorePersonViewHolder) holder).itemView);
            }
        }else if(holder instanceof ViewHolder){
            Context context =((ViewHolder) holder).itemView.getContext();
            if(!ListUtils.isEmpty(items)){
                // This position is safe as a list index: the last cell is always the end cell, so
                // avatar positions run from 0 to at most items.size() minus 1.
                String url = items.get(position).getImageUrl();
                ViewHolder viewHolder = (ViewHolder)holder;
                DecorationPageHelper.loadImage(context,url,viewHolder.head,0,0,null,null);
                // The first avatar keeps its layout margin, so the row starts flush and later
                // avatars overlap their left neighbour.
                if(position>0){
                    overlapView(viewHolder.itemView);
                }
            }
        }
    }

    /**
     * 重叠
     */
    private void overlapView(View view) {
        if(null!=view){
            // Views inflated against the RecyclerView parent carry RecyclerView layout params,
            // which are margin params, so the cast holds.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // setMargins replaces all four margins: left becomes minus
            // DecorationPageHelper.getSpaceDp5(), and top, right and bottom become 0.
            // requestLayout applies the change.
            marginLayoutParams.setMargins(-DecorationPageHelper.getSpaceDp5(),0,0,0);
            view.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 items give 4 cells, which are 3 avatars plus the end cell. 8 items give 6
        // cells, so only the first 5 avatars appear. An empty list gives 1 cell, and a null list
        // gives 0.
        if(null!=items){
            int s = items.size();
            if(s>5){// 最多六个
                return 6;
            }else{
                return ++s;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses getItemCount, so the end cell is at position 5 once the cap applies. Other
        // positions keep RecyclerView's default type 0.
        if(null!= items&&position==getItemCount()-1){
            return 1;
        }
        return super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.head)
        CircleImageView head;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class MorePersonViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item)
        ConstraintLayout item;
        @BindView(R.id.moreTip)
        TextView moreTip;
        public MorePersonViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
