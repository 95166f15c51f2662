/*
 * Wallpaper entry holding a resource path and an FType, made Parcelable; writeToParcel writes the
 * path and then the type name, and createFromParcel must read them back in that same order.
 */
package com.android.wallpaper.bean

import android.os.Parcel
import android.os.Parcelable

import com.android.wallpaper.utils.FType

class WallPaper(
    val resourcePath: String,
    var type: FType = FType.Image
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WallPaper> {
        override fun createFromParcel(parcel: Parcel): WallPaper {
            // FType.valueOf throws if the stored name is not an FType constant, so renaming a
            // constant breaks parcels written with the old name.
            return WallPaper(parcel.readString()!!, FType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<WallPaper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(resourcePath)
        out.writeString(type.name)
    }
}
