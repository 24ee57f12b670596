/*
 * Declares one pricing step and the chain that links these steps. Each rule works on a Module and
 * must call proceed on the chain it receives, or no later rule runs.
 */
package app.zalletix.zpage.settlement.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.entity.resulte.Module;

/**
 * 价格规则
 **/
public interface PriceRule {

    /**
     * 应用当前配置，若内部请求异步接口
     * 则必须要执行 proceed 方法才能执行到下一个配置，否则阻塞。
     * 建议内部不使用异步方式。
     **/
    void apply(@NonNull RuleChain chain, @NonNull Module module, @Nullable Object data);


    /**
     * 责任链
     */
    interface RuleChain {
        void proceed(@Nullable Object data);
    }
}
