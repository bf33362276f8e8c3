/*
 * A user address that can travel in an Intent or Bundle. writeToParcel flattens its ten fields in
 * declaration order, and CREATOR rebuilds an Item by reading them back in that same order.
 */
package com.velrivel.android.consumer.address.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One address of the user's address book, as user_addresses answers it.
 */
data class Item(
    val id: String? = null,
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postal_code: String? = null,
    val phone: String? = null,
    val is_primary: Boolean? = null,
    val created_at: String? = null,
    val updated_at: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(id, address_1, address_2, city, state, postal_code, phone).forEach { parcel.writeString(it) }
        // writeValue keeps null apart from false for is_primary, and the matching readValue in
        // createFromParcel casts the value back to Boolean?.
        parcel.writeValue(is_primary)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Item> {
            // Reads must follow the write order exactly, because moving a field on one side shifts
            // every later value into the wrong property.
            override fun createFromParcel(parcel: Parcel): Item = Item(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
