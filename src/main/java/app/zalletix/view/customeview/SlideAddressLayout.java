/*
 * Shows the delivery address and, for self-pick orders, the pick-up point of an order
 * confirmation, and routes taps on them to one listener. showDeliveryInfo hides both text views,
 * collects the delivery method type of each module, and picks which to show from the distinct
 * types; showAddress and showPickAddress then fill the text and set the tap handler. Child views
 * are fetched through a lazy id cache, and the listener may be set at any time since each tap
 * reads it then.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.Address;
import app.zalletix.entity.resulte.CustomerInfo;
import app.zalletix.entity.resulte.DeliveryInfo;
import app.zalletix.entity.resulte.NewConfirmShopEntity;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.entity.resulte.SelfPickConfig;

import butterknife.ButterKnife;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class SlideAddressLayout extends FrameLayout {
    /**
     * Read at tap time, so taps before it is set do nothing.
     */
    private OnSlideAddressClickListener listener;
    /**
     * Created on first lookup; maps a view id to the view found under it.
     */
    private HashMap<Integer, View> viewCache;

    public SlideAddressLayout(Context context) {
        super(context);
        initView();
    }

    public SlideAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlideAddressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private final void initView() {
        ButterKnife.bind(this,
                LayoutInflater.from(getContext()).inflate(R.layout.layout_slideaddress, this, true));
    }

    /**
     * Example: modules with types {1, 3} hold two distinct values including 3, so both views show;
     * {3} shows only the pick-up point; {1, 2} or a lone 0, 1 or 2 show only the address. A module
     * with no selectable method counts as type 0.
     */
    public final void showDeliveryInfo(NewConfirmShopEntity entity) {
        TextView addressView = (TextView) findCachedViewById(R.id.tv_address);
        if (addressView != null) {
            addressView.setVisibility(View.GONE);
        }
        TextView pickAddressView = (TextView) findCachedViewById(R.id.tv_pick_address);
        if (pickAddressView != null) {
            pickAddressView.setVisibility(View.GONE);
        }
        // A null entity or null module list leaves both views hidden; an empty list gives an empty
        // set and falls through to showAddress.
        if (entity != null) {
            List<app.zalletix.entity.resulte.Module> modules = entity.getModules();
            if (modules != null) {
                Iterable<app.zalletix.entity.resulte.Module> iterable = modules;
                // Pre-sizes the list to the module count; collectionSizeOrDefault gives 10 only
                // for an Iterable that is not a Collection.
                Collection<Integer> types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (app.zalletix.entity.resulte.Module module : iterable) {
                    SelectableDeliveryMethod mySelectableDeliveryMethod = module.getMySelectableDeliveryMethod();
                    types.add(mySelectableDeliveryMethod != null ? mySelectableDeliveryMethod.getType() : 0);
                }
                HashSet<Integer> typeSet = CollectionsKt.toHashSet(types);
                if (typeSet != null) {
                    if (typeSet.size() > 1) {
                        if (typeSet.contains(3)) {
                            showAddress(entity);
                            showPickAddress(entity);
                        } else {
                            showAddress(entity);
                        }
                    } else if (typeSet.contains(1)) {
                        showAddress(entity);
                    } else if (typeSet.contains(2)) {
                        showAddress(entity);
                    } else if (typeSet.contains(3)) {
                        showPickAddress(entity);
                    } else {
                        showAddress(entity);
                    }
                }
            }
        }
    }

    /**
     * Shows the first self-pick config's name only when the entity reports the O2O self-pick
     * selection; otherwise the view is hidden. If delivery info or its config list is null the
     * view keeps its current state, hidden after showDeliveryInfo.
     */
    private final void showPickAddress(NewConfirmShopEntity entity) {
        if (entity != null) {
            DeliveryInfo deliveryInfo = entity.getDeliveryInfo();
            if (deliveryInfo != null) {
                List<SelfPickConfig> selfPickConfigs = deliveryInfo.getSelfPickConfigs();
                if (selfPickConfigs != null) {
                    if (entity.isSelectedO2OSelfPickExcludeYiYe()) {
                        TextView textView = (TextView) findCachedViewById(R.id.tv_pick_address);
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        TextView textView2 = (TextView) findCachedViewById(R.id.tv_pick_address);
                        if (textView2 != null) {
                            // Reads index 0, so the config list must hold at least one entry here
                            // or get throws.
                            textView2.setText("提货点: " + selfPickConfigs.get(0).getName());
                        }
                        ((TextView) findCachedViewById(R.id.tv_pick_address)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                OnSlideAddressClickListener clickListener = SlideAddressLayout.this.listener;
                                if (clickListener != null) {
                                    clickListener.onPickAddressClick();
                                }
                            }
                        });
                    } else {
                        TextView textView = (TextView) findCachedViewById(R.id.tv_pick_address);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * With a customer address the view shows it and a tap calls onAddressClick; with no entity,
     * customer info or address it shows a prompt to create one and a tap calls onAddAddressClick
     * instead.
     */
    private final void showAddress(NewConfirmShopEntity entity) {
        if (entity != null) {
            CustomerInfo customerInfo = entity.getCustomerInfo();
            if (customerInfo != null) {
                Address address = customerInfo.getAddress();
                if (address != null) {
                    TextView textView = (TextView) findCachedViewById(R.id.tv_address);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                    TextView textView2 = (TextView) findCachedViewById(R.id.tv_address);
                    if (textView2 != null) {
                        textView2.setText("收货地点: " + address.getAddress());
                    }
                    ((TextView) findCachedViewById(R.id.tv_address)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            OnSlideAddressClickListener clickListener = SlideAddressLayout.this.listener;
                            if (clickListener != null) {
                                clickListener.onAddressClick();
                            }
                        }
                    });
                    // Returns so the create-address fallback below does not overwrite the text and
                    // handler just set.
                    return;
                }
            }
        }
        TextView textView = (TextView) findCachedViewById(R.id.tv_address);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        TextView textView2 = (TextView) findCachedViewById(R.id.tv_address);
        if (textView2 != null) {
            textView2.setText("请新建收货地址");
        }
        ((TextView) findCachedViewById(R.id.tv_address)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnSlideAddressClickListener clickListener = SlideAddressLayout.this.listener;
                if (clickListener != null) {
                    clickListener.onAddAddressClick();
                }
            }
        });
    }

    public final void setOnSlideAddressClickListener(OnSlideAddressClickListener listener) {
        this.listener = listener;
    }

    // Looks up child views by id once and keeps them cached.
    public View findCachedViewById(int id) {
        // A miss is stored as null and looked up again on the next call, since only a null entry
        // triggers findViewById.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Callbacks for the three tap targets; the address view raises one of the first two depending
     * on whether an address exists.
     */
    public interface OnSlideAddressClickListener {
        void onAddressClick();

        void onAddAddressClick();

        void onPickAddressClick();
    }
}
