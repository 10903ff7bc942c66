/*
 * A do-nothing () -> Unit callback, shared through one companion instance.
 */
package com.att.securefamilyplus.activities.carousel.base.adapter

class UnitProvider : () -> Unit {
    override fun invoke() {}

    companion object {
        val Instance: UnitProvider = UnitProvider()
    }
}
