package com.drarotor.pasaj.model.common.subscription

import android.content.Context

/**
 * Common representation of a subscription plan
 */
interface SubscriptionPlan {
    /**
     * The subscription plan id
     */
    val id: Int
    /**
     * The title of the subscription plan. It can be null, in which case implementations may
     * obtain it through [obtainTitle].
     */
    val title: String?
    /**
     * The original price of the subscription plan
     */
    val originalPrice: Int
    /**
     * The price of the subscription plan on sale
     */
    val salePrice: Int

    /**
     * Obtains the subscription plan title. Does nothing by default.
     */
    fun obtainTitle(context: Context) {}

    /**
     * Calculates and returns the discount of the subscription plan as a percentage based on the
     * [originalPrice] and the [salePrice]
     */
    val discount: Int get() = 100 - salePrice * 100 / originalPrice
}
