/*
 * Describes an order's refund state: the order fee, the refunded and refundable amounts as
 * strings, and a list of RefundOrderItem lines. Each RefundOrderItem can travel as a Parcelable or
 * through Java serialization, and it reports item type 0 to a multi-type adapter. A line may hold
 * another RefundOrderItem as its refundable gift, which is parceled recursively through
 * readParcelable and writeParcelable. The Parcel constructor and writeToParcel must read and write
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package app.zalletix.model.javabean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderRefundableBeanRequest implements Serializable {

    /**
     * All three amounts are strings, null until set; nothing here parses them or checks that the
     * refunded and refundable amounts add up to the fee.
     */
    private String orderFee;
    private String refundedAmount;
    private String refundableAmount;
    /**
     * Null until set; the getter returns this same list, so a caller that edits it changes this
     * object.
     */
    private List<RefundOrderItem> refundOrderItemList;

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getRefundedAmount() {
        return refundedAmount;
    }

    public void setRefundedAmount(String refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public String getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(String refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public List<RefundOrderItem> getRefundOrderItemList() {
        return refundOrderItemList;
    }

    public void setRefundOrderItemList(List<RefundOrderItem> refundOrderItemList) {
        this.refundOrderItemList = refundOrderItemList;
    }

    /**
     * Mixes order data with mutable selection state (isSelect, selectCount), and all of it is
     * written to the parcel, so the selection survives a Parcel round trip.
     */
    public static class RefundOrderItem implements MultiItemEntity, Parcelable, Serializable {

        private int orderDetailId;
        private int storeCommodityId;
        private String storeCommoditySkuId;
        private int commodityId;
        private String commodityNo;
        private String name;
        private String specDesc;
        private String picUrl;
        /**
         * Written to the parcel as a single byte, since Parcel here is given a byte rather than a
         * boolean.
         */
        private boolean isWeightPro;
        private int refundedCount;
        private int refundableCount;
        private String price;
        private String vipPrice;
        private int selectCount;
        private boolean isSelect;
        private int count;
        /**
         * This item's own refundable amount, separate from the outer order-level refundableAmount;
         * nothing here keeps the two in step.
         */
        private String refundableAmount;
        private String orderGiftId;
        /**
         * The field has this class's own type, so items can nest; null means no gift, and
         * writeParcelable writes a null marker that readParcelable turns back into null.
         */
        private RefundOrderItem refundableGift;


        public String getOrderGiftId() {
            return orderGiftId;
        }

        public void setOrderGiftId(String orderGiftId) {
            this.orderGiftId = orderGiftId;
        }

        public RefundOrderItem getRefundableGift() {
            return refundableGift;
        }

        public void setRefundableGift(RefundOrderItem refundableGift) {
            this.refundableGift = refundableGift;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Booleans come back from one
         * byte in which any nonzero value means true, so a written 1 gives true and a written 0
         * gives false.
         */
        protected RefundOrderItem(Parcel in) {
            orderDetailId = in.readInt();
            storeCommodityId = in.readInt();
            storeCommoditySkuId = in.readString();
            commodityId = in.readInt();
            commodityNo = in.readString();
            name = in.readString();
            specDesc = in.readString();
            picUrl = in.readString();
            isWeightPro = in.readByte() != 0;
            refundedCount = in.readInt();
            refundableCount = in.readInt();
            price = in.readString();
            vipPrice = in.readString();
            selectCount = in.readInt();
            isSelect = in.readByte() != 0;
            count = in.readInt();
            refundableAmount = in.readString();
            orderGiftId = in.readString();
            // Uses this class's loader to resolve the nested gift's class; reading the nested gift
            // runs this constructor again, so the recursion goes as deep as the chain of gifts.
            refundableGift = in.readParcelable(RefundOrderItem.class.getClassLoader());
        }

        /**
         * Required by Parcelable: Android calls createFromParcel to rebuild an item and newArray
         * to size typed arrays, so newArray(3) returns an array of three null slots.
         */
        public static final Creator<RefundOrderItem> CREATOR = new Creator<RefundOrderItem>() {
            @Override
            public RefundOrderItem createFromParcel(Parcel in) {
                return new RefundOrderItem(in);
            }

            @Override
            public RefundOrderItem[] newArray(int size) {
                return new RefundOrderItem[size];
            }
        };

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public void setStoreCommoditySkuId(String storeCommoditySkuId) {
            this.storeCommoditySkuId = storeCommoditySkuId;
        }

        public String getRefundableAmount() {
            return refundableAmount;
        }

        public void setRefundableAmount(String refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public int getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(int orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(int storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public boolean isWeightPro() {
            return isWeightPro;
        }

        public void setWeightPro(boolean weightPro) {
            isWeightPro = weightPro;
        }

        public int getRefundedCount() {
            return refundedCount;
        }

        public void setRefundedCount(int refundedCount) {
            this.refundedCount = refundedCount;
        }

        public int getRefundableCount() {
            return refundableCount;
        }

        public void setRefundableCount(int refundableCount) {
            this.refundableCount = refundableCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int getItemType() {
            // Always 0, so every refund line uses the same adapter view type.
            return 0;
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parceled contents hold no file descriptors.
            return 0;
        }

        /**
         * The flags argument i is passed on to the nested gift's writeParcelable, so both levels
         * are written with the same flags.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(orderDetailId);
            parcel.writeInt(storeCommodityId);
            parcel.writeString(storeCommoditySkuId);
            parcel.writeInt(commodityId);
            parcel.writeString(commodityNo);
            parcel.writeString(name);
            parcel.writeString(specDesc);
            parcel.writeString(picUrl);
            // True becomes byte 1 and false becomes byte 0, which matches the != 0 test used on
            // read.
            parcel.writeByte((byte) (isWeightPro ? 1 : 0));
            parcel.writeInt(refundedCount);
            parcel.writeInt(refundableCount);
            parcel.writeString(price);
            parcel.writeString(vipPrice);
            parcel.writeInt(selectCount);
            parcel.writeByte((byte) (isSelect ? 1 : 0));
            parcel.writeInt(count);
            parcel.writeString(refundableAmount);
            parcel.writeString(orderGiftId);
            // This is the last write and matches the last read; a new field must go in at the same
            // position in both methods, or every later value would be read into the wrong field.
            parcel.writeParcelable(refundableGift, i);
        }
    }
}
