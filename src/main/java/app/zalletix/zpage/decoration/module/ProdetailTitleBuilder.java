/*
 * Parses the module's extend JSON into an article entity, sets the module's update time as its
 * publish time, and appends one title adapter for it. Empty extend text or a null parse adds
 * nothing, and model must be non-null.
 */
package app.zalletix.zpage.decoration.module;

import android.text.TextUtils;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.zpage.decoration.adapter.ProdetailTitleAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

//商详页标题
public class ProdetailTitleBuilder implements DecorationLoader {
    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule model, DecorationExtendEntity extendEntity) {
        String extend = model.getExtend();
        if(!TextUtils.isEmpty(extend)){
            if(gson == null){
                gson = new Gson();
            }
            EatEntity eatEntity = gson.fromJson(extend,EatEntity.class);
            if(eatEntity != null){
                // The module's time replaces any publish time that came in the JSON.
                eatEntity.setPublicTime(model.getUtime());
                //标题摘要时间
                ProdetailTitleAdapter titleAdapter = new ProdetailTitleAdapter();
                titleAdapter.setEntity(eatEntity);
                adapters.add(titleAdapter);
            }
        }
    }

    private Gson gson;
}
