/*
 * Carries the state of a picture being viewed: the selected index, its URL, and the image and main
 * views of the current page. Only the index and the URL are parcelled. The two View references are
 * left out, so a copy rebuilt from a Parcel has null views.
 */
package app.zalletix.entity.resulte;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PicEntity implements Parcelable {

    public PicEntity(){}

    /**
     * 当前选中的图片位置
     */
    private int selectIndex;
    /**
     * 当前页面的图片控件
     */
    private View imgView;
    /**
     * 当前页面的主控件
     */
    private View mainView;
    /**
     * 当前页面图片的地址
     */
    private String url;

    public View getMainView() {
        return mainView;
    }

    public void setMainView(View mainView) {
        this.mainView = mainView;
    }

    public View getImgView() {
        return imgView;
    }

    public void setImgView(View imgView) {
        this.imgView = imgView;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectIndex);
        dest.writeString(this.url);
    }

    protected PicEntity(Parcel in) {
        this.selectIndex = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<PicEntity> CREATOR = new Parcelable.Creator<PicEntity>() {
        @Override
        public PicEntity createFromParcel(Parcel source) {
            return new PicEntity(source);
        }

        @Override
        public PicEntity[] newArray(int size) {
            return new PicEntity[size];
        }
    };
}
