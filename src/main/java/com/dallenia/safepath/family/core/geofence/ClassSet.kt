// Part of the ClassSetKt file facade that Java callers name; other parts of the facade may stand
// in other files of this package.
@file:JvmName("ClassSetKt")
@file:JvmMultifileClass

package com.dallenia.safepath.family.core.geofence

/** The action classes of a navigation handler. */
fun classSetOf(vararg classes: Class<*>): Set<Class<*>> = classes.toSet()

fun singletonSetOf(element: Class<*>): Set<Class<*>> = setOf(element)
