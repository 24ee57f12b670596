/*
 * Kotlin Function0 that builds a new PromotionBoostPresenter each time it is invoked.
 * SupportItemBinder passes the shared INSTANCE to LazyKt.lazy, so each binder creates its own
 * presenter, and only on first use; super(0) declares arity zero.
 */
package app.zalletix.zpage.zhuli;

import app.zalletix.zpage.zhuli.presenter.PromotionBoostPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SupportPresenterFactory extends Lambda<PromotionBoostPresenter>
        implements Function0<PromotionBoostPresenter> {
    public static final SupportPresenterFactory INSTANCE =
            new SupportPresenterFactory();

    @Override
    public final PromotionBoostPresenter invoke() {
        return new PromotionBoostPresenter();
    }

    SupportPresenterFactory() {
        super(0);
    }
}
