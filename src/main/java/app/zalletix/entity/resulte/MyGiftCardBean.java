/*
 * Gift card record that Android can pass between components as a Parcelable. It holds the card
 * number and password, face amount, cover, several times, status code and text, a source code, the
 * order number, and sender and receiver nicknames. writeToParcel writes the fourteen fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, with CREATOR linking
 * the two for the framework. Getters are the only public access, so an instance built with the
 * no-arg constructor stays empty.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGiftCardBean implements Parcelable {
    private String cardBuyTime;
    private String cardCover;
    private String cardExpireTime;
    private String cardFaceAmount;
    private String cardNo;
    private String cardPassword;
    private String cardReceiveTime;
    private int cardSource;
    private int cardStatus;
    private String cardStatusText;
    private String endTimeStatus;
    private String orderNo;
    private String receiveCustomerNickName;
    private String sendCustomerNickName;

    public String getCardBuyTime() {
        return cardBuyTime;
    }

    public String getCardCover() {
        return cardCover;
    }

    public String getCardExpireTime() {
        return cardExpireTime;
    }

    public String getCardFaceAmount() {
        return cardFaceAmount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public String getCardReceiveTime() {
        return cardReceiveTime;
    }

    public int getCardSource() {
        return cardSource;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getCardStatusText() {
        return cardStatusText;
    }

    public String getEndTimeStatus() {
        return endTimeStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReceiveCustomerNickName() {
        return receiveCustomerNickName;
    }

    public String getSendCustomerNickName() {
        return sendCustomerNickName;
    }

    public MyGiftCardBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel stores no field names. Moving or
     * adding one read without the matching write shifts every later value: reading cardSource
     * before cardReceiveTime, for example, would treat a string's data as an int.
     */
    protected MyGiftCardBean(Parcel in) {
        cardBuyTime = in.readString();
        cardCover = in.readString();
        cardExpireTime = in.readString();
        cardFaceAmount = in.readString();
        cardNo = in.readString();
        cardPassword = in.readString();
        cardReceiveTime = in.readString();
        cardSource = in.readInt();
        cardStatus = in.readInt();
        cardStatusText = in.readString();
        endTimeStatus = in.readString();
        orderNo = in.readString();
        receiveCustomerNickName = in.readString();
        sendCustomerNickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardBuyTime);
        dest.writeString(cardCover);
        dest.writeString(cardExpireTime);
        dest.writeString(cardFaceAmount);
        dest.writeString(cardNo);
        dest.writeString(cardPassword);
        dest.writeString(cardReceiveTime);
        // The two int fields sit between strings. A new field must go at the same position in both
        // this method and the Parcel constructor.
        dest.writeInt(cardSource);
        dest.writeInt(cardStatus);
        dest.writeString(cardStatusText);
        dest.writeString(endTimeStatus);
        dest.writeString(orderNo);
        dest.writeString(receiveCustomerNickName);
        dest.writeString(sendCustomerNickName);
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the framework the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<MyGiftCardBean> CREATOR = new Creator<MyGiftCardBean>() {
        @Override
        public MyGiftCardBean createFromParcel(Parcel in) {
            return new MyGiftCardBean(in);
        }

        @Override
        public MyGiftCardBean[] newArray(int size) {
            return new MyGiftCardBean[size];
        }
    };
}
