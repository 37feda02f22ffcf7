/*
 * A mutable list of phone number entries that also implements java.io.Serializable.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import java.io.Serializable

class PhoneNumberListModel: ArrayList<PhoneNumberModel>(), Serializable
