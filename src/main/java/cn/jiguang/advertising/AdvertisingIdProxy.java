package cn.jiguang.advertising;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger;
import cn.jiguang.util.StringUtils2;

public class AdvertisingIdProxy implements IInterface {

    private IBinder binder;
    private String descriptor = "";

    public AdvertisingIdProxy(IBinder remote) {
        this.binder = remote;
        descriptor = StringUtils2.resolve("");
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public String getAdvertisingId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result = "";
        try {
            data.writeInterfaceToken(descriptor);
            binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            Logger.d("AdvertisingInterface", "getId error: " + e.getMessage());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
