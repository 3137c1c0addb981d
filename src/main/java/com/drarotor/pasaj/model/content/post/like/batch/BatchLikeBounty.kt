/*
 * Holds a batch-like bounty payload that Gson fills from short JSON keys. It has two optional
 * parts: the limits for a new order (Available) and an order already running (Current). After
 * deserialization, postProcess copies a running order into Available's editable selection, an
 * OrderingCount that also prices the order. Every type also moves through Android Parcels. Each
 * optional child is written as a 1/0 presence int followed by its fields, and the Creators must
 * read them back in exactly the same order.
 */
package com.drarotor.pasaj.model.content.post.like.batch

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import androidx.annotation.Keep
import kotlin.math.ceil
import kotlin.math.max

@Keep
data class BatchLikeBounty(
    @SerializedName("a") val available: Available? = null,
    @SerializedName("c") val current: Current? = null,
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * True only when available exists and its maximumOrderCount is above zero, so a missing "moc"
     * key (default 0) makes the bounty count as unavailable.
     */
    fun hasAvailable() = available?.maximumOrderCount?.let { it > 0 } ?: false
    fun hasCurrent() = current != null

    /**
     * Called through the PostProcessable hook; since current is a val, the !! after hasCurrent()
     * cannot throw.
     */
    override fun postProcess() {
        // Runs only when current is present, and does nothing when the payload carries current but
        // no available. The selection is rebuilt from current's posts, bounty and
        // booster flag so the editor opens on what is already running.
        if (hasCurrent()) available?.setOrderingCountFromCurrent(current!!)
    }

    @Keep
    class Creator : Parcelable.Creator<BatchLikeBounty> {
        /**
         * Mirrors writeToParcel: for available and then current, it reads a presence int and
         * builds the child only when that int is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) = BatchLikeBounty(
            if (parcel.readInt() != 0) Available.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Current.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int) = arrayOfNulls<BatchLikeBounty>(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }

    override fun describeContents() = 0

    /**
     * Order matters: available's flag and fields come before current's, because createFromParcel
     * reads them in that sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        available?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        current?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * The limits for a new order plus a lazily created, mutable selection. equals and hashCode
     * include _selectedCounts, so the first read of any selected* property, or any change to the
     * selection, changes this object's equality and hash.
     */
    @Keep
    data class Available(
        @SerializedName("bp") val basePosts: Int = 0, //                base posts
        @SerializedName("ip") val initialPosts: Int = 0, //              initial posts offered by default
        @SerializedName("mp") val maximumPosts: Int = 0, //              maximum posts allowed
        @SerializedName("mb") private val _minimumBounty: Int = 0, //    minimum allowed bounty
        @SerializedName("mbm") val minimumBountyMultiplier: Float = 0f, // minimum bounty multiplier
        @SerializedName("boc") val baseOrderCount: Int = 0, //           base order count
        @SerializedName("moc") val maximumOrderCount: Int = 0, //        maximum order count
        @SerializedName("bpf") val boosterPriceFactor: Float = 0f, //    booster price factor
        @SerializedName("blr") val boosterLikeReputation: Int = 0, //    booster like reputation
        @SerializedName("_selectedCounts") private var _selectedCounts: OrderingCount? = null, // final selected counts
    ) : Parcelable {
        /**
         * Takes the larger of the fixed floor and the multiplier times the post count rounded up,
         * e.g. mb=10, mbm=1.5, 9 posts → ceil(13.5)=14 → 14. It reads _selectedCounts directly
         * instead of selectedCounts: the default builder below calls minimumBounty, and going
         * through the getter would recurse forever.
         */
        val minimumBounty: Int
            get() {
                return max(_minimumBounty.toFloat(), ceil(minimumBountyMultiplier * (if (_selectedCounts == null) initialPosts else selectedPostsCount))).toInt()
            }
        /**
         * This and the next two properties read and write the shared OrderingCount in place,
         * creating the default selection on first access.
         */
        var selectedBounty: Int
            get() = selectedCounts.bounty
            set(value) {
                selectedCounts.bounty = value
            }
        var selectedPostsCount: Int
            get() = selectedCounts.posts
            set(value) {
                selectedCounts.posts = value
            }
        var selectedOrderCount: Int
            get() = selectedCounts.orderCount
            set(value) {
                selectedCounts.orderCount = value
            }
        /**
         * On first read it builds and caches a default: initialPosts, the minimum bounty for those
         * posts (worked out while _selectedCounts is still null), booster on, and the middle order
         * count rounded down by integer division, e.g. boc 3, moc 8 → 5.
         */
        var selectedCounts: OrderingCount
            get() = _selectedCounts ?: OrderingCount(
                initialPosts,
                minimumBounty,
                // select an order count in the middle of base and maximum order counts
                (baseOrderCount + maximumOrderCount) / 2,
                true,
                boosterPriceFactor,
            ).also { _selectedCounts = it }
            set(value) {
                _selectedCounts = value
            }

        @Keep
        class Creator : Parcelable.Creator<Available> {
            /**
             * Argument order must match writeToParcel field for field; the trailing presence int
             * decides whether a selection follows.
             */
            override fun createFromParcel(parcel: Parcel) = Available(
                parcel.readInt(),//                   basePosts
                parcel.readInt(),//                   initialPosts
                parcel.readInt(),//                   maximumPosts
                parcel.readInt(),//                   _minimumBounty
                parcel.readFloat(),//                 minimumBountyMultiplier
                parcel.readInt(),//                   baseOrderCount
                parcel.readInt(),//                   maximumOrderCount
                parcel.readFloat(),//                 boosterPriceFactor
                parcel.readInt(),//                   boosterLikeReputation
                if (parcel.readInt() != 0) OrderingCount.CREATOR.createFromParcel(parcel) else null,//  _selectedCounts
            )

            override fun newArray(size: Int) = arrayOfNulls<Available>(size)
        }

        companion object {
            @JvmField val CREATOR = Creator()
        }

        override fun describeContents() = 0

        /**
         * A selection that was never touched stays null through the parcel, so the receiving side
         * rebuilds the defaults lazily rather than getting a copy.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(basePosts)//                   basePosts
                writeInt(initialPosts)//                initialPosts
                writeInt(maximumPosts)//                maximumPosts
                writeInt(_minimumBounty)//              _minimumBounty
                writeFloat(minimumBountyMultiplier)//   minimumBountyMultiplier
                writeInt(baseOrderCount)//             baseOrderCount
                writeInt(maximumOrderCount)//           maximumOrderCount
                writeFloat(boosterPriceFactor)//        boosterPriceFactor
                writeInt(boosterLikeReputation)//       boosterLikeReputation

                _selectedCounts?.let {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: writeInt(0)
            }
        }

        /**
         * Posts, bounty and booster flag come from the running order. The order count is still the
         * base/maximum midpoint rather than current.orderCount, and the price factor comes from
         * Available because Current has none.
         */
        fun setOrderingCountFromCurrent(current: Current) {
            selectedCounts = OrderingCount(
                current.posts,
                current.bounty,
                (baseOrderCount + maximumOrderCount) / 2,
                current.isBoosterEnabled,
                boosterPriceFactor,
            )
        }

        /**
         * Compares every constructor field, including the raw _selectedCounts, so an instance
         * whose selection was never read differs from one with a default selection already
         * created.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Available) return false

            if (basePosts != other.basePosts) return false
            if (initialPosts != other.initialPosts) return false
            if (maximumPosts != other.maximumPosts) return false
            if (_minimumBounty != other._minimumBounty) return false
            if (minimumBountyMultiplier.compareTo(other.minimumBountyMultiplier) != 0) return false
            if (baseOrderCount != other.baseOrderCount) return false
            if (maximumOrderCount != other.maximumOrderCount) return false
            if (boosterPriceFactor.compareTo(other.boosterPriceFactor) != 0) return false
            if (boosterLikeReputation != other.boosterLikeReputation) return false
            if (_selectedCounts != other._selectedCounts) return false

            return true
        }

        /**
         * Combines the same fields as equals with the usual multiply-by-31 scheme; a null
         * selection contributes 0.
         */
        override fun hashCode(): Int {
            var result = basePosts
            result = 31 * result + initialPosts
            result = 31 * result + maximumPosts
            result = 31 * result + _minimumBounty
            result = 31 * result + minimumBountyMultiplier.hashCode()
            result = 31 * result + baseOrderCount
            result = 31 * result + maximumOrderCount
            result = 31 * result + boosterPriceFactor.hashCode()
            result = 31 * result + boosterLikeReputation
            result = 31 * result + (_selectedCounts?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the raw _selectedCounts, so it shows null before first access and never creates
         * the default itself.
         */
        override fun toString(): String {
            return "Available(" +
                "basePosts=$basePosts, " +
                "initialPosts=$initialPosts, " +
                "maximumPosts=$maximumPosts, " +
                "_minimumBounty=$_minimumBounty, " +
                "minimumBountyMultiplier=$minimumBountyMultiplier, " +
                "baseOrderCount=$baseOrderCount, " +
                "maximumOrderCount=$maximumOrderCount, " +
                "boosterPriceFactor=$boosterPriceFactor, " +
                "boosterLikeReputation=$boosterLikeReputation, " +
                "_selectedCounts=$_selectedCounts" +
                ")"
        }
    }

    /**
     * The order as the server reports it, including how many orders are already done. It is
     * read-only and is only used as a source for the editable selection.
     */
    @Keep
    data class Current(
        @SerializedName("p") val posts: Int = 0, //          posts count
        @SerializedName("b") val bounty: Int = 0, //         selected bounty
        @SerializedName("oc") val orderCount: Int = 0, //    order count
        @SerializedName("od") val ordersDone: Int = 0, //    orders done
        @SerializedName("be") val isBoosterEnabled: Boolean = false, // booster enabled
    ) : Parcelable {
        /**
         * Full cost of the running order, e.g. 10 orders × bounty 5 = 50.
         */
        val orderPrice
            get() = orderCount * bounty
        /**
         * Cost still outstanding, e.g. 10 orders with 4 done at bounty 5 → 6 × 5 = 30.
         */
        val orderRemainingPrice
            get() = (orderCount - ordersDone) * bounty

        @Keep
        class Creator : Parcelable.Creator<Current> {
            /**
             * The booster flag travels as an int, so any non-zero value reads back as true.
             */
            override fun createFromParcel(parcel: Parcel) = Current(
                parcel.readInt(),//                      posts
                parcel.readInt(),//                      bounty
                parcel.readInt(),//                      orderCount
                parcel.readInt(),//                      ordersDone
                parcel.readInt() != 0,//                 isBoosterEnabled
            )

            override fun newArray(size: Int) = arrayOfNulls<Current>(size)
        }

        companion object {
            @JvmField val CREATOR = Creator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(posts)//                       posts
                writeInt(bounty)//                      bounty
                writeInt(orderCount)//                  orderCount
                writeInt(ordersDone)//                  ordersDone
                writeInt(if (isBoosterEnabled) 1 else 0)// isBoosterEnabled
            }
        }

        /**
         * Compares all five fields, matching hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Current) return false

            if (posts != other.posts) return false
            if (bounty != other.bounty) return false
            if (orderCount != other.orderCount) return false
            if (ordersDone != other.ordersDone) return false
            if (isBoosterEnabled != other.isBoosterEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = posts
            result = 31 * result + bounty
            result = 31 * result + orderCount
            result = 31 * result + ordersDone
            result = 31 * result + isBoosterEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "Current(" +
                "posts=$posts, " +
                "bounty=$bounty, " +
                "orderCount=$orderCount, " +
                "ordersDone=$ordersDone, " +
                "isBoosterEnabled=$isBoosterEnabled" +
                ")"
        }
    }

    /**
     * The mutable selection edited through Available's selected* properties. Its booster price
     * factor is fixed at construction and hidden from callers.
     */
    @Keep
    data class OrderingCount(
        @SerializedName("_posts") var posts: Int = 0, //                       post count
        @SerializedName("_bounty") var bounty: Int = 0, //                     selected bounty
        @SerializedName("_orderCount") var orderCount: Int = 0, //             order count
        @SerializedName("_boosterEnabled") var isBoosterEnabled: Boolean = false, // booster enabled
        @SerializedName("_boosterPriceFactor") private val boosterPriceFactor: Float = 0F, // booster price factor
    ) : Parcelable {
        /**
         * Multiplies the booster-free price by the factor only when the booster is on, then rounds
         * up, e.g. orderCount 5 × bounty 14 = 70, factor 1.25 → 87.5 → 88; with the booster off it
         * stays 70.
         */
        val price
            get() = ceil(boosterFreePrice * if (isBoosterEnabled) boosterPriceFactor else 1F).toInt()
        /**
         * Plain Int product of order count and bounty.
         */
        val boosterFreePrice
            get() = orderCount * bounty

        @Keep
        class Creator : Parcelable.Creator<OrderingCount> {
            /**
             * Reads in the order writeToParcel writes: three ints, the booster flag as an int,
             * then the float factor.
             */
            override fun createFromParcel(parcel: Parcel) = OrderingCount(
                parcel.readInt(),//                      posts
                parcel.readInt(),//                      bounty
                parcel.readInt(),//                      orderCount
                parcel.readInt() != 0,//                 isBoosterEnabled
                parcel.readFloat(),//                    boosterPriceFactor
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderingCount>(size)
        }

        companion object {
            @JvmField val CREATOR = Creator()
        }

        override fun describeContents() = 0

        /**
         * The boolean goes out as 1 or 0 because the Creator reads it back as an int compared with
         * zero.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(posts)//                       posts
                writeInt(bounty)//                      bounty
                writeInt(orderCount)//                  orderCount
                writeInt(if (isBoosterEnabled) 1 else 0)// isBoosterEnabled
                writeFloat(boosterPriceFactor)//         boosterPriceFactor
            }
        }

        /**
         * Includes the private price factor, so two selections with equal visible counts but
         * different factors are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderingCount) return false

            if (posts != other.posts) return false
            if (bounty != other.bounty) return false
            if (orderCount != other.orderCount) return false
            if (isBoosterEnabled != other.isBoosterEnabled) return false
            if (boosterPriceFactor.compareTo(other.boosterPriceFactor) != 0) return false

            return true
        }

        /**
         * Uses the same five fields as equals; the boolean and float go in through their own
         * hashCode.
         */
        override fun hashCode(): Int {
            var result = posts
            result = 31 * result + bounty
            result = 31 * result + orderCount
            result = 31 * result + isBoosterEnabled.hashCode()
            result = 31 * result + boosterPriceFactor.hashCode()
            return result
        }

        /**
         * Shows the private price factor too, which no public property exposes.
         */
        override fun toString(): String {
            return "OrderingCount(" +
                "posts=$posts, " +
                "bounty=$bounty, " +
                "orderCount=$orderCount, " +
                "isBoosterEnabled=$isBoosterEnabled, " +
                "boosterPriceFactor=$boosterPriceFactor" +
                ")"
        }
    }
}
