/*
 * Turns a countdown-timer module into one list adapter. For style 1 it reads the first detail's
 * value as JSON, maps it to a DecorationTimerEntity and appends a CountDownTimerAdapter built from
 * that entity and the page decoration. A null module, any other style, an empty detail list or a
 * blank value adds nothing.
 */
package app.zalletix.zpage.decoration.module;

import android.text.TextUtils;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationTimerEntity;
import app.zalletix.zpage.decoration.adapter.CountDownTimerAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class CountDownTimerBuilder implements DecorationLoader {

    private Gson gson;

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        if (module != null) {
            // The Gson instance is made on first use and reused on later calls to this builder.
            if (gson == null) {
                gson = new Gson();
            }
            switch (module.getStyle()) {
                case 1:
                    List<DecorationEntity.DecorationDetail> details = module.getDetails();
                    if (!ListUtils.isEmpty(details)) {
                        DecorationEntity.DecorationDetail detail = details.get(0);
                        if (detail != null && !TextUtils.isEmpty(detail.getValue())) {
                            // Gson returns null for JSON that is the literal null, hence the check
                            // below; malformed JSON throws instead.
                            DecorationTimerEntity entity = gson.fromJson(detail.getValue(), DecorationTimerEntity.class);
                            if (entity != null) {
                                CountDownTimerAdapter timerAdapter = new CountDownTimerAdapter(entity, decorationEntity);
                                adapters.add(timerAdapter);
                            }
                        }
                    }
                    break;
            }
        }
    }

}
