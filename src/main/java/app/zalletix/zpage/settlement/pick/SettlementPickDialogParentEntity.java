/*
 * Models a first-level delivery option of the settlement pick dialog, optionally carrying a list
 * of SettlementPickDialogChildEntity second-level options, and makes the whole tree Parcelable.
 * The pick dialog sees it as a PickItemGroup: strategyContent() gives the option text and
 * strategyContent2() exposes the children as PickItem. children() turns a null childList into an
 * empty list for readers, but equals, hashCode and the Parcel format keep null and empty apart.
 * Writing and reading nest each child's own Parcel layout inside the parent's.
 */
package app.zalletix.zpage.settlement.pick;

import android.os.Parcel;
import android.os.Parcelable;

import app.zalletix.view.controls.pick.base.PickItem;
import app.zalletix.view.controls.pick.base.PickItemGroup;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 确认订单页 （配送、自提 配送方式一级）
 */
public final class SettlementPickDialogParentEntity implements Parcelable, PickItemGroup {

    /**
     * 此中内容：配送、自提
     */
    private final String content;
    /**
     * 配送、自提
     */
    private final String strategyContent;
    /**
     * 自提点有多个：自提二级（此中内容：“xxx自提点”，实际可以传任意数据）
     * 不为null时表示自提二级
     */
    private final List<SettlementPickDialogChildEntity> childList;

    public String getContent() {
        return this.content;
    }

    @Override
    public String strategyContent() {
        return this.strategyContent;
    }

    /** The second level as PickItemGroup hands it to the pick dialog: the same list as children(). */
    @Override
    @SuppressWarnings("unchecked")
    public List<PickItem> strategyContent2() {
        return (List<PickItem>) (List<?>) children();
    }

    public List<SettlementPickDialogChildEntity> children() {
        List<SettlementPickDialogChildEntity> childList = this.childList;

        // A null childList becomes Kotlin's empty list, which is read-only, so callers can iterate
        // without a null check but cannot add to it.
        return childList != null ? childList : CollectionsKt.emptyList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof SettlementPickDialogParentEntity)) {
                SettlementPickDialogParentEntity it = (SettlementPickDialogParentEntity) other;
                // childList is compared with List.equals, element by element through the child's
                // equals; a null list equals only another null list, not an empty one.
                return Intrinsics.areEqual(this.content, it.content) && Intrinsics.areEqual(this.strategyContent, it.strategyContent) && Intrinsics.areEqual(this.childList, it.childList);
            }
            return false;
        }
        return true;
    }

    public SettlementPickDialogParentEntity(String content, String strategyContent, List<SettlementPickDialogChildEntity> childList) {
        this.content = content;
        this.strategyContent = strategyContent;
        this.childList = childList;
    }


    @Override
    public int hashCode() {
        String content = this.content;
        int result = (content != null ? content.hashCode() : 0) * 31;
        String strategyContent = this.strategyContent;
        result = (result + (strategyContent != null ? strategyContent.hashCode() : 0)) * 31;
        List<SettlementPickDialogChildEntity> list = this.childList;
        // Same 31-multiplier scheme as the child: (hash(content) * 31 + hash(strategyContent)) *
        // 31 + hash of the list, with nulls as 0; List.hashCode folds in each child's hashCode, so
        // equal trees hash alike.
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SettlementPickDialogParentEntity(content=" + this.content + ", strategyContent=" + this.strategyContent + ", childList=" + this.childList + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.content);
        parcel.writeString(this.strategyContent);
        Collection list = this.childList;
        // A presence flag comes first so the reader can restore null: a null list writes only 0,
        // while a list writes 1, its size and then each child's fields, e.g. two children give
        // content, strategyContent, 1, 2, then child one's three values and child two's three
        // values.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                SettlementPickDialogChildEntity item = (SettlementPickDialogChildEntity) iterator.next();
                // Children are written without any class tag, so the reader must decode them with
                // SettlementPickDialogChildEntity.CREATOR in the same order.
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Creator CREATOR = new ParentEntityCreator();

    public static final class ParentEntityCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            String content = in.readString();
            String strategyContent = in.readString();
            ArrayList<SettlementPickDialogChildEntity> list = null;
            ArrayList arrayList;
            // Flag 0 leaves list null; a nonzero flag with length 0 yields an empty ArrayList, so
            // null and empty come back as different values.
            if (in.readInt() != 0) {
                int length = in.readInt();
                arrayList = new ArrayList(length);
                int i = 0;
                // Reads exactly length children; each createFromParcel call advances the parcel
                // past one child's three values.
                while (i != length) {
                    arrayList.add(SettlementPickDialogChildEntity.CREATOR.createFromParcel(in));
                    i++;
                }
                list = arrayList;
            }
            return new SettlementPickDialogParentEntity(content, strategyContent, list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new SettlementPickDialogParentEntity[size];
        }
    }
}
