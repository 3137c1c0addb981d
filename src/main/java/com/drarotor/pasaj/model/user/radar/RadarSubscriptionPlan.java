/*
 * A subscription plan with an id, a title, a description, an original price and a subscription
 * price. It derives the discount percent from the two prices, treats plans with the same id as
 * equal, and parcels itself as one Gson JSON string that is rebuilt through the copy constructor.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

public class RadarSubscriptionPlan implements Parcelable
{
    @SerializedName("i")
    private int id;
    @SerializedName("t")
    private String title;
    @SerializedName("h")
    private String description;
    @SerializedName("op")
    private int originalPrice;
    @SerializedName("sp")
    private int subscriptionPrice;

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public int getSubscriptionPrice()
    {
        return subscriptionPrice;
    }

    public int getOriginalPrice()
    {
        return originalPrice;
    }

    public int getDiscountPercent()
    {
        // Integer arithmetic truncates the ratio before subtracting: original 300 and subscription
        // 200 give 200*100/300 = 66, so 34. A subscription price above the original gives a
        // negative value, and an original price of 0 throws ArithmeticException.
        return 100 - subscriptionPrice*100/ originalPrice;
    }

    public RadarSubscriptionPlan(RadarSubscriptionPlan other)
    {
        // Public copy constructor; the parcel constructor also goes through it after Gson has
        // parsed a temporary instance.
        Clone.copyFields(other, this);
    }

    protected RadarSubscriptionPlan(Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), RadarSubscriptionPlan.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(new GsonBuilder().create().toJson(this, RadarSubscriptionPlan.class));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<RadarSubscriptionPlan> CREATOR = new Parcelable.Creator<RadarSubscriptionPlan>()
    {
        @Override
        public RadarSubscriptionPlan createFromParcel(Parcel in)
        {
            return new RadarSubscriptionPlan(in);
        }

        @Override
        public RadarSubscriptionPlan[] newArray(int size)
        {
            return new RadarSubscriptionPlan[size];
        }
    };

    @Override
    public boolean equals(Object obj)
    {
        // Plans are equal when their ids match, regardless of title or prices; any other type
        // falls back to Object identity.
        return obj instanceof RadarSubscriptionPlan ? id == ((RadarSubscriptionPlan)obj).id : super.equals(obj);
    }
}
