/*
 * Adds a countdown-timer adapter for a decoration module of style 1, built from the JSON in the
 * module's first detail value. Any other style, a null module, an empty detail list, a blank value
 * or JSON that parses to null adds nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationTimerEntity;
import app.zalletix.zpage.decoration.adapter.CountDownTimerAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class CountDownTimerHelper implements BaseDecorationHelper {

    /**
     * Created on the first call that gets a non-null module and reused afterwards.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        if (decorationModule != null) {
            if (gson == null) {
                gson = new Gson();
            }

            int style = decorationModule.getStyle();
            switch (style) {
                case 1:
                    List<DecorationEntity.DecorationDetail> decorationDetailList = decorationModule.getDetails();
                    if (!ListUtils.isEmpty(decorationDetailList)) {
                        // Only the first detail is read, and any later details are ignored.
                        DecorationEntity.DecorationDetail decorationDetail = decorationDetailList.get(0);
                        if (decorationDetail != null && !TextUtils.isEmpty(decorationDetail.getValue())) {
                            DecorationTimerEntity timerEntity = gson.fromJson(decorationDetail.getValue(), DecorationTimerEntity.class);
                            if (timerEntity != null) {
                                // The extend entity is passed to the adapter as it is, with no
                                // null check here.
                                CountDownTimerAdapter countDownTimerAdapter = new CountDownTimerAdapter(timerEntity, decorationExtendEntity);
                                adapters.add(countDownTimerAdapter);
                            }
                        }
                    }
                    break;
            }
        }
    }

}
