/*
 * Describes one phone number with its label and type. It serializes through kotlinx.serialization
 * and also through a hand-written Parcelable implementation, whose write and read steps must keep
 * the same field order.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import am.ggtaxi.main.ggdriver.enums.PhoneNumberType

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberModel(
    val typeName: String,
    val phoneNumber: String,
    val numberType: PhoneNumberType,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum is stored as its name string, after the two plain strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(typeName)
        out.writeString(phoneNumber)
        out.writeString(numberType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumberModel> = Creator()
    }

    class Creator : Parcelable.Creator<PhoneNumberModel> {
        override fun createFromParcel(parcel: Parcel): PhoneNumberModel {
            // Reads the strings back in write order; a null string throws through !!, and an
            // unknown enum name makes valueOf throw IllegalArgumentException.
            return PhoneNumberModel(
                typeName = parcel.readString()!!,
                phoneNumber = parcel.readString()!!,
                numberType = PhoneNumberType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PhoneNumberModel?> {
            return arrayOfNulls(size)
        }
    }
}
