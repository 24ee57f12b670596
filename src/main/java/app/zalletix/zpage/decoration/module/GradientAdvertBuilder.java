/*
 * Builds a gradient advert module. For style 1, every detail value is parsed from JSON into a
 * GradientEntity, and malformed or null results are skipped. One GradientAdvertAdapter is appended
 * only if at least one entity survived. It receives the module, the parsed entities in detail
 * order, and the module icon as its picture URL.
 */
package app.zalletix.zpage.decoration.module;

import android.text.TextUtils;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.GradientEntity;
import app.zalletix.zpage.decoration.adapter.GradientAdvertAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

public class GradientAdvertBuilder implements DecorationLoader {

    private Gson gson;

    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity decorationEntity) {
        if (module != null) {
            List<DecorationEntity.DecorationDetail> details = module.getDetails();
            if (gson == null) {
                // One Gson instance is created per builder and reused on later calls.
                gson = new Gson();
            }
            GradientAdvertAdapter adapter;
            List<GradientEntity> entities;
            switch (module.getStyle()) {
                case 1:
                    if (!ListUtils.isEmpty(details)) {
                        adapter = new GradientAdvertAdapter();
                        entities = new ArrayList<>();
                        // A detail with a blank value is skipped before any parsing.
                        for (DecorationEntity.DecorationDetail detail : details) {
                            if (!TextUtils.isEmpty(detail.getValue())) {
                                GradientEntity gradientEntity;
                                try {
                                    // JsonSyntaxException extends JsonParseException, so syntax
                                    // errors are caught here too, and only that one detail is
                                    // dropped.
                                    gradientEntity = gson.fromJson(detail.getValue(), GradientEntity.class);
                                } catch (JsonParseException e) {
                                    continue;
                                }
                                if (gradientEntity != null) {
                                    entities.add(gradientEntity);
                                }
                            }
                        }
                        // When no entity survived, the adapter made above is dropped and nothing
                        // is added.
                        if (!entities.isEmpty()) {
                            adapter.setModule(module);
                            adapter.setEntities(entities);
                            adapter.setPicUrl(module.getIcon());
                            adapters.add(adapter);
                        }
                    }

                    break;
            }
        }
    }
}
