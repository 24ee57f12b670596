/*
 * Drives a StoredValueView that offers a bound pet card as a payment option. The constructor wires
 * the view's change link to a selection dialog, the dialog's choice back into the view, and the
 * view's check box to this controller, and then loads the cards. A check change is forwarded to
 * the CheckedChangeListener along with the card the view currently shows. release drops the view,
 * dialog and listener, after which the guarded methods do nothing.
 */
package app.zalletix.commodity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.dialog.StoredValueSelectDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayMethodConfig;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.view.customeview.StoredValueView;
import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class StoredValueController implements CompoundButton.OnCheckedChangeListener {
    private StoredValueSelectDialog selectDialog;
    private StoredValueView storedValueView;
    private CheckedChangeListener checkedListener;

    /**
     * With a null view nothing is wired or loaded and selectDialog stays null, so the dialog
     * methods do nothing.
     */
    public StoredValueController(StoredValueView storedValueView) {
        this.storedValueView = storedValueView;
        if (storedValueView == null) return;
        final TextView changeView = storedValueView.getChangeView();
        if (changeView != null) {
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSelectDialog();
                }
            });
        }
        storedValueView.setCardCheckListener(this);

        // The dialog is created before any data arrives; loadPetCards fills it later through
        // setData.
        selectDialog = new StoredValueSelectDialog(storedValueView.getContext());
        selectDialog.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // The item is cast to PetCardEntity, so the dialog must deliver only that type.
                selectCard((PetCardEntity) o);
            }

            public void selectCard(PetCardEntity petCardEntity) {
                super.onNext(petCardEntity);
                // 切换卡
                changeView.setText("切换卡");
                hideSelectDialog();
                storedValueView.setCardData(petCardEntity);
            }
        });
        // 加载可用的储值卡
        loadPetCards();
    }

    /**
     * Without a logged-in customer nothing is requested and the view keeps its current visibility.
     */
    private void loadPetCards() {
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            // zip waits for both requests and pairs their first results, so if either request
            // fails the whole load fails. The work runs on the io scheduler and the callbacks run
            // on the main thread, where the view can be touched.
            Observable.<PayMethodConfig, List<PetCardEntity>, List<PetCardEntity>>zip(
                    ApiServices.apiService.getAvailablePayMethods(customerInfo.getPhone(), customerInfo.getChannelNo()),
                    ApiServices.apiService.getPetCardBindList(customerInfo.getPhone()),
                    (payMethodConfig, list) -> filterPetCards(payMethodConfig, list))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<PetCardEntity>>() {

                        @Override
                        public void onSuccess(List<PetCardEntity> list) {
                            if (storedValueView != null) {
                                // The view is shown only when at least one card survives
                                // filterPetCards. It is hidden when none survive or the load
                                // fails.
                                storedValueView.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                            }
                            if (selectDialog != null) {
                                selectDialog.setData(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (storedValueView != null) {
                                storedValueView.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Returns the bound list unchanged only when the config exists, enables pet-card payment and
     * the list has cards. Otherwise it returns a new empty list. For example, a null config with
     * three bound cards gives an empty list, which hides the view.
     */
    private static List filterPetCards(PayMethodConfig config, List petCardEntityList) throws Exception {
        if (config != null && config.isPetCardPayMethod() && !ListUtils.isEmpty(petCardEntityList)) {
            return petCardEntityList;
        } else {
            return new ArrayList();
        }
    }

    /**
     * Passes skuCode to the dialog as its search keyword. After release or with a null view it
     * does nothing.
     */
    public void filterCards(String skuCode) {
        if (selectDialog != null) {
            selectDialog.setSearchKeyword(skuCode);
        }
    }

    private void showSelectDialog() {
        if (selectDialog != null && !selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    private void hideSelectDialog() {
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
    }

    public void setOnCheckedListener(CheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // After release the view is null, so check changes are no longer forwarded.
        if (checkedListener != null && storedValueView != null) {
            checkedListener.onCardChecked(isChecked, storedValueView.getPetCardEntity());
        }
    }

    /**
     * Dismisses the dialog first, because once the field is null hideSelectDialog can no longer
     * reach it.
     */
    public void release() {
        hideSelectDialog();
        storedValueView = null;
        selectDialog = null;
        checkedListener = null;
    }

    /**
     * Not null-guarded, so it must not be called after release or when the controller was built
     * with a null view.
     */
    public PetCardEntity getSelectedPetCard() {
        return storedValueView.getPetCardEntity();
    }

    public void setCardChecked(boolean isChecked) {
        if (storedValueView != null && storedValueView.getCheckCard() != null) {
            storedValueView.getCheckCard().setChecked(isChecked);
        }
    }

    /**
     * Reports false when the view or its check box is missing.
     */
    public boolean isCardChecked() {
        if (storedValueView != null && storedValueView.getCheckCard() != null) {
            return storedValueView.getCheckCard().isChecked();
        }
        return false;
    }

    public interface CheckedChangeListener {
        void onCardChecked(boolean isChecked, PetCardEntity petCardEntity);
    }
}
