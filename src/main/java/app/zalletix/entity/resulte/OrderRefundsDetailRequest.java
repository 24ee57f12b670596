/*
 * Refund or return detail for one order: amounts and times as strings, status and type codes as
 * ints, express tracking entries, supplier contact and the returned commodities. The commodities
 * use Android's Parcel format rather than Java serialization, which lets each travel in an Intent
 * or Bundle, and they also serve as rows for a multi-type list adapter. Each returned commodity
 * may carry a giftDto of its own type, written and read recursively.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class OrderRefundsDetailRequest implements Serializable {
    private int backType;
    private String createTime;
    private int deliveryType;
    private String discountPrice;
    private List<ExpressInfosBean> expressInfos;
    private String finishRefundTime;
    private String groupOrderNo;
    private String integral;
    /**
     * Returned commodities in Parcelable form; null when the record lists none.
     */
    private List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodityList;
    private String orderBackId;
    private String orderBackNo;
    private String orderBackReason;
    private String orderBackUrl;
    private String orderNo;
    /**
     * refundFee and discountPrice are kept as text, so the caller parses them for arithmetic.
     */
    private String refundFee;
    private String rejectReason;
    private String remark;
    private int status;
    private SupplierInfoBean supplierInfo;

    public int getBackType() {
        return backType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public List<ExpressInfosBean> getExpressInfos() {
        return expressInfos;
    }

    public String getFinishRefundTime() {
        return finishRefundTime;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public String getIntegral() {
        return integral;
    }

    public List<OrderRefundsDetailRequest.OrderBackCommodity> getOrderBackCommodityList() {
        return orderBackCommodityList;
    }

    public String getOrderBackId() {
        return orderBackId;
    }

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public String getOrderBackReason() {
        return orderBackReason;
    }

    public String getOrderBackUrl() {
        return orderBackUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRefundFee() {
        return refundFee;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public SupplierInfoBean getSupplierInfo() {
        return supplierInfo;
    }

    /**
     * One tracking entry: company name, company number and tracking number.
     */
    public static class ExpressInfosBean implements Serializable {
        private String expressCompany;
        private String expressCompanyNo;
        private String expressNo;

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressCompanyNo() {
            return expressCompanyNo;
        }

        public String getExpressNo() {
            return expressNo;
        }
    }

    /**
     * Both a Parcelable and a MultiItemEntity; Creator below resolves to Parcelable.Creator,
     * inherited as a member type of the implemented interface.
     */
    public static class OrderBackCommodity implements MultiItemEntity, Parcelable {
        private String commodityId;
        private String commodityName;
        private String commodityUrl;
        private boolean gift;
        /**
         * Same type as the enclosing class, so a commodity can hold its gift and that gift could
         * hold another; writeToParcel and the Parcel constructor walk this chain recursively.
         */
        private OrderBackCommodity giftDto;
        private int itemType;
        private int num;
        private String price;
        private String specDesc;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public OrderBackCommodity getGiftDto() {
            return giftDto;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor.
         */
        public OrderBackCommodity() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no
         * names, so adding or moving a field on one side only shifts every later read. Example:
         * gift written as byte 1 reads back as 1 != 0, that is true; a 0 byte gives false.
         */
        protected OrderBackCommodity(Parcel in) {
            commodityId = in.readString();
            commodityName = in.readString();
            commodityUrl = in.readString();
            gift = in.readByte() != 0;
            // readParcelable returns null when writeParcelable was given null, so a commodity
            // without a gift comes back with giftDto still null; the class loader lets the nested
            // commodity be created.
            giftDto = in.readParcelable(OrderBackCommodity.class.getClassLoader());
            itemType = in.readInt();
            num = in.readInt();
            price = in.readString();
            specDesc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(commodityId);
            dest.writeString(commodityName);
            dest.writeString(commodityUrl);
            // gift goes out as one byte, 1 for true and 0 for false, matching the != 0 test on the
            // read side.
            dest.writeByte((byte) (gift ? 1 : 0));
            // Passes the same flags down, so the nested gift commodity is written under the same
            // rules.
            dest.writeParcelable(giftDto, flags);
            dest.writeInt(itemType);
            dest.writeInt(num);
            dest.writeString(price);
            dest.writeString(specDesc);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild instances from a Parcel;
         * without it unparcelling fails.
         */
        public static final Creator<OrderBackCommodity> CREATOR = new Creator<OrderBackCommodity>() {
            @Override
            public OrderBackCommodity createFromParcel(Parcel in) {
                return new OrderBackCommodity(in);
            }

            @Override
            public OrderBackCommodity[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new OrderBackCommodity[size];
            }
        };

        public static class GiftDtoBean implements Serializable {
            private boolean gift;

            public void setGift(boolean gift) {
                this.gift = gift;
            }
        }
    }

    /**
     * Supplier contact for the return: address, contact name and phone, all text.
     */
    public static class SupplierInfoBean implements Serializable {
        private String address;
        private String contactName;
        private String contactTel;

        public String getAddress() {
            return address;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactTel() {
            return contactTel;
        }
    }
}
