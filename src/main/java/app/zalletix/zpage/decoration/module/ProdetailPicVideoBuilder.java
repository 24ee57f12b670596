/*
 * Turns the first detail of a product-detail media module into a picture-or-video adapter when
 * that detail's type is 2 or 8. Any other type, an empty value or JSON that parses to null adds
 * nothing.
 */
package app.zalletix.zpage.decoration.module;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.DecorationLoader;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ProdetailPicOrVideoEntity;
import app.zalletix.zpage.decoration.adapter.ProdetailPicAndVideoAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;

import java.util.List;

/*
 *  "商详-主图视频/详情视频"模块builder
 * */
public class ProdetailPicVideoBuilder implements DecorationLoader {
    /**
     * Handed to each adapter when it is created, so setRecyclerView must be called before
     * loadDecorations for the adapter to receive it. Setting it later does not reach adapters
     * already built.
     */
    private RecyclerView recyclerView;
    @Override
    public void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule model, DecorationExtendEntity extendEntity) {
        if(model == null){
            return;
        }
        List<DecorationEntity.DecorationDetail> detail1 = model.getDetails();
        if(ListUtils.isEmpty(detail1)){
            return;
        }

        DecorationEntity.DecorationDetail detail = detail1.get(0);
        String value = detail.getValue();
        if(gson == null){
            gson = new Gson();
        }

        //商详视频模块
        if(!TextUtils.isEmpty(value)){
            // The value is parsed before the type is checked, so malformed JSON makes Gson throw
            // even for a detail whose type would be skipped.
            ProdetailPicOrVideoEntity picOrVideoEntity = gson.fromJson(value,ProdetailPicOrVideoEntity.class);
            if(picOrVideoEntity == null){
                return;
            }
            int type = detail.getType();
            if(type == 2 || type == 8){
                ProdetailPicAndVideoAdapter adapter = new ProdetailPicAndVideoAdapter(picOrVideoEntity,detail.getType());
                adapter.setRecyclerView(recyclerView);
                adapters.add(adapter);
            }
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private Gson gson;

}
