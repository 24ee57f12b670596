/*
 * Builds group-buy decoration modules. For style 1 it takes the link type and link value of the
 * first detail. When the value is non-empty it adds a padded FightTogetherAdapter for it and
 * requests matching commodities through DecorationDataRepository.loadPromotion. Each request is
 * tagged with a new section number, and the adapter is stored under that number in a HashMap, so
 * the asynchronous callback can give the result list to the right adapter.
 */
package app.zalletix.zpage.decoration.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.FightTogetherAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.HashMap;
import java.util.List;

public class FightTogetherBuilder implements DecorationLoader {

    private String tag = getClass().getSimpleName();

    /**
     * Maps section number to adapter. It is created in the constructor, so the callback never
     * finds it null.
     */
    private HashMap<Integer, FightTogetherAdapter> adapters;
    /**
     * Raised once per added adapter, so keys start at 1.
     */
    private int sectionIndex = 0;

    private DecorationDataRepository dataLoader;
    private Context context;

    public FightTogetherBuilder(Context context) {
        adapters = new HashMap<>();
        this.context = context;
    }


    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, final DecorationExtendEntity decoration) {
        if (module == null) {
            return;
        }
        List<DecorationEntity.DecorationDetail> details;
        switch (module.getStyle()) {
            case 1:
                details = module.getDetails();
                if (!ListUtils.isEmpty(details)) {

                    // Only the first detail is read; the others are ignored.
                    int linkType = details.get(0).getLinkType();
                    String linkValue = details.get(0).getLinkValue();

                    if (!TextUtils.isEmpty(linkValue)) {
                        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                        layoutHelper.setPaddingLeft(DecorationPageHelper.getSpaceDp15());
                        layoutHelper.setPaddingRight(DecorationPageHelper.getSpaceDp15());
                        // Both sides get getSpaceDp15 padding, and the background colour comes
                        // from the page decoration.
                        layoutHelper.setBgColor(decoration.getBackgroundColorInt());

                        FightTogetherAdapter fightTogetherAdapter = new FightTogetherAdapter(linkValue, layoutHelper, linkType);
                        fightTogetherAdapter.setModule(module);
                        adapters.add(fightTogetherAdapter);
                        sectionIndex = sectionIndex + 1;
                        // Stored under the same number that the load below carries in its request.
                        this.adapters.put(sectionIndex, fightTogetherAdapter);

                        loadFightTogether(linkType, linkValue, sectionIndex);
                    }
                }
                break;
        }
    }

    /**
     * 获取相关拼团数据
     */
    private void loadFightTogether(int linktype, String tag, final int section) {
        if (dataLoader == null) {
            dataLoader = new DecorationDataRepository();
        }

        // The repository call receives the link type, the link value, the literals 8 and 1, the
        // section number and null.
        dataLoader.loadPromotion(linktype, tag, 8, 1, section, null, new ResultCallback() {
            @Override
            public void onNext(Object o) {
                // The untyped result is cast to a map from section number to the commodity result.
                HashMap<Integer, CategoryCommoditiesResult> entityHashMap = (HashMap<Integer, CategoryCommoditiesResult>) o;
                onFightTogetherLoaded(entityHashMap);
            }

            public void onFightTogetherLoaded(HashMap<Integer, CategoryCommoditiesResult> entityHashMap) {
                super.onNext(entityHashMap);

                if (entityHashMap != null) {
                    // Only the first key is used. This local variable hides the method parameter
                    // of the same name.
                    int section = entityHashMap.keySet().iterator().next();
                    // The parameter `tag` hides the logging field, so the field is reached through
                    // FightTogetherBuilder.this.
                    Log.e(FightTogetherBuilder.this.tag, "tag请求标签：" + section);
                    CategoryCommoditiesResult categoryCommoditiesResult = entityHashMap.get(section);
                    // `adapters` here is the field map. A key with no adapter, or a null result,
                    // leaves every adapter unchanged.
                    FightTogetherAdapter fightTogetherAdapter = adapters.get(section);
                    if (fightTogetherAdapter != null && categoryCommoditiesResult != null) {
                        fightTogetherAdapter.setCommodities(categoryCommoditiesResult.getList());
                    }
                }
            }
        });
    }
}
