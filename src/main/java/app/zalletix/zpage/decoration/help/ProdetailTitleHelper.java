/*
 * Parses a module's extend JSON into an EatEntity and adds one ProdetailTitleAdapter showing it.
 * Empty extend JSON, or a null parse result, adds nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class ProdetailTitleHelper implements BaseDecorationHelper {
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> list, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        String extend = decorationModule.getExtend();
        if (TextUtils.isEmpty(extend)) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        EatEntity entity = gson.fromJson(extend, EatEntity.class);
        if (entity == null) {
            return;
        }
        // The module's utime replaces any publish time carried in the JSON.
        entity.setPublicTime(decorationModule.getUtime());
        ProdetailTitleAdapter prodetailTitleAdapter = new ProdetailTitleAdapter();
        prodetailTitleAdapter.setEntity(entity);
        list.add(prodetailTitleAdapter);
    }
}
