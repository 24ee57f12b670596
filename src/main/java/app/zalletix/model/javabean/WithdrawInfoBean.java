/*
 * Describes which withdrawal channels are on, the fees and limits each applies, and the running
 * amounts of the account. Only getters are declared, so values arrive by means other than these
 * methods. The four account amounts pass through MoneyUtil.toNormalMoney on each read, while
 * channel limits, rates and fee messages come back exactly as stored.
 */
package app.zalletix.model.javabean;

import app.zalletix.zpage.commission.util.MoneyUtil;

public class WithdrawInfoBean {

    // 微信
    private int wechatEnable;
    /**
     * Returned as a raw int whose values are not defined here; compare wechatServiceRateFixed,
     * which carries documented 0 and 1 codes.
     */
    private int wechatServiceRateType;
    private int wechatServiceRateFixed;     // 0-浮动费率 1-固定费率
    private String wechatServiceRateStage;  // 固定费率配置 2%:[100,1000] 表示 小于100 2%    [大于100,小于等于1000] 2%
    private String wechatServiceFeeMessage;  // 提现服务费说明

    // 余额
    private int balanceEnable;  //余额是否开启提现0 关闭 1开启

    // 银行卡
    private int bankcardEnable;
    /**
     * Bank-card limits are strings, not numbers; callers must parse them, and an unset limit reads
     * as null.
     */
    private String bankcardMinAmount;
    private String bankcardMaxAmount;
    private String bankcardServiceFeeMessage;

    // 支付宝
    private int alipayEnable;
    private String alipayServiceRate;
    private String alipayBillingAmount;
    private String alipayServiceFeeMessage;

    private String waitSettleAmount; // 待结算金额
    private String applyAmount;  // 申请累计金额
    private String processingApplyAmount; // 处理中累计金额
    private String enableApplyAmount; // 可申请金额
    /**
     * Unlike the four amounts above it, the fee is returned raw by getServiceRate, without
     * MoneyUtil conversion.
     */
    private String serviceRate;  // 提现手续费


    public int getWechatEnable() {
        return wechatEnable;
    }

    public int getWechatServiceRateType() {
        return wechatServiceRateType;
    }

    public int getWechatServiceRateFixed() {
        return wechatServiceRateFixed;
    }

    public String getWechatServiceRateStage() {
        return wechatServiceRateStage;
    }

    public String getWechatServiceFeeMessage() {
        return wechatServiceFeeMessage;
    }

    public int getBalanceEnable() {
        return balanceEnable;
    }

    public int getBankcardEnable() {
        return bankcardEnable;
    }

    public int getAlipayEnable() {
        return alipayEnable;
    }

    public String getBankcardMinAmount() {
        return bankcardMinAmount;
    }

    public String getBankcardMaxAmount() {
        return bankcardMaxAmount;
    }

    /** the bank-card limits, as the bank-card withdrawal page reads them */
    public String getMinAmount() {
        return bankcardMinAmount;
    }

    public String getMaxAmount() {
        return bankcardMaxAmount;
    }

    public String getBankcardServiceFeeMessage() {
        return bankcardServiceFeeMessage;
    }

    public String getAlipayServiceFeeMessage() {
        return alipayServiceFeeMessage;
    }

    public String getAlipayBillingAmount() {
        return alipayBillingAmount;
    }

    public String getAlipayServiceRate() {
        return alipayServiceRate;
    }

    /**
     * Converts on each call rather than once, so reading never changes the stored raw text.
     */
    public String getWaitSettleAmount() {
        return MoneyUtil.toNormalMoney(waitSettleAmount);
    }

    public String getApplyAmount() {
        return MoneyUtil.toNormalMoney(applyAmount);
    }

    public String getProcessingApplyAmount() {
        return MoneyUtil.toNormalMoney(processingApplyAmount);
    }

    public String getEnableApplyAmount() {
        return MoneyUtil.toNormalMoney(enableApplyAmount);
    }

    public String getServiceRate() {
        return serviceRate;
    }
}
