/*
 * Carries the refund state of one order: the order total, the amount already refunded and the
 * amount still refundable, all as strings, plus the line items that may be refunded. Each
 * RefundOrderItem combines product and count data with selection values (selectCount, isSelect,
 * count), and may nest one gift item of the same type. Items can be passed between Android
 * components as Parcelables, which are written and read field by field in one fixed order. They
 * can also be Java-serialized or shown in a multi-type adapter as item type 0.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderRefundableBeanRequest implements Serializable {

    /**
     * Money values are strings, so any arithmetic on them needs parsing first; an unset value
     * stays null.
     */
    private String orderFee;
    private String refundedAmount;
    private String refundableAmount;
    /**
     * The setter stores the list it is given and the getter returns that same list; it is null
     * until set, so check before iterating.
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
     * One refundable line of the order. Because it is Parcelable, MultiItemEntity and
     * Serializable, the same object can go into a Bundle, an adapter list or an object stream.
     */
    public static class RefundOrderItem implements Parcelable,MultiItemEntity,Serializable {

        private int orderDetailId;
        private int storeCommodityId;
        private String storeCommoditySkuId;
        private int commodityId;
        private String commodityNo;
        private String name;
        private String specDesc;

        private String picUrl;
        private boolean isWeightPro;
        /**
         * The setters accept any int, so a selectCount above refundableCount, or a negative count,
         * is stored unchanged.
         */
        private int refundedCount;
        private int refundableCount;
        private String price;
        private String vipPrice;

        /**
         * selectCount, isSelect and count are written to the parcel along with the product data,
         * so their values survive being passed to another component.
         */
        private int selectCount;
        private boolean isSelect;
        private int count;
        private String refundableAmount;

        private String orderGiftId;
        /**
         * A gift tied to this item, which is itself a RefundOrderItem and may be null; it is
         * parcelled recursively, one level at a time.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderDetailId);
            dest.writeInt(this.storeCommodityId);
            dest.writeString(this.storeCommoditySkuId);
            dest.writeInt(this.commodityId);
            dest.writeString(this.commodityNo);
            dest.writeString(this.name);
            dest.writeString(this.specDesc);
            dest.writeString(this.picUrl);
            // A boolean is written as one byte, 1 for true and 0 for false; the reader treats any
            // non-zero byte as true.
            dest.writeByte(this.isWeightPro ? (byte) 1 : (byte) 0);
            dest.writeInt(this.refundedCount);
            dest.writeInt(this.refundableCount);
            dest.writeString(this.price);
            dest.writeString(this.vipPrice);
            dest.writeInt(this.selectCount);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.count);
            dest.writeString(this.refundableAmount);
            dest.writeString(this.orderGiftId);
            // writeParcelable writes the gift's class name followed by its fields, or a null
            // marker when there is no gift, so a null gift comes back as null.
            dest.writeParcelable(this.refundableGift, flags);
        }

        /**
         * Rebuilds an item by reading values in the order writeToParcel wrote them; CREATOR calls
         * it.
         */
        protected RefundOrderItem(Parcel in) {
            this.orderDetailId = in.readInt();
            this.storeCommodityId = in.readInt();
            this.storeCommoditySkuId = in.readString();
            this.commodityId = in.readInt();
            this.commodityNo = in.readString();
            this.name = in.readString();
            this.specDesc = in.readString();
            this.picUrl = in.readString();
            this.isWeightPro = in.readByte() != 0;
            this.refundedCount = in.readInt();
            this.refundableCount = in.readInt();
            this.price = in.readString();
            this.vipPrice = in.readString();
            this.selectCount = in.readInt();
            this.isSelect = in.readByte() != 0;
            this.count = in.readInt();
            this.refundableAmount = in.readString();
            this.orderGiftId = in.readString();
            // Passing RefundOrderItem's class loader lets unparcelling find the nested item's
            // class and its CREATOR.
            this.refundableGift = in.readParcelable(RefundOrderItem.class.getClassLoader());
        }

        /**
         * Factory Android uses to rebuild items and arrays of items from a Parcel; it must be
         * public static final and named CREATOR to be found.
         */
        public static final Creator<RefundOrderItem> CREATOR = new Creator<RefundOrderItem>() {
            @Override
            public RefundOrderItem createFromParcel(Parcel source) {
                return new RefundOrderItem(source);
            }

            @Override
            public RefundOrderItem[] newArray(int size) {
                return new RefundOrderItem[size];
            }
        };

        /**
         * Always type 0, so an adapter keyed on item type treats every refund line alike.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
