package com.dallenia.safepath.family.device.admin.api

/** The device-admin permission of this device, as the factory hands it out. */
interface AdminPermissionManager
