/*
 * Carries brand, series, motorcycle_type, number_of_periods and url between components. It writes
 * them to a Parcel and reads them back through CREATOR.
 */
package com.calratec.hshc.sales.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

// Tmall QR code choice (brand, series, model, period count) and its URL; passed as a Parcelable.
public class CarQCode implements Parcelable {
    private String brand;
    private String series;
    private String motorcycle_type;
    private String number_of_periods;
    private String url;

    public CarQCode() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Changing, adding or
     * removing a field in one method without the same change in the other shifts every later
     * value.
     */
    protected CarQCode(Parcel in) {
        brand = in.readString();
        series = in.readString();
        motorcycle_type = in.readString();
        number_of_periods = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<CarQCode> CREATOR = new Creator<CarQCode>() {
        @Override
        public CarQCode createFromParcel(Parcel in) {
            return new CarQCode(in);
        }

        @Override
        public CarQCode[] newArray(int size) {
            return new CarQCode[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null.
        dest.writeString(brand);
        dest.writeString(series);
        dest.writeString(motorcycle_type);
        dest.writeString(number_of_periods);
        dest.writeString(url);
    }

    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getSeries() { return series; }
    public void setSeries(String series) { this.series = series; }
    public String getMotorcycle_type() { return motorcycle_type; }
    public void setMotorcycle_type(String motorcycle_type) { this.motorcycle_type = motorcycle_type; }
    public String getNumber_of_periods() { return number_of_periods; }
    public void setNumber_of_periods(String number_of_periods) { this.number_of_periods = number_of_periods; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
