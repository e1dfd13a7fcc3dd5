/*
 * Writes a WithdrawHistoryData into an Android Parcel and rebuilds it, using an IdentityCollection
 * so an instance met twice is written once and read back as the same object. CREATOR turns a
 * parcel back into a wrapper through read, and writeToParcel goes through write. read must consume
 * the fields in exactly the order write produces them.
 */
package com.cytatro.inews.task.withdraw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable implements Parcelable, ParcelWrapper<WithdrawHistoryResponse.WithdrawHistoryData> {

    /**
     * Android looks up this static field by name to unparcel the wrapper; each unparcel starts
     * with a fresh IdentityCollection.
     */
    public static final Creator<WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable> CREATOR = new Creator<WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable>() {
        @Override
        public WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable createFromParcel(Parcel parcel) {
            return new WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable[] newArray(int size) {
            return new WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable[size];
        }
    };
    private WithdrawHistoryResponse.WithdrawHistoryData withdrawHistoryData;

    public WithdrawHistoryResponse$WithdrawHistoryData$$Parcelable(WithdrawHistoryResponse.WithdrawHistoryData data) {
        withdrawHistoryData = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(withdrawHistoryData, parcel, flags, new IdentityCollection());
    }

    public static void write(WithdrawHistoryResponse.WithdrawHistoryData data, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result other than -1 means this object was already written in this pass, so only its
        // identity number goes out and the fields are not repeated.
        int identity = identityCollection.getKey(data);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new identity comes first, then nine strings and a long; changing this order or
            // adding a field requires the same change in read.
            parcel.writeInt(identityCollection.put(data));
            parcel.writeString(data.Uid);
            parcel.writeString(data.Aliname);
            parcel.writeString(data.money);
            parcel.writeString(data.FlowNo);
            parcel.writeString(data.ID);
            parcel.writeString(data.title);
            parcel.writeString(data.Aliaccount);
            parcel.writeString(data.DevID);
            parcel.writeString(data.status);
            parcel.writeLong(data.timestamp);
        }
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public WithdrawHistoryResponse.WithdrawHistoryData getParcel() {
        return withdrawHistoryData;
    }

    public static WithdrawHistoryResponse.WithdrawHistoryData read(Parcel parcel, IdentityCollection identityCollection) {
        WithdrawHistoryResponse.WithdrawHistoryData result;
        int identity = parcel.readInt();
        // A known identity that is still only reserved means the object is referenced while it is
        // being built, which cannot be resolved, so reading stops with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (WithdrawHistoryResponse.WithdrawHistoryData) identityCollection.get(identity);
        } else {
            // The instance is registered under a reserved key before its fields are read;
            // afterwards it is also stored under the identity from the parcel, so later references
            // to that identity return this same object.
            int key = identityCollection.reserve();
            WithdrawHistoryResponse.WithdrawHistoryData data = new WithdrawHistoryResponse.WithdrawHistoryData();
            identityCollection.put(key, data);
            data.Uid = parcel.readString();
            data.Aliname = parcel.readString();
            data.money = parcel.readString();
            data.FlowNo = parcel.readString();
            data.ID = parcel.readString();
            data.title = parcel.readString();
            data.Aliaccount = parcel.readString();
            data.DevID = parcel.readString();
            data.status = parcel.readString();
            data.timestamp = parcel.readLong();
            identityCollection.put(identity, data);
            result = data;
        }
        return result;
    }
}
