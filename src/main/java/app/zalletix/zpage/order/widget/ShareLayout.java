/*
 * Shows one share option. Each constructor inflates item_share into this FrameLayout and binds
 * itemText. bindEntity then fills that view with the entity's flavor text and puts a drawable
 * above it. A click on the text reports the entity's type to the listener set by
 * setShareItemClick, and does nothing when none is set. The click lambda reads the listener field
 * at click time, so the listener may be set before or after bindEntity.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ShareFlavorEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ShareLayout extends FrameLayout {

    @BindView(R.id.itemText)
    TextView itemText;
    private Context context;
    private OnItemClickListener itemClickListener;

    public ShareLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned view is this layout itself; ButterKnife looks up itemText inside it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_share, this, true);
        ButterKnife.bind(this, itemView);
    }

    public void bindEntity(ShareFlavorEntity entity) {
        itemText.setText(entity.getFlavor());
        Drawable drawable = itemText.getResources().getDrawable(entity.getDrawableId());
        // setCompoundDrawables draws nothing useful without explicit bounds; here they are the
        // drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The drawable goes in the top slot, above the text; the other three slots are cleared.
        itemText.setCompoundDrawables(null, drawable, null, null);
        itemText.setOnClickListener(v -> handleItemClick(entity, v));
    }

    private void handleItemClick(ShareFlavorEntity entity, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(entity.getType());
        }
    }

    public void setShareItemClick(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

}
