/*
 * Single-method contract taking a list of vlayout DelegateAdapter adapters, one decoration module
 * and its extend entity to load decorations from.
 */
package app.zalletix.common.base;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

public interface DecorationLoader {
    void loadDecorations(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity);
}
