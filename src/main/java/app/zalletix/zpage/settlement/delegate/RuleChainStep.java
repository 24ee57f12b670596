package app.zalletix.zpage.settlement.delegate;

import app.zalletix.entity.resulte.Module;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 责任链中的一步：执行 index 处的规则，全部规则执行完后回调 onFinished
 */
public final class RuleChainStep implements PriceRule.RuleChain {
    private final List<PriceRule> rules;
    private final Module module;
    private final int index;
    private final Object extra;
    private final Function0<Unit> onFinished;

    public RuleChainStep(List<? extends PriceRule> rules,
                         Module module,
                         int index,
                         Object extra,
                         Function0<Unit> onFinished) {
        Intrinsics.checkNotNullParameter(rules, "rules");
        Intrinsics.checkNotNullParameter(module, "data");

        this.rules = (List<PriceRule>) rules;
        this.module = module;
        this.index = index;
        this.extra = extra;
        this.onFinished = onFinished;
    }

    /** A step with nothing to run once the rules are done. */
    public RuleChainStep(List<? extends PriceRule> rules, Module module, int index, Object extra) {
        this(rules, module, index, extra, null);
    }

    /** Runs the chain on from this step; rules get the fixed extra, so no data is needed. */
    public void proceed() {
        proceed(null);
    }

    @Override
    public void proceed(Object data) {
        // When index equals the rule count every rule has run, so onFinished fires once; an index
        // past the size would throw from get.
        if (rules.size() == index) {
            if (onFinished != null) {
                onFinished.invoke();
            }
        } else {
            // Each step builds a new step for index + 1 instead of mutating this one, so a rule
            // that calls proceed twice runs the rest of the chain twice.
            rules.get(index).apply(new RuleChainStep(rules, module, this.index + 1, extra, onFinished), module, extra);
        }
    }
}
