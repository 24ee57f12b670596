/*
 * Turns a style 1 gradient module into a GradientAdvertAdapter. Each non-empty detail value is
 * parsed from JSON into a GradientEntity. The adapter is added only when at least one entity was
 * parsed, and it receives the module, the entities and the module icon as its picture URL. Other
 * styles, null modules and empty detail lists add nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.GradientEntity;
import app.zalletix.zpage.decoration.adapter.GradientAdvertAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GradientHelper implements BaseDecorationHelper {
    /**
     * Created on the first call and reused afterwards.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity extendEntity) {
        if (decorationModule != null) {
            List<DecorationEntity.DecorationDetail> list = decorationModule.getDetails();
            if (gson == null) {
                gson = new Gson();
            }
            switch (decorationModule.getStyle()) {
                case 1:
                    if (!ListUtils.isEmpty(list)) {
                        // The adapter is built before parsing, but it is only added to the list
                        // further down if parsing yields entities.
                        GradientAdvertAdapter gradientAdvertAdapter = new GradientAdvertAdapter();
                        List<GradientEntity> gradientEntityList = new ArrayList<>();
                        for (DecorationEntity.DecorationDetail detail:list){
                            // Empty values are skipped, and a null parse result is dropped, so
                            // only real entities reach the adapter.
                            if (!TextUtils.isEmpty(detail.getValue())){
                                GradientEntity gradientEntity = gson.fromJson(detail.getValue(),GradientEntity.class);
                                if (gradientEntity!=null){
                                    gradientEntityList.add(gradientEntity);
                                }
                            }
                        }
                        // If every detail was empty or unparsable, no adapter is appended at all.
                        if (!gradientEntityList.isEmpty()){
                            gradientAdvertAdapter.setModule(decorationModule);
                            gradientAdvertAdapter.setEntities(gradientEntityList);
                            gradientAdvertAdapter.setPicUrl(decorationModule.getIcon());
                            adapters.add(gradientAdvertAdapter);
                        }
                    }
                    break;
            }
        }
    }
}
