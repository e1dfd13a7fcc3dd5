/*
 * Lets a TabConfig travel through a Parcel by wrapping it, writing and reading its type, cate and
 * cateTitle strings in the same order. An IdentityCollection tracks instances already handled.
 * write emits only an id for an instance it has seen before, and read returns the earlier object
 * for a known id, so shared references come back shared.
 */
package com.cytatro.inews.home.category.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TabConfig$$Parcelable implements Parcelable, ParcelWrapper<TabConfig> {

    public static final Creator<TabConfig$$Parcelable> CREATOR = new Creator<TabConfig$$Parcelable>() {
        @Override
        public TabConfig$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a fresh IdentityCollection, so ids only have meaning
            // within one parcel.
            return new TabConfig$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TabConfig$$Parcelable[] newArray(int size) {
            return new TabConfig$$Parcelable[size];
        }
    };
    private TabConfig tabConfig;

    public TabConfig$$Parcelable(TabConfig data) {
        tabConfig = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(tabConfig, parcel, flags, new IdentityCollection());
    }

    public static void write(TabConfig data, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an object that has not been written yet in this parcel.
        int identity = identityCollection.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The id from put is written ahead of the fields, and read consumes it first.
            parcel.writeInt(identityCollection.put(data));
            // This field order must match the readString order in read.
            parcel.writeString(data.type);
            parcel.writeString(data.cate);
            parcel.writeString(data.cateTitle);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TabConfig getParcel() {
        return tabConfig;
    }

    public static TabConfig read(Parcel parcel, IdentityCollection identityCollection) {
        TabConfig result;
        int identity = parcel.readInt();
        // An id that is already present means the object was read earlier in this parcel, so no
        // fields follow it.
        if (identityCollection.containsKey(identity)) {
            // A reserved id has a slot but no finished object yet, which means a reference loops
            // back to an object still being built.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (TabConfig) identityCollection.get(identity);
        } else {
            // The new object is registered under a reserved key before its fields are read.
            int key = identityCollection.reserve();
            TabConfig data = new TabConfig();
            identityCollection.put(key, data);
            data.type = parcel.readString();
            data.cate = parcel.readString();
            data.cateTitle = parcel.readString();
            // The object is also stored under the id read from the parcel, so later occurrences of
            // that id resolve to this same object.
            identityCollection.put(identity, data);
            result = data;
        }
        return result;
    }
}
