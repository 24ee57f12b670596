/*
 * Backs the horizontal day strip: each entry of the day list becomes one cell showing a short date
 * and an icon chosen by whether the day is today and whether it is signed. The list arrives
 * through setSignEntities and is held by reference, so markTodaySigned and the outer card change
 * flags on the same objects before a redraw.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class SignItemAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first non-null list arrives, which keeps the strip empty.
     */
    private List<IntegralSignEntity> signEntities;
    /**
     * Loaded lazily on first bind and reused for the date labels of days other than today.
     */
    private Typeface typeface;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSignViewHolder((SignItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSignViewHolder(parent, viewType);
    }

    /**
     * A null list is ignored, so the strip keeps showing the previous days instead of emptying.
     */
    public void setSignEntities(List<IntegralSignEntity> signEntities) {
        if (null == signEntities){
            return;
        }
        this.signEntities = signEntities;
        notifyDataSetChanged();
    }

    /**
     * Sets only the first entry flagged today; the full refresh runs even when none is flagged.
     */
    public void markTodaySigned() {
        if (null == signEntities) {
            return;
        }
        for (IntegralSignEntity signEntity : signEntities) {
            if (signEntity.isToday()) {
                signEntity.setSign(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    class SignItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.signIcon)
        ImageView signIcon;
        @BindView(R.id.signLineLeft)
        View signLineLeft;
        @BindView(R.id.signLineRight)
        View signLineRight;
        @BindView(R.id.signTime)
        TextView signTime;

        public SignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    public SignItemViewHolder createSignViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignItemViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_sign, parent, false));
    }

    public void bindSignViewHolder(@NonNull SignItemViewHolder holder, int position) {
        if (null == signEntities) {
            return;
        }
        final Context context = holder.itemView.getContext();
        if (null == typeface) {
            typeface = loadTypeface(context);
        }
        IntegralSignEntity signEntity = signEntities.get(position);
        if (null != signEntity) {
            holder.signTime.setText(formatSignDate(signEntity.getTime()));
            // Today's cell is drawn fake-bold with the today icons; other cells clear the bold
            // flag, since holders are reused, and take the custom typeface and the earlier-day
            // icons.
            if (signEntity.isToday()) {
                holder.signTime.getPaint().setFakeBoldText(true);
                holder.signIcon.setImageResource(signEntity.isSign() ? R.drawable.icon_signon_today_selected : R.drawable.icon_signon_today);
            } else {
                holder.signTime.getPaint().setFakeBoldText(false);
                holder.signTime.setTypeface(typeface);
                holder.signIcon.setImageResource(signEntity.isSign() ? R.drawable.icon_signon_before_selected : R.drawable.icon_signon_before);
            }
        }
    }

    public static Typeface loadTypeface(Context context) {
        // Reads the font from assets on every call, so both adapters keep the result and call this
        // once.
        return Typeface.createFromAsset(context.getAssets(), "integral.ttf");
    }

    /**
     * The today label passes through; otherwise it takes characters 5-6, a dot, then everything
     * from index 8, so a yyyy-MM-dd value becomes MM.dd. An empty value gives an empty string, and
     * a non-empty one needs at least eight characters.
     */
    private String formatSignDate(String signDate) {
        if (signDate.equals("今天")) {
            return signDate;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(signDate)) {
            stringBuilder.append(signDate.substring(5, 7)).append(".").append(signDate.substring(8));
        }
        return stringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so the strip draws nothing before data arrives.
        return null == signEntities ? 0 : signEntities.size();
    }
}
