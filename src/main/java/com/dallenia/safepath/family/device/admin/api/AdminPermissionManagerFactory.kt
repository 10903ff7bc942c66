package com.dallenia.safepath.family.device.admin.api

/** Gives the device-admin permission manager. */
interface AdminPermissionManagerFactory {
    fun getAdminPermissionManager(): AdminPermissionManager
}
