/*
 * Holds a carrier contacts service and a device service, and declares an exception type signalling
 * that an entity already exists.
 */
package com.dallenia.safepath.family.core.fragment.callandtext.contact.edit

import androidx.lifecycle.ViewModel
import com.dallenia.safepath.family.core.data.service.CarrierContactsService
import com.dallenia.safepath.family.core.data.service.DeviceService

class EditContactViewModel(
  private val carrierContactsService: CarrierContactsService,
  private val deviceService: DeviceService
): ViewModel() {
  class EntityAlreadyExistsException: Exception()
}
