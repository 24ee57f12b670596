/*
 * Renders a one-item sign-in card inside a vlayout page: a points total from the config, a
 * horizontal strip of day cells drawn by SignItemAdapter, and a sign-in button wired to the
 * presenter. setIntegralConfig and setSignEntities feed data and trigger a rebind, and nothing is
 * bound until a config is set. setSignEntities finds the entry for the server's current date and
 * records its index in todayIndex, which drives the button state, the strip's centring scroll and
 * the update after a successful sign-in. The day list is passed by reference to the inner adapter,
 * so both adapters read and change the same entity objects.
 */
package app.zalletix.zpage.integral.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.IntegralSignDialog;
import app.zalletix.dialog.ShareResultToast;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.integral.IntegralOrderListActivity;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.me.activity.IntegralGoodsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

public class IntegralSignAdapter extends DelegateAdapter.Adapter {
    private IntegralConfigEntity integralConfig;
    private IntegralPresenter integralPresenter;
    private IntegralSignDialog signDialog;
    private ShareResultToast shareToast;
    private List<IntegralSignEntity> signEntities;
    private SignItemAdapter signItemAdapter;

    private Typeface integralTypeface;

    /**
     * Index into signEntities of the entry matching the server date; -1 until one matches, and
     * updateSignButton does nothing while it stays negative.
     */
    private int todayIndex = -1;
    /**
     * Reward shown in the success dialog; taken from the first rule whose integralWay is 0, and
     * left at its previous value when no rule matches.
     */
    private String rewardValue = "0";
    /**
     * Becomes false only when setIntegralConfig runs while a config is already present, that is on
     * the second call; each bind before that builds a fresh inner layout manager and adapter.
     */
    private boolean needsSetup = true;
    /**
     * Kept so updateSignButton can scroll the strip through the overridden smoothScrollToPosition
     * that centres the target cell.
     */
    private LinearLayoutManager signLayoutManager;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSignViewHolder((IntegralSignViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSignViewHolder(parent, viewType);
    }

    public void setIntegralConfig(IntegralConfigEntity integralConfig) {
        // The old config is checked before being replaced, so the first call leaves setup pending
        // and any later call turns it off for good.
        if (this.integralConfig != null) {
            needsSetup = false;
        }
        this.integralConfig = integralConfig;
        if (null != integralConfig) {
            List<IntegralConfigEntity.IntegralRule> integralRules = integralConfig.getIntegralRules();
            if (null != integralRules) {
                for (IntegralConfigEntity.IntegralRule integralRule : integralRules) {
                    if (integralRule.getIntegralWay() == 0) {
                        rewardValue = integralRule.getValue();
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setPresenter(IntegralPresenter integralPresenter) {
        this.integralPresenter = integralPresenter;
    }

    public void setSignEntities(List<IntegralSignEntity> signEntities) {
        if (null == signEntities) {
            return;
        }
        // The server clock is formatted to the same text form as the entries' time field, so the
        // equality below picks out today's entry.
        String serverTimeStr = CountDownTimeUtils.getInstance().formatMillisAsDate(TimeCenter.getServerTime());
        for (int index = 0; index < signEntities.size(); index++) {
            IntegralSignEntity signEntity = signEntities.get(index);
            // A match overwrites the entry's time with the fixed today label, which formatSignDate
            // passes through unchanged; if several entries match, todayIndex ends on the last, and
            // with no match it keeps its old value.
            if (signEntity.getTime().equals(serverTimeStr)) {
                signEntity.setTime("今天");
                signEntity.setToday(true);
                todayIndex = index;
            }
        }
        // The list is stored as is, so the entries changed above are the very objects both
        // adapters display.
        this.signEntities = signEntities;
        notifyDataSetChanged();
    }

    class IntegralSignViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.integralValue)
        TextView integralValue;
        @BindView(R.id.integralIcon)
        ImageView integralIcon;
        @BindView(R.id.detail)
        TextView detail;
        @BindView(R.id.record)
        TextView record;
        @BindView(R.id.sign)
        TextView sign;
        @BindView(R.id.signRecyclerView)
        RecyclerView signRecyclerView;
        @BindView(R.id.signLayout)
        ConstraintLayout signLayout;

        public IntegralSignViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    public IntegralSignViewHolder createSignViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralSignViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_intergral_sign, parent, false));
    }

    /**
     * Without a config it returns early, leaving the holder's views and listeners as they were.
     * Any exception during binding is caught and only printed, so a failing step leaves the card
     * partly bound.
     */
    public void bindSignViewHolder(@NonNull IntegralSignViewHolder holder, int position) {
        if (null == integralConfig) {
            return;
        }
        try {
            final Context context = holder.itemView.getContext();
            if (null == integralTypeface) {
                integralTypeface = SignItemAdapter.loadTypeface(context);
            }
            holder.integralValue.setText(integralConfig.getShowIntegralNum());
            holder.integralValue.setTypeface(integralTypeface);
            // The whole sign-in area, strip and button included, is hidden when the config reports
            // check-in closed.
            holder.signLayout.setVisibility(integralConfig.isOpenCheckIn() ? View.VISIBLE : View.GONE);
            // Inner list setup runs only while needsSetup is true; on later binds the holder keeps
            // the adapter and manager set earlier, and signEntities is pushed to that adapter again.
            if (needsSetup) {
                signLayoutManager = new LinearLayoutManager(context) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        // The state argument is ignored; the scroll is driven only by the target
                        // position through a centring scroller.
                        LinearSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
                signLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.signRecyclerView.setLayoutManager(signLayoutManager);
                signItemAdapter = new SignItemAdapter();
                holder.signRecyclerView.setAdapter(signItemAdapter);
                signItemAdapter.setSignEntities(signEntities);
                // First setup scrolls today's cell to the centre; the refresh branch below updates
                // the button without scrolling.
                updateSignButton(holder, true);
            } else if (null != signItemAdapter) {
                signItemAdapter.setSignEntities(signEntities);
                updateSignButton(holder, false);
            }
            // Listeners are replaced on every bind and capture this bind's holder and context, so
            // callbacks update the holder from the most recent bind.
            holder.sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != integralPresenter) {
                        integralPresenter.signIn(new ResultCallback() {
                            @Override
                            public void onNext(Object result) {
                                // The presenter's result is cast to Boolean; false leaves the
                                // button and strip unchanged and shows no dialog.
                                handleSignResult((Boolean) result);
                            }

                            public void handleSignResult(Boolean isSuccess) {
                                super.onNext(isSuccess);
                                if (isSuccess) {
                                    // The bounds check keeps a stale todayIndex from reaching past
                                    // the list; the button is then disabled without scrolling.
                                    if (null != signEntities && todayIndex >= 0 && todayIndex < signEntities.size()) {
                                        signEntities.get(todayIndex).setSign(true);
                                        updateSignButton(holder, false);
                                    }
                                    if (null != signItemAdapter) {
                                        // Because the list is shared, this sets the same flag
                                        // again and mainly makes the strip redraw today's icon.
                                        signItemAdapter.markTodaySigned();
                                    }
                                    // The dialog is created once with the first context and
                                    // reused; showIntegral updates the reward text, and show is
                                    // skipped when it is already on screen.
                                    if (null == signDialog) {
                                        signDialog = new IntegralSignDialog(context);
                                    }
                                    signDialog.showIntegral(rewardValue);
                                    if (!signDialog.isShowing()) {
                                        signDialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (null == shareToast) {
                                    shareToast = new ShareResultToast(context);
                                }
                                shareToast.showFailure(e.getMessage());
                            }
                        });
                    }
                }
            });
            holder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IntegralGoodsActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntegralOrderListActivity.start(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Scroller that brings the target item to the center of the list.
     */
    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the gap between the box centre and the view centre. Example: box 0..1000 and
            // view 100..300 give 500 - 200 = 300, moving the cell 300 pixels so its centre lands
            // at 500; snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }

    /**
     * Disables the button with the signed label once today's entry is signed, enables it with the
     * sign-in label otherwise, and scrolls to today's cell only when scrollToCenter is true.
     */
    private void updateSignButton(IntegralSignViewHolder holder, boolean scrollToCenter) {
        if (todayIndex < 0 || null == signEntities) {
            return;
        }
        if (signEntities.get(todayIndex).isSign()) {
            holder.sign.setEnabled(false);
            holder.sign.setText("已签到");
        } else {
            holder.sign.setEnabled(true);
            holder.sign.setText("签到");
        }
        if (null != signLayoutManager && scrollToCenter) {
            signLayoutManager.smoothScrollToPosition(holder.signRecyclerView, new RecyclerView.State(), todayIndex);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One item in a single-item block, matching the item count of one.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
