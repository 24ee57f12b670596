/*
 * Turns a picture-or-video module into at most one adapter. Only the first detail is used. Its
 * value is parsed as JSON into a ProdetailPicOrVideoEntity with a Gson instance that is created
 * lazily and reused. An adapter is appended only for detail types 2 and 8. Any other type, a null
 * module, an empty detail list or an empty value adds nothing.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ProdetailPicOrVideoEntity;
import app.zalletix.zpage.decoration.adapter.ProdetailPicAndVideoAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

public class PicAndVideoHelper implements BaseDecorationHelper {

    /**
     * Created on first use and kept for later calls on the same helper.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {

        if (module != null) {
            List<DecorationEntity.DecorationDetail> detailList = module.getDetails();
            if (!ListUtils.isEmpty(detailList)) {
                DecorationEntity.DecorationDetail detail = detailList.get(0);
                String value = detail.getValue();
                if (gson == null) {
                    gson = new Gson();
                }
                if (!TextUtils.isEmpty(value)) {
                    // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches
                    // it.
                    ProdetailPicOrVideoEntity entity = gson.fromJson(value, ProdetailPicOrVideoEntity.class);
                    if (entity != null) {
                        // The detail type is also passed to the adapter, so one adapter class
                        // serves both type 2 and type 8.
                        switch (detail.getType()) {
                            case 2:
                            case 8:
                                ProdetailPicAndVideoAdapter videoAdapter = new ProdetailPicAndVideoAdapter(entity, detail.getType());
                                adapters.add(videoAdapter);
                                break;
                            default:
                                break;
                        }
                    }
                }


            }
        }
    }
}
