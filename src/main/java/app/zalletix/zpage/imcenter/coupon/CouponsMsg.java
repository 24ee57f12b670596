/*
 * Defines a message content type registered with the IM library under the tag "RC:CouponMsg",
 * counted and persisted, carrying one coupon as opaque JSON text. encode wraps that text under the
 * "coupon" key of a JSON object and returns it as UTF-8 bytes. The byte[] constructor reverses
 * this by reading the same key, so the sender and the receiver must agree on it. Parceling writes
 * and reads only that one string.
 */
package app.zalletix.zpage.imcenter.coupon;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "RC:CouponMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class CouponsMsg extends MessageContent {

    /**
     * Nested JSON text for the coupon, parsed later by CouponMsgProvider into IMCouponEntity.
     */
    private String couponsGson ;

    /**
     * 自定义IM消息
     *
     * @param data 消息数据
     */
    public CouponsMsg(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        // Reads back the key that encode writes, keeping the coupon JSON as raw text.
        setCouponsGson(jsonObj.getString("coupon"));
    }

    public CouponsMsg() {

    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("coupon", getCouponsGson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Serialises the wrapper object and returns its UTF-8 bytes, which the byte[]
            // constructor decodes.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, couponsGson);
    }

    public CouponsMsg(Parcel in) {
        // Reads the single string that writeToParcel writes.
        setCouponsGson(ParcelUtils.readFromParcel(in));

    }

    public static final Parcelable.Creator<CouponsMsg> CREATOR = new Creator<CouponsMsg>() {

        @Override
        public CouponsMsg createFromParcel(Parcel source) {
            return new CouponsMsg(source);
        }

        @Override
        public CouponsMsg[] newArray(int size) {
            return new CouponsMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCouponsGson() {
        return couponsGson;
    }

    public void setCouponsGson(String couponsGson) {
        this.couponsGson = couponsGson;
    }

}
