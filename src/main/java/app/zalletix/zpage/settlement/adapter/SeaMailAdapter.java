/*
 * Renders one row holding the direct-mail agreement for overseas goods on the settlement page.
 * setShopEntity scans each item of each module, and at the first item with commodity type 1 or 2
 * it marks the row visible and refreshes. Binding then either shows styled agreement text with an
 * unchecked box or collapses the container to GONE. Toggling the box writes the choice into the
 * shop entity's customer info, and tapping the text opens the agreement page through
 * WebPageLauncher.
 */
package app.zalletix.zpage.settlement.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.entity.resulte.CustomerInfo;
import app.zalletix.entity.resulte.Item;
import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.h5.presenter.WebPageLauncher;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder;
import app.zalletix.zpage.decoration.Decoration;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeaMailAdapter extends DelegateAdapter.Adapter<SeaMailAdapter.SeaEmailViewHolder> {

    private final SettlementActivity activity;
    /**
     * This flag starts false and is only ever set to true in this class; a later entity without
     * qualifying items does not clear it.
     */
    private boolean seaMailVisible;

    public SeaMailAdapter(@NotNull SettlementActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    private NewConfirmShopEntity shopEntity;

    /**
     * The return stops at the first match, so notifyDataSetChanged runs at most once per call, and
     * nothing is refreshed when no item matches. Each module's item list is iterated without a
     * null check, so it must be non-null.
     */
    public final void setShopEntity(NewConfirmShopEntity shopEntity) {
        this.shopEntity = shopEntity;
        if (shopEntity != null) {
            List<Module> order_purchase = shopEntity.getModules();
            if (order_purchase != null) {
                for (Module module : order_purchase) {
                    List<Item> items = module.getItems();
                    for (Item item : items) {
                        if (item.getCommodityType() == 1 || item.getCommodityType() == 2) {
                            this.seaMailVisible = true;
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is always 1, and visibility is handled by switching the container between
        // VISIBLE and GONE rather than by changing the count.
        return 1;
    }

    public final class SeaEmailViewHolder extends BaseViewHolder {

        private RelativeLayout container;
        @NotNull
        private TextView emailTextView;
        @NotNull
        private CheckBox checkBox;

        public SeaEmailViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            container = (RelativeLayout) requireView(R.id.rl_container);
            emailTextView = (TextView) requireView(R.id.tv_sea_email);
            checkBox = (CheckBox) requireView(R.id.cb_checkBox);
        }

        public final RelativeLayout getContainer() {
            return container;
        }

        public final TextView getEmailTextView() {
            return emailTextView;
        }

        public final CheckBox getCheckBox() {
            return checkBox;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull SeaEmailViewHolder holder, int position) {
        bindSeaEmailHolder(holder, position);
    }

    @Override
    public SeaEmailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSeaEmailHolder(viewGroup, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NotNull
    public SeaEmailViewHolder createSeaEmailHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View v = Decoration.createView(viewGroup.getContext(), R.layout.item_seaemail, viewGroup, false);
        return new SeaEmailViewHolder(v);
    }

    public void bindSeaEmailHolder(@NotNull SeaEmailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (seaMailVisible) {
            holder.container.setVisibility(View.VISIBLE);
            // The spans start at index 9, just after the nine-character lead-in, so in this
            // 19-character string the bracketed title (characters 9 to 18) gets the main colour
            // and bold.
            SpannableString msp = new SpannableString("购买海外商品需同意《直邮协议用户需知》");
            msp.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 9, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 9, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.emailTextView.setText(msp);
            // On a rebind, the listener from the previous bind is still attached at this point. If
            // the box was checked, this call also writes false into the customer info.
            holder.checkBox.setChecked(false);
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // The listener reads shopEntity when the box is toggled, so it uses whichever entity is
        // current then. A missing entity or missing customer info makes the toggle do nothing.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (shopEntity != null) {
                    CustomerInfo customerInfo = shopEntity.getCustomerInfo();
                    if (customerInfo != null) {
                        customerInfo.setCheckSeaMailAgreement(isChecked);
                    }
                }
            }
        });
        // The agreement URL gets the app name from resources appended as its title query
        // parameter.
        holder.emailTextView.setOnClickListener(v -> new WebPageLauncher(activity).openUrl(AppConfig2.agreementUrl + "?title=" + activity.getResources().getString(R.string.app_name)));
    }
}
