/*
 * Binds a stored-value card widget to a card selection dialog and to the user's payable cards. The
 * constructor sets up three things: tapping the change text opens the dialog, the proxy listens to
 * the widget's checkbox, and a fetch starts. The fetch zips the pay-method config with the card
 * list, which decides whether the widget is visible and fills the dialog. Picking a card shows it
 * in the widget. Checkbox changes go to an optional listener together with the current card.
 * clear() closes the dialog and drops all references.
 */
package app.zalletix.proxy;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.common.LoginManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.dialog.StoredValueSelectDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayMethodConfig;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.StoredValueView;
import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StoredValueProxy implements CompoundButton.OnCheckedChangeListener {

    private StoredValueView storedValueView;

    private StoredValueSelectDialog storedValueSelectDialog;
    private StoredValueProxy.OnCheckedListener onCheckedListener;

    public StoredValueProxy(StoredValueView storedValueView) {
        this.storedValueView = storedValueView;
        // With a null widget nothing is wired or fetched and the dialog stays null, so the
        // null-checked methods below do nothing.
        if (storedValueView != null) {
            TextView changeText = storedValueView.getChangeView();
            if (changeText != null) {
                changeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelectDialog();
                    }
                });
            }
            // The proxy registers itself as the checkbox listener, so onCheckedChanged is how
            // check changes reach onCheckedListener.
            storedValueView.setCardCheckListener(this);
            storedValueSelectDialog = new StoredValueSelectDialog(storedValueView.getContext());
            storedValueSelectDialog.setOnItemClickListener(new ResultCallback<PetCardEntity>() {
                @Override
                public void onNext(PetCardEntity petCardEntity) {
                    super.onNext(petCardEntity);
                    // After a pick, the change text becomes the switch-card label, the dialog
                    // closes, and the chosen card is shown in the widget.
                    changeText.setText("切换卡");
                    disDialog();
                    storedValueView.setCardData(petCardEntity);
                }
            });
            getCardList();
        }
    }

    private void getCardList() {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Without a logged-in user no request is made, and the widget's visibility is left as it
        // was.
        if (userInfo != null) {
            Observable<PayMethodConfig> config = NetFactory.SERVICE_API.getPatMethodConfig(userInfo.getPhone(), userInfo.getChannelNo());

            // zip pairs one emission from each request, so the combiner runs only after both have
            // answered. Both requests run on the IO scheduler, and the result is delivered on the
            // main thread.
            Observable<List<PetCardEntity>> cardList = NetFactory.SERVICE_API.getCanPayPetCardList(userInfo.getPhone());
            // Cards are only offered when the pet card pay method is enabled
            Observable.zip(config, cardList, new BiFunction<PayMethodConfig, List<PetCardEntity>, List<PetCardEntity>>() {
                @Override
                public List<PetCardEntity> apply(
                        final PayMethodConfig PayMethodConfig, List<PetCardEntity> list) throws Exception {
                    // The combiner returns an empty list when the config is null, the pet card
                    // method is off, or the list is empty. For example, an enabled config with two
                    // cards yields those two cards, and a disabled config yields an empty list.
                    return PayMethodConfig == null || !PayMethodConfig.isPetCardPayMethod() || ListUtils.isEmpty(list) ? new ArrayList<>() : list;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SuccessObserver<List<PetCardEntity>>() {
                        @Override
                        public void onSuccess(List<PetCardEntity> result) {
                            // An empty result hides the widget, and any other result shows it. The
                            // null checks cover a result that arrives after clear().
                            if (storedValueView != null) {
                                storedValueView.setVisibility(ListUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
                            }
                            if (storedValueSelectDialog != null) {
                                storedValueSelectDialog.setData(result);
                            }
                        }

                        // A failure in either request hides the widget and leaves the dialog's
                        // data unchanged.
                        @Override
                        public void onError(Throwable e) {
                            if (storedValueView != null) {
                                storedValueView.setVisibility(View.GONE);
                            }
                        }
                    });

        }
    }

    public void setPayMoney(String money) {
        if (storedValueSelectDialog != null) {
            storedValueSelectDialog.setPayMoney(money);
        }
    }

    private void showSelectDialog() {
        // The isShowing checks here and in disDialog turn repeated show or dismiss calls into
        // no-ops.
        if (storedValueSelectDialog != null && !storedValueSelectDialog.isShowing()) {
            storedValueSelectDialog.show();
        }
    }

    private void disDialog() {
        if (storedValueSelectDialog != null && storedValueSelectDialog.isShowing()) {
            storedValueSelectDialog.dismiss();
        }
    }

    public void setOnCheckedListener(OnCheckedListener l) {
        this.onCheckedListener = l;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the new checked state together with whatever card the widget currently holds.
        if (onCheckedListener != null && storedValueView != null) {
            onCheckedListener.onResult(isChecked, storedValueView.getPetCardEntity());
        }
    }

    public void clear() {
        // The dialog is dismissed before its reference is dropped, so it is not left on screen.
        // After this, every null-checked method does nothing.
        disDialog();
        storedValueView = null;
        storedValueSelectDialog = null;
        onCheckedListener = null;
    }

    public PetCardEntity getPetCard() {
        return storedValueView.getPetCardEntity();
    }

    public void setSelect(boolean isSelect) {
        if (storedValueView != null && storedValueView.getCheckCard() != null) {
            storedValueView.getCheckCard().setChecked(isSelect);
        }
    }

    public boolean isSelect() {
        return storedValueView != null && storedValueView.getCheckCard() != null ? storedValueView.getCheckCard().isChecked() : false;
    }

    public interface OnCheckedListener {
        void onResult(boolean isChecked, PetCardEntity petCardEntity);
    }
}
