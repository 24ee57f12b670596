/*
 * Presenter and view contract that pages stores near given coordinates and hands the list to the
 * view.
 */
package app.zalletix.zpage.prodetails.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.WriteStoreVo;

import java.util.List;

public interface ChooseStoreContact {
    interface Presenter {
        void getList(String longtude, String latitude, Activity activity, int flag, int page);
    }

    interface View {
        void onSuccess(List<WriteStoreVo.ListBean> result);
    }
}
