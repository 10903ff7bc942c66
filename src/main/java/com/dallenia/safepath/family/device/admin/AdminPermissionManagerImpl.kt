package com.dallenia.safepath.family.device.admin

import com.dallenia.safepath.family.device.admin.api.AdminPermissionManager

/** The device-admin permission manager that AdminPermissionManagerFactoryImpl builds. */
class AdminPermissionManagerImpl : AdminPermissionManager
