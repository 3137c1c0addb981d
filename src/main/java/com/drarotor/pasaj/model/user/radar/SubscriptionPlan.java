package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

/**
 * Holds a subscription plan.
 */

public class SubscriptionPlan implements Parcelable
{
    @SerializedName("i")
    private int id;
    @SerializedName("t")
    private String title;
    @SerializedName("sp")
    private int salePrice;
    @SerializedName("op")
    private int originalPrice;

    /**
     * Gets the id of the plan.
     *
     * @return The id of the plan.
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the title of the plan.
     *
     * @return The title of the plan.
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Gets the price tagged to the plan after all discounts have been applied.
     *
     * @return The sale price of the plan.
     */
    public int getSalePrice()
    {
        return salePrice;
    }

    /**
     * Gets the original price applied to the plan.
     *
     * @return The original price of the plan.
     */
    public int getOriginalPrice()
    {
        return originalPrice;
    }

    /**
     * Gets the discount percent applied to the plan.
     *
     * @return 0 if there is no discount applied, otherwise the discount applied percents.
     */
    public int getDiscountPercent()
    {
        // Integer arithmetic truncates the sale ratio before it is subtracted. For example, sale
        // 7500 of original 10000 gives 100 - 75 = 25. Sale 6667 of original 10000 gives 100 - 66 =
        // 34. Equal prices give 0.
        return 100 - 100 * salePrice / originalPrice;
    }

    /**
     * Creates a copy of the {@link SubscriptionPlan} plan.
     *
     * @param plan The {@link SubscriptionPlan} to be copied.
     */
    public SubscriptionPlan(SubscriptionPlan plan)
    {
        // Fields are copied from the given plan into this instance, so the parcel path and
        // explicit copies share one code path.
        Clone.copyFields(plan, this);
    }

    /**
     * Creates an object from the contents of a Parcel.
     *
     * @param source the Parcel to copy the object from.
     */
    protected SubscriptionPlan(Parcel source)
    {
        // The parcel carries a single JSON string. It is parsed into a temporary plan, and its
        // fields are copied into this one by the copy constructor.
        this(new GsonBuilder().create().fromJson(source.readString(), SubscriptionPlan.class));
    }

    /**
     * Always returns 0.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the object into a Parcel.
     *
     * @param dest the Parcel to write this object to.
     * @param flags either 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writing must stay a single JSON string so that it matches the read in the Parcel
        // constructor.
        dest.writeString(new GsonBuilder().create().toJson(this, SubscriptionPlan.class));
    }

    /**
     * Standard creator used to convert between a Parcel and SubscriptionPlan object.
     */
    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>()
    {
        @Override
        public SubscriptionPlan[] newArray(int size)
        {
            return new SubscriptionPlan[size];
        }

        @Override
        public SubscriptionPlan createFromParcel(Parcel source)
        {
            return new SubscriptionPlan(source);
        }
    };

    /**
     * Determines whether this {@link SubscriptionPlan} is equal to another {@link SubscriptionPlan} we give to this method.
     *
     * @param obj Another object that we want to see whether it is equal to this {@link SubscriptionPlan} or not.
     *
     * @return True if both objects are equal to each other, false otherwise.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Plans are equal when their ids match, so a changed price or title does not make them
        // differ.
        return obj instanceof SubscriptionPlan ? id == ((SubscriptionPlan)obj).id : super.equals(obj);
    }
}
