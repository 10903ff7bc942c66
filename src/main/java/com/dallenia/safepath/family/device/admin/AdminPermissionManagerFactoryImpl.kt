/*
 * Returns a new AdminPermissionManagerImpl on each getAdminPermissionManager call, so callers
 * never share one manager.
 */
package com.dallenia.safepath.family.device.admin

import com.dallenia.safepath.family.device.admin.api.AdminPermissionManager
import com.dallenia.safepath.family.device.admin.api.AdminPermissionManagerFactory

class AdminPermissionManagerFactoryImpl : AdminPermissionManagerFactory {
    override fun getAdminPermissionManager(): AdminPermissionManager = AdminPermissionManagerImpl()
}
