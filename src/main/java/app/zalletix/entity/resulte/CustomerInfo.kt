package app.zalletix.entity.resulte

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only address may be null; customerIdentities is null when unset, distinct from an empty list,
 * and pickup fields default to empty strings.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class CustomerInfo(
    val address: Address? = null,
    var customerIdentities: List<CustomerIdentities>? = null,
    var pickPeopleName: String = "",
    var pickPeoplePhone: String = "",
    var isCheckSeaMailAgreement: Boolean = false
) : Parcelable
