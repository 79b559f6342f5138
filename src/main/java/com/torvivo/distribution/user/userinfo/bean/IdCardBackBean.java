/*
 * Carries the back-side data returned by the identity card upload, and implements Parcelable so
 * that UpIDCardActivity can pass it to IdCardMessageActivity as the backBean Intent extra.
 */
package com.torvivo.distribution.user.userinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardBackBean implements Parcelable {

    private String image;
    private String end_date;
    private String jiguan;
    private String start_date;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getJiguan() {
        return jiguan;
    }

    public void setJiguan(String jiguan) {
        this.jiguan = jiguan;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is end_date, jiguan, start_date, image, which differs from the field
        // order. The Parcel constructor reads in this same order, and any new field must be added
        // at the same position in both, or every later value shifts.
        dest.writeString(this.end_date);
        dest.writeString(this.jiguan);
        dest.writeString(this.start_date);
        dest.writeString(this.image);
    }

    protected IdCardBackBean(Parcel in) {
        this.end_date = in.readString();
        this.jiguan = in.readString();
        this.start_date = in.readString();
        this.image = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the bean, and arrays of it, on the receiving side; without
     * it, reading the extra fails.
     */
    public static final Creator<IdCardBackBean> CREATOR = new Creator<IdCardBackBean>() {
        @Override
        public IdCardBackBean createFromParcel(Parcel source) {
            return new IdCardBackBean(source);
        }

        @Override
        public IdCardBackBean[] newArray(int size) {
            return new IdCardBackBean[size];
        }
    };
}
