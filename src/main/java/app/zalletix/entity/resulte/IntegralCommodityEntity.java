/*
 * Holds one commodity record with its prices, integral value, stock and limits, all passed through
 * the accessors unchanged. soldNum, finalPrice, sourcePrice and integral are kept as strings, so
 * any arithmetic or comparison needs parsing first.
 */
package app.zalletix.entity.resulte;

/**
 * 兑换专区 商品
 */
public class IntegralCommodityEntity
{
	/**
	 * couponNo and limitConvertNum have getters only, so nothing in this class assigns them; they
	 * stay null and 0 unless written directly.
	 */
	private String couponNo;
	private String soldNum;
	private String storeCommodityId;
	private String commodityId;
	private String storeId;
	private String commodityNo;
	private String commodityName;
	private String commodityUrl;
	/**
	 * This one field is exposed through two accessor pairs, getIsAvailable/setIsAvailable and
	 * isAvailable/setAvailable. Both pairs read and write the same value.
	 */
	private boolean isAvailable;
	private String finalPrice;//字符串
	private String sourcePrice;
	private String integral;
	/**
	 * stock is an int while soldNum is a String, so combining the two needs soldNum parsed.
	 */
	private int stock;
	/**
	 * A free-form string that is null when not set; nothing here derives it from stock or
	 * isAvailable.
	 */
	private String buyError;
	private int limitConvertNum;

	public String getCouponNo() {
		return couponNo;
	}

	public int getLimitConvertNum() {
		return limitConvertNum;
	}

	public String getSoldNum() {
		return soldNum;
	}

	public void setSoldNum(String soldNum) {
		this.soldNum = soldNum;
	}

	public String getBuyError() {
		return buyError;
	}

	public void setBuyError(String buyError) {
		this.buyError = buyError;
	}

	public void setStoreCommodityId(String storeCommodityId){
		this.storeCommodityId = storeCommodityId;
	}
	public String getStoreCommodityId(){
		return this.storeCommodityId;
	}
    public void setStoreId(String storeId){
		this.storeId = storeId;
	}
	public String getStoreId(){
		return this.storeId;
	}
    public void setCommodityId(String commodityId){
		this.commodityId = commodityId;
	}
	public String getCommodityId(){
		return this.commodityId;
	}
    public void setCommodityNo(String commodityNo){
		this.commodityNo = commodityNo;
	}
	public String getCommodityNo(){
		return this.commodityNo;
	}
    public void setCommodityName(String commodityName){
		this.commodityName = commodityName;
	}
	public String getCommodityName(){
		return this.commodityName;
	}
    public void setCommodityUrl(String commodityUrl){
		this.commodityUrl = commodityUrl;
	}
	public String getCommodityUrl(){
		return this.commodityUrl;
	}
    public void setIsAvailable(boolean isAvailable){
		this.isAvailable = isAvailable;
	}
	public boolean getIsAvailable(){
		return this.isAvailable;
	}
    public void setSourcePrice(String sourcePrice){
		this.sourcePrice = sourcePrice;
	}
	public String getSourcePrice(){
		return this.sourcePrice;
	}
    public void setFinalPrice(String finalPrice){
		this.finalPrice = finalPrice;
	}
	public String getFinalPrice(){
		return this.finalPrice;
	}

	public boolean isAvailable() {
		return isAvailable;
	}

	public void setAvailable(boolean available) {
		isAvailable = available;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getStock() {
		return stock;
	}
}
