/*
 * Carries the seven text fields read from the front of an identity card and moves them through a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, name
 * through image, because a Parcel holds no field names. CREATOR is what Android uses to rebuild
 * the object on the receiving side.
 */
package com.torvivo.distribution.user.userinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parsed front-side data for the ID card, passed between activities as a Parcelable extra.
 */
public class IdCardFontBean implements Parcelable {

    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String idcard;
    private String address;
    private String image;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A new field must go at the same position in the
        // constructor below, or every later field reads the wrong value.
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.nation);
        dest.writeString(this.birthday);
        dest.writeString(this.idcard);
        dest.writeString(this.address);
        dest.writeString(this.image);
    }

    /**
     * Reads the fields back in write order; a field written as null comes back as null.
     */
    protected IdCardFontBean(Parcel in) {
        this.name = in.readString();
        this.gender = in.readString();
        this.nation = in.readString();
        this.birthday = in.readString();
        this.idcard = in.readString();
        this.address = in.readString();
        this.image = in.readString();
    }

    /**
     * Android finds this field by name through reflection, so it must stay public, static and
     * named CREATOR; newArray serves unparcelling into typed arrays.
     */
    public static final Creator<IdCardFontBean> CREATOR = new Creator<IdCardFontBean>() {
        @Override
        public IdCardFontBean createFromParcel(Parcel source) {
            return new IdCardFontBean(source);
        }

        @Override
        public IdCardFontBean[] newArray(int size) {
            return new IdCardFontBean[size];
        }
    };
}
