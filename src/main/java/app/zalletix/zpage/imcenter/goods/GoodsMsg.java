/*
 * Defines a product-card message type registered as "RC:GoodsMsg", counted and persisted. Its wire
 * form holds only goodsGson, wrapped under the "goods" key by encode and unwrapped by the byte[]
 * constructor. The separate product fields are not part of that wire form. A parcel carries four
 * of the string fields plus goodsGson, in a fixed order that the Parcel constructor reads back in
 * the same sequence. The int and boolean fields keep their values only within the instance they
 * were set on.
 */
package app.zalletix.zpage.imcenter.goods;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "RC:GoodsMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class GoodsMsg extends MessageContent {

    /**
     * Kept as a String, unlike the numeric ids below. It is written to and read from the parcel
     * but is not part of encode's output.
     */
    private String commodityId;
    private String commodityName;
    private String commodityUrl;
    /**
     * From count down to storeId, the int and boolean fields appear in neither encode nor
     * writeToParcel.
     */
    private int count;
    private String finalPrice;
    private boolean isAllowedAddCart;
    private boolean isAvailable;
    private boolean isJoinPromotion;
    private boolean isShowAddCartAnimation;
    private int limitBuyNum;
    private int membersCommission;
    private int parentId;
    private int shopCount;
    private int sourcePrice;
    private int stock;
    private int storeCommodityId;
    private int storeId;
    /**
     * JSON text for the product, which GoodsMsgProvider parses into IMGoodsEntity for display and
     * into a ListBean for the tap action.
     */
    private String goodsGson ;

    /**
     * 自定义IM消息
     *
     * @param data 消息数据
     */
    public GoodsMsg(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is always available on Java platforms, so this catch is not expected to run.
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        // Only the "goods" value is read, so a received message has its individual product fields
        // unset until a caller fills them.
        setGoodsGson(jsonObj.getString("goods"));
    }

    public GoodsMsg() {

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The nested JSON is stored as a string value, not as an object.
            jsonObj.put("goods", getGoodsGson());
            // Writes the goods JSON to logcat at error level under the tag GoodsMsg every time the
            // message is encoded.
            Log.e("GoodsMsg","goods-------------"+getGoodsGson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: id, name, url,
        // finalPrice, then goodsGson.
        ParcelUtils.writeToParcel(dest, commodityId);
        ParcelUtils.writeToParcel(dest, commodityName);
        ParcelUtils.writeToParcel(dest, commodityUrl);
        ParcelUtils.writeToParcel(dest, finalPrice);
        ParcelUtils.writeToParcel(dest, goodsGson);
    }

    public GoodsMsg(Parcel in) {
        // Reads the strings in the same order writeToParcel wrote them. A mismatch would assign
        // values to the wrong fields.
        setCommodityId(ParcelUtils.readFromParcel(in));
        setCommodityName(ParcelUtils.readFromParcel(in));
        setCommodityUrl(ParcelUtils.readFromParcel(in));
        setFinalPrice(ParcelUtils.readFromParcel(in));
        setGoodsGson(ParcelUtils.readFromParcel(in));
    }

    /**
     * The IM library uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<GoodsMsg> CREATOR = new Creator<GoodsMsg>() {

        @Override
        public GoodsMsg createFromParcel(Parcel source) {
            return new GoodsMsg(source);
        }

        @Override
        public GoodsMsg[] newArray(int size) {
            return new GoodsMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isAllowedAddCart() {
        return isAllowedAddCart;
    }

    public void setAllowedAddCart(boolean allowedAddCart) {
        isAllowedAddCart = allowedAddCart;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isJoinPromotion() {
        return isJoinPromotion;
    }

    public void setJoinPromotion(boolean joinPromotion) {
        isJoinPromotion = joinPromotion;
    }

    public boolean isShowAddCartAnimation() {
        return isShowAddCartAnimation;
    }

    public void setShowAddCartAnimation(boolean showAddCartAnimation) {
        isShowAddCartAnimation = showAddCartAnimation;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public int getMembersCommission() {
        return membersCommission;
    }

    public void setMembersCommission(int membersCommission) {
        this.membersCommission = membersCommission;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(int sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(int storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * This is the one value encode sends over the wire.
     */
    public String getGoodsGson() {
        return goodsGson;
    }

    public void setGoodsGson(String goodsGson) {
        this.goodsGson = goodsGson;
    }
}
