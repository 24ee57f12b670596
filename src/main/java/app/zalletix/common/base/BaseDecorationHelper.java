/*
 * Declares one callback that hands a page-template module, its extension data and the shared list
 * of vlayout DelegateAdapter adapters to an implementation.
 */
package app.zalletix.common.base;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * 模版开发基类
 */
public interface BaseDecorationHelper {

    void startDecoration(List<DelegateAdapter.Adapter> helper,
                         DecorationEntity.DecorationModule module,
                         DecorationExtendEntity extendEntity );
}
