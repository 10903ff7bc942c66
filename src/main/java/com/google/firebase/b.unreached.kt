// Members of com.google.firebase.b's companion moved here unchanged from b.kt: the decompiled
// composables and the library copies (kotlin-stdlib, kotlin-reflect, gRPC, OkHttp, Dagger, RxJava, Coil,
// Material switch colours), which nothing in the program reaches and which need more than small mends.
// Left out of the build (sources-excluded.txt); README says why.
package com.google.firebase

import android.view.View
import androidx.compose.foundation.j3
import androidx.compose.foundation.layout.f2
import androidx.compose.foundation.text.s2
import androidx.compose.runtime.a5
import androidx.compose.runtime.c4
import androidx.compose.runtime.d5
import androidx.compose.runtime.l4
import androidx.compose.runtime.o2
import androidx.compose.runtime.w0
import androidx.compose.runtime.x0
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.layout.v
import androidx.compose.ui.platform.b2
import androidx.work.impl.j0
import com.google.firebase.crashlytics.internal.model.k1
import com.dallenia.safepath.family.core.DrawableIds
import com.dallenia.safepath.family.core.StringIds
import com.dallenia.safepath.family.core.activity.invite.setupdevice.SetupDeviceUiState
import com.dallenia.safepath.family.core.activity.invite.setupdevice.view.SetupDeviceContent
import com.dallenia.safepath.family.core.activity.invite.setupdevice.view.SetupDeviceHeader
import com.dallenia.safepath.family.core.activity.invite.setupdevice.view.SetupDeviceRestart
import com.dallenia.safepath.family.core.activity.main.ui.ParentalControlsTooltipRestart
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.ScrollToTopEffect
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitItemRestart
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsContent
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsRestart
import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.ui.TimeLimitsData
import com.dallenia.safepath.family.core.activity.screentime.composables.ScreenTimeDisabledRestart
import com.dallenia.safepath.family.core.debug.billing.BillingDebugSupport
import com.dallenia.safepath.family.core.fragment.ring.RingSupport
import com.dallenia.safepath.family.core.geofence.GeofenceSupport
import com.dallenia.safepath.family.core.geofence.GeofenceUi
import com.dallenia.safepath.family.core.navigation.FeatureNavigator
import com.dallenia.safepath.family.core.navigation.NavigatorRegistry
import com.dallenia.safepath.family.core.navigation.settings.SettingsEntryNavigator
import com.dallenia.safepath.family.core.navigation.settings.SettingsMenuNavigator
import com.dallenia.safepath.family.core.navigation.settings.SettingsPageNavigator
import com.dallenia.safepath.family.core.navigation.settings.SettingsRootNavigator
import com.dallenia.safepath.family.core.navigation.timelimits.TimeLimitsNavigator
import com.dallenia.safepath.family.designsystem.common.theme.DsTheme
import com.dallenia.safepath.family.designsystem.common.utils.models.ResourceText
import com.dallenia.safepath.family.designsystem.common.utils.models.UiText
import com.dallenia.safepath.family.designsystem.component.content.ContentSize
import com.dallenia.safepath.family.designsystem.component.content.DsContent
import com.dallenia.safepath.family.designsystem.component.dialog.internal.CenterIndexCalculation
import com.dallenia.safepath.family.designsystem.component.dialog.internal.FadeEdgesDrawer
import com.dallenia.safepath.family.designsystem.component.dialog.internal.PickerItems
import com.dallenia.safepath.family.designsystem.component.dialog.internal.PickerScrollEffect
import com.dallenia.safepath.family.designsystem.component.dialog.internal.PickerSemantics
import com.dallenia.safepath.family.designsystem.component.dialog.internal.WheelPickerRestart
import com.dallenia.safepath.family.designsystem.component.listitem.DsListItem
import com.dallenia.safepath.family.designsystem.component.listitem.ListItemStyle
import com.dallenia.safepath.family.designsystem.component.menu.ActionMenuRestart
import com.dallenia.safepath.family.designsystem.component.menu.MenuActionsContent
import com.dallenia.safepath.family.designsystem.component.tooltip.DsTooltip
import com.dallenia.safepath.family.designsystem.component.tooltip.DsTooltipState
import com.dallenia.safepath.family.designsystem.component.tooltip.TooltipType
import io.grpc.u1
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import kotlin.collections.y
import kotlin.reflect.jvm.internal.impl.builtins.k
import kotlin.reflect.jvm.internal.impl.builtins.r
import kotlin.reflect.jvm.internal.impl.descriptors.a2
import kotlin.reflect.jvm.internal.impl.descriptors.h1
import kotlin.reflect.jvm.internal.impl.descriptors.i1
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.d
import kotlin.reflect.jvm.internal.impl.descriptors.s
import kotlin.reflect.jvm.internal.impl.load.java.g0
import kotlin.reflect.jvm.internal.impl.load.kotlin.d0
import kotlin.reflect.jvm.internal.impl.load.kotlin.f0
import kotlin.reflect.jvm.internal.impl.load.kotlin.p0
import kotlin.reflect.jvm.internal.impl.load.kotlin.u
import kotlin.reflect.jvm.internal.impl.load.kotlin.z
import kotlin.reflect.jvm.internal.impl.types.c2
import kotlin.reflect.jvm.internal.impl.types.e0
import kotlin.reflect.jvm.internal.impl.types.n1
import kotlin.reflect.jvm.internal.impl.types.z0
import kotlin.reflect.jvm.internal.impl.types.z1
import okhttp3.k0

object bUnreached {

        /**
         * Passes 0, size - 1 and a step of 1 to kotlin.ranges.g. For an empty collection the
         * second value is -1. For three elements the values are 0, 2 and 1.
         */
        @JvmStatic
        fun indicesOf(collection: Collection<*>): kotlin.ranges.g = kotlin.ranges.g(0, collection.size - 1, 1)

        /**
         * Gives size - 1 with no bounds check, so an empty list yields -1 and a four-element list
         * yields 3. Callers must test for -1 before indexing.
         */
        @JvmStatic
        val <T> List<T>.lastIndex: Int
            get() = this.size - 1

        /**
         * The list from Collections.singletonList cannot change size, so add or remove on the
         * result throws UnsupportedOperationException. A null element is accepted and stored.
         */
        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            return Collections.singletonList(element)
        }

        /**
         * Returns a list containing only the given [elements] if it is not empty,
         * otherwise returns the empty read-only list.
         */
        @JvmStatic
        fun <T> listOfNonEmpty(vararg elements: T): List<T> {
            // Only the vararg array's size is tested, so an array that holds only nulls still
            // takes the first branch and keeps those nulls.
            return if (elements.isNotEmpty()) kotlin.collections.t.P1(elements) else kotlin.collections.a0.a
        }

        /**
         * Returns a new read-only list containing the given [element] if it is not null,
         * otherwise returns the empty read-only list.
         */
        @JvmStatic
        fun <T> listOfNullable(element: T?): List<T> {
            // The non-null branch goes through singletonListOf, so the one-element result cannot
            // be resized either.
            return if (element != null) singletonListOf(element) else kotlin.collections.a0.a
        }

        /**
         * Instantiates each listed class reflectively when android.app.Application is visible
         * through classLoader, and falls back to ServiceLoader when it is not. Then it filters the
         * providers with order.c and sorts them. Instantiation errors other than a wrong subtype
         * escape as ServiceConfigurationError.
         */
        @JvmStatic
        fun <T> loadProviders(cls: Class<T>, list: List<Class<out T>>, classLoader: ClassLoader, order: u1): List<T> {
            // Holds the reflectively built list on the Android path, and on the fallback path
            // holds a ServiceLoader that creates providers lazily while it is iterated.
            var ds2: Iterable<T>
            try {
                // Passing false means the class is only looked up, not initialised. A
                // ClassNotFoundException is an Exception, so it sends control to the ServiceLoader
                // fallback in the outer catch.
                Class.forName("android.app.Application", false /* initialize */, classLoader);
                val ds: MutableList<T> = ArrayList()
                ds2 = ds;
                for (el in list) {
                    try {
                        // asSubclass throws ClassCastException when el does not extend cls. That
                        // element is skipped silently and the loop goes on with the next one.
                        val intf = el.asSubclass(cls) // cast is done via reflections - hence we need to catch CCE exception
                        // A class without a public no-argument constructor makes getConstructor
                        // throw NoSuchMethodException. The Throwable catch turns it into
                        // ServiceConfigurationError.
                        val construct = intf.getConstructor()
                        val item = construct.newInstance()
                        if (item != null) {
                            ds.add(item);
                        }
                    } catch (e: ClassCastException) { // do nothing, proceed with next element
                    } catch (e: Throwable) {
                        // ServiceConfigurationError extends Error, not Exception, so the outer
                        // catch (Exception) does not take it. It leaves loadProviders rather than
                        // triggering the ServiceLoader fallback.
                        throw ServiceConfigurationError(java.lang.String.format("Provider %s could not be instantiated %s", el.name, e), e);
                    }
                }
            } catch (e: Exception) {
                // Asks the given class loader first. Only when it finds no provider at all does
                // ServiceLoader.load(cls) use the thread's context class loader.
                val loader = ServiceLoader.load(cls, classLoader);
                // fall back to the default class loader when nothing was found
                ds2 = if (loader.iterator().hasNext()) loader else ServiceLoader.load(cls)
            }
            val lb = ArrayList<T>();
            // On the fallback path this loop is where providers are actually created. A provider
            // that fails to load throws ServiceConfigurationError from here, after the try block
            // has ended.
            for (t in ds2) if (order.c(t)) lb.add(t)
            // Collections.reverseOrder inverts the comparator built from order, so the providers
            // that comparator ranks highest come first. Equal ones keep the order they were found
            // in, because the sort is stable.
            Collections.sort(lb, Collections.reverseOrder(androidx.constraintlayout.core.g(order, 8)));
            // The caller gets a read-only view. Any add or set on it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableList(lb);
        }

        /**
         * Walks only the annotations declared directly on klass, because inherited ones are not in
         * declaredAnnotations, and hands each one to visitAnnotation.
         */
        @JvmStatic
        fun readAnnotations(klass: Class<*>, visitor: f0) {
            for (annotation in klass.declaredAnnotations) {
                visitAnnotation(visitor, annotation)
            }

            // Runs exactly once, after the last annotation, and also when klass carries none.
            visitor.a()
        }

        // Maps a Kotlin type to its JVM representation, reporting every mapped class type to writeGenericType.
        @JvmStatic
        fun mapKotlinTypeToJvm(
            kotlinType: kotlin.reflect.jvm.internal.impl.types.f0,
            mode: p0,
            writeGenericType: Function3<Any?, Any?, Any?, Any?>
        ): Any {
            // This value is passed on only to computeInternalName, when a class type is named
            // further down.
            val configuration = u.d
            // When kotlin.reflect.f0.r0 accepts the type, it is rebuilt and mapped again instead
            // of mapped directly. The rebuilt type keeps the builtIns, annotations, receiver and
            // context receivers, takes the value-argument types plus one extra parameter made from
            // returnType, and keeps kotlinType.z0() through F0_2.
            if (kotlin.reflect.f0.r0(kotlinType)) {
                kotlin.reflect.f0.r0(kotlinType)
                val builtIns = kotlin.reflect.f0.T(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = kotlin.reflect.f0.g0(kotlinType)
                val contextReceiverTypes = kotlin.reflect.f0.V(kotlinType)
                val valueArguments = kotlin.reflect.f0.j0(kotlinType) as Iterable<*>
                // The list is sized by kotlin.math.b.m0 over the value arguments, and each entry
                // is the type carried by one n1 projection.
                val parameterTypes = ArrayList<Any?>(kotlin.math.b.m0(valueArguments))
                for (projection in valueArguments) {
                    parameterTypes.add((projection as n1).type)
                }
                val attributes = z0.c
                val continuationConstructor = kotlin.reflect.jvm.internal.impl.builtins.t.a.f()
                kotlin.reflect.f0.o0(kotlinType)
                val returnType = (y.S0(kotlinType.w0()) as n1).type
                // parameterTypes is put ahead of the single extra type built from the continuation
                // constructor, so that extra type ends up last among the parameters.
                val parametersWithContinuation = y.Z0(
                    parameterTypes,
                    kotlin.reflect.jvm.internal.impl.types.g.m(
                        attributes,
                        continuationConstructor,
                        singletonListOf(kotlin.reflect.f0.s(returnType)),
                        false
                    )
                )
                val nullableAnyType = kotlin.reflect.f0.T(kotlinType).o()
                return mapKotlinTypeToJvm(
                    kotlin.reflect.f0.H(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceiverTypes,
                        parametersWithContinuation,
                        nullableAnyType,
                        false
                    ).F0_2(kotlinType.z0()), mode, writeGenericType
                )
            }

            // Primitive type in Kotlin is an object type on JVM, e.g. Boolean in Kotlin -> Ljava/lang/Boolean; on JVM.
            val constructor = kotlin.reflect.jvm.internal.impl.types.checker.t.a.o(kotlinType)
            // Stays null unless one of the three checks below, primitive, array element or listed
            // class, produces a value. Only a non-null value takes the early return further down.
            var builtInType: Any? = null
            if (com.bumptech.glide.c.r0(constructor)) {
                val primitiveType = com.bumptech.glide.c.Y(constructor)
                if (primitiveType != null) {
                    // The when has no else branch, so each of the eight primitive kinds of
                    // builtins.o must appear. Each kind picks its own z constant.
                    val jvmPrimitive = when (primitiveType) {
                        kotlin.reflect.jvm.internal.impl.builtins.o.BOOLEAN -> z.a
                        kotlin.reflect.jvm.internal.impl.builtins.o.CHAR -> z.b
                        kotlin.reflect.jvm.internal.impl.builtins.o.BYTE -> z.c_2
                        kotlin.reflect.jvm.internal.impl.builtins.o.SHORT -> z.d
                        kotlin.reflect.jvm.internal.impl.builtins.o.INT -> z.e
                        kotlin.reflect.jvm.internal.impl.builtins.o.FLOAT -> z.f
                        kotlin.reflect.jvm.internal.impl.builtins.o.LONG -> z.g
                        kotlin.reflect.jvm.internal.impl.builtins.o.DOUBLE -> z.h
                    }
                    // Either check, c.B0 or c.h0 with g0.p, is enough to pass true to j0.v
                    // together with the primitive.
                    val hasEnhancedNullability =
                        com.bumptech.glide.c.B0(kotlinType) || com.bumptech.glide.c.h0(kotlinType, g0.p)
                    builtInType = j0.v(jvmPrimitive, hasEnhancedNullability)
                } else {
                    val arrayElementType = com.bumptech.glide.c.X(constructor)
                    if (arrayElementType != null) {
                        // An array element type is turned into a descriptor string with a leading
                        // "[" and given to u.a, so it never reaches the class handling below.
                        builtInType = u.a("[" + kotlin.reflect.jvm.internal.impl.resolve.jvm.c.get(arrayElementType).desc)
                    } else if (com.bumptech.glide.c.J0(constructor)) {
                        val fqName = com.bumptech.glide.c.O(constructor)
                        val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.f(fqName)
                        if (classId != null) {
                            // mutable collection types keep their own mapping unless the mode says otherwise
                            val isMutableMapping = !mode.g &&
                                (kotlin.reflect.jvm.internal.impl.builtins.jvm.d.n as Iterable<*>).any {
                                    (it as kotlin.reflect.jvm.internal.impl.builtins.jvm.c).a == classId
                                }
                            if (!isMutableMapping) {
                                val internalName = kotlin.reflect.jvm.internal.impl.resolve.jvm.b.b(classId).e()
                                builtInType = u.b(internalName)
                            }
                        }
                    }
                }
            }
            // Every built-in match leaves here, after writeGenericType has received the Kotlin
            // type, the mapped value and mode. The code below runs only when no primitive, array
            // element or listed class matched.
            if (builtInType != null) {
                val mapped = j0.v(builtInType, mode.a)
                writeGenericType.invoke(kotlinType, mapped, mode)
                return mapped
            }

            val typeConstructor = kotlinType.y0()
            // An e0 constructor must carry an alternative type. Without one the AssertionError
            // lists its member types. With one, the alternative goes through kotlin.reflect.f0.Q0
            // and is mapped in the same mode.
            if (typeConstructor is e0) {
                val alternative = typeConstructor.a
                if (alternative == null) {
                    val types = typeConstructor.b_2
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            y.Q0(types, null, null, null, null, 63)
                    )
                }
                return mapKotlinTypeToJvm(kotlin.reflect.f0.Q0(alternative), mode, writeGenericType)
            }

            // A type constructor with no descriptor cannot be named, so it fails with
            // UnsupportedOperationException naming the type.
            val descriptor = typeConstructor.a()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            // A descriptor that types.error.m.f flags maps to the fixed name
            // error/NonExistentClass and returns without calling writeGenericType.
            if (kotlin.reflect.jvm.internal.impl.types.error.m.f(descriptor)) {
                val errorType = u.b("error/NonExistentClass")
                descriptor as kotlin.reflect.jvm.internal.impl.descriptors.g
                return errorType
            }

            val isClass = descriptor is kotlin.reflect.jvm.internal.impl.descriptors.g
            val isForAnnotationParameter = mode.c
            // Only a class whose type k.y accepts enters the array path, and it must have exactly
            // one type argument. The result is "[" followed by the element's descriptor.
            if (isClass && k.y(kotlinType)) {
                if (kotlinType.w0().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.w0()[0] as n1
                val memberType = memberProjection.type
                val arrayElementType: Any
                // An in-projected element, as in Array<in X>, is not mapped at all and becomes
                // java/lang/Object. In that case writeGenericType is not called for the element.
                if (memberProjection.a() == c2.IN_VARIANCE) {
                    arrayElementType = u.b("java/lang/Object")
                } else {
                    val variance = memberProjection.a()
                    val memberMode: p0
                    // Outside annotation parameters the element's mode depends on its variance:
                    // mode.i for invariant and mode.f for the rest, each falling back to mode when
                    // null. For annotation parameters mode passes through unchanged.
                    if (!isForAnnotationParameter) {
                        memberMode = when (variance) {
                            c2.IN_VARIANCE -> mode.h ?: mode
                            c2.INVARIANT -> mode.i ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        memberMode = mode
                    }
                    arrayElementType = mapKotlinTypeToJvm(memberType, memberMode, writeGenericType)
                }
                return u.a("[" + u.d(arrayElementType as z))
            }

            if (isClass) {
                // When k.b accepts the descriptor and mode.b is false, the type is replaced by the
                // type that GeofenceSupport.inlineClassExpandedType returns. The new p0 copies
                // mode's fields but passes true where mode.b sits and false in the tenth place. A
                // null expansion falls through and the class is mapped as itself.
                if (kotlin.reflect.jvm.internal.impl.resolve.k.b(descriptor) && !mode.b) {
                    val expandedType = GeofenceSupport.inlineClassExpandedType(kotlinType, HashSet<Any?>())
                        as kotlin.reflect.jvm.internal.impl.types.f0?
                    if (expandedType != null) {
                        return mapKotlinTypeToJvm(
                            expandedType,
                            p0(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, false, 512),
                            writeGenericType
                        )
                    }
                }
                // In annotation-parameter mode, a class that k.b matches against r.P maps to
                // java/lang/Class, and that result is reported to writeGenericType.
                if (isForAnnotationParameter) {
                    val classDescriptor = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.g
                    if (k.b(classDescriptor, r.P)) {
                        val classType = u.b("java/lang/Class")
                        writeGenericType.invoke(kotlinType, classType, mode)
                        return classType
                    }
                }
                var classDescriptor = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.g
                classDescriptor.a()
                // An enum entry is replaced by its container from i_3() before naming. Every entry
                // therefore maps to the same name as its enum class.
                if (classDescriptor.l() == kotlin.reflect.jvm.internal.impl.descriptors.h.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.i_3() as kotlin.reflect.jvm.internal.impl.descriptors.g
                }
                val original = classDescriptor.a()
                // The name uses the original descriptor from a(), and computeInternalName builds
                // the package and nesting parts.
                val classType = u.b(computeInternalName(original, configuration))
                writeGenericType.invoke(kotlinType, classType, mode)
                return classType
            }

            // A type parameter is mapped through its upper bound from f0.h0. When kotlinType.z0()
            // is true the bound first goes through z1.h with true. utils.c.a replaces
            // writeGenericType, so the caller's callback does not see the bound.
            if (descriptor is i1) {
                val upperBound = kotlin.reflect.f0.h0(descriptor)
                return mapKotlinTypeToJvm(
                    if (kotlinType.z0()) z1.h(upperBound, true) else upperBound,
                    mode,
                    kotlin.reflect.jvm.internal.impl.utils.c.a
                )
            }
            // The one remaining accepted case is an h1 descriptor while mode.j is set, which is
            // mapped through the l0 cast's w0(). Any other descriptor ends in
            // UnsupportedOperationException naming the type.
            if (descriptor !is h1 || !mode.j) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapKotlinTypeToJvm(
                (descriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.l0).w0(),
                mode,
                writeGenericType
            )
        }

        @JvmStatic
        fun <T> arrayListOfElements(vararg elements: T): ArrayList<T> {
            // The result is always a new, mutable ArrayList. An empty vararg skips the
            // kotlin.collections.n call entirely.
            return if (elements.isEmpty()) ArrayList() else ArrayList(kotlin.collections.n(elements, true))
        }

        @JvmStatic
        fun <T> singleOrEmptyList(list: List<T>): List<T> {
            // Size 0 gives kotlin.collections.a0.a and size 1 gives a new singleton. Size 2 or
            // more returns the argument itself without copying, so later changes to that list show
            // through in the result.
            return when (list.size) {
                0 -> kotlin.collections.a0.a
                1 -> singletonListOf(list.get(0))
                else -> list
            }
        }

        @JvmStatic
        fun visitAnnotation(visitor: f0, annotation: Annotation) {
            // The annotation's class comes from two BillingDebugSupport calls, and both the
            // ClassId built by d.a and the visitor.b call use it.
            val annotationClass = BillingDebugSupport.javaClassOf(BillingDebugSupport.annotationClassOf(annotation))
            // visitor.b may return null. In that case the annotation's arguments are not visited
            // and the method ends.
            val annotationVisitor =
                visitor.b(
                    d.a(annotationClass),
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.a(annotation)
                )
                    ?: return

            visitAnnotationArguments(annotationVisitor, annotation, annotationClass)
        }

        @JvmStatic
        fun visitAnnotationArguments(
            visitor: d0,
            annotation: Annotation,
            annotationClass: Class<*>
        ) {
            // Each declared member of the annotation type is read by invoking it on the instance.
            // Java leaves the order of declaredMethods unspecified, so visitors must not depend on
            // member order.
            for (method: Method in annotationClass.declaredMethods) {
                val value: Any
                try {
                    // An annotation member never returns null, so !! holds for values read this
                    // way. An IllegalAccessException skips that member and goes on with the next.
                    value = method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }

                val name = kotlin.reflect.jvm.internal.impl.name.g.e(method.name)

                // A Class value becomes a class-literal constant through mapClassToConstant. A
                // value whose class is in components.e.a goes to visitor.e as it is.
                when (val valueClass = value::class.java) {
                    Class::class.java -> {
                        visitor.b(name, mapClassToConstant(value as Class<*>))
                    }
                    in kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.e.a -> {
                        visitor.e(value, name)
                    }
                    else -> {
                        when {
                            Enum::class.java.isAssignableFrom(valueClass) -> {
                                // An enum constant with its own body is an instance of an
                                // anonymous subclass, so isEnum is false and enclosingClass gives
                                // the enum type. The constant is then passed by its name.
                                val enumEntryClass = (if (valueClass.isEnum) valueClass else valueClass.enclosingClass)!!

                                visitor.d(
                                    name,
                                    d.a(enumEntryClass),
                                    kotlin.reflect.jvm.internal.impl.name.g.e((value as Enum<*>).name)
                                )
                            }
                            Annotation::class.java.isAssignableFrom(valueClass) -> {
                                // Takes the value class's only interface as the annotation type,
                                // and single() throws when there is not exactly one. The nested
                                // visitor from visitor.c may be null, which skips the nested
                                // annotation.
                                val annotationClass = valueClass.interfaces.single()!!

                                val nestedVisitor = visitor.c(d.a(annotationClass), name)
                                if (nestedVisitor != null) {
                                    visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                                }
                            }
                            // visitor.f may return null, which skips the whole array. Otherwise
                            // enum elements go by ClassId and name, Class elements become
                            // constants, annotation elements get their own visitor, and all other
                            // elements go to b one by one.
                            valueClass.isArray -> {
                                val arrayVisitor = visitor.f(name)
                                if (arrayVisitor != null) {
                                    val elementClass = valueClass.componentType

                                    if (elementClass.isEnum) {
                                        val enumClassId = d.a(elementClass)
                                        for (enumEntry in value as Array<out Enum<*>>) {
                                            arrayVisitor.c(
                                                enumClassId, kotlin.reflect.jvm.internal.impl.name.g.e(
                                                    enumEntry.name
                                                )
                                            )
                                        }
                                    } else if (elementClass == Class::class.java) {
                                        for (klass in value as Array<out Class<*>>) {
                                            arrayVisitor.e(mapClassToConstant(klass))
                                        }
                                    } else if (Annotation::class.java.isAssignableFrom(elementClass)) {
                                        for (annotation2 in value as Array<Annotation>) {
                                            val elementVisitor = arrayVisitor.d(
                                                d.a(
                                                    elementClass
                                                )
                                            )
                                            if (elementVisitor != null) {
                                                visitAnnotationArguments(elementVisitor, annotation2, elementClass)
                                            }
                                        }
                                    } else {
                                        for (element in value as Array<Any>) {
                                            arrayVisitor.b(element)
                                        }
                                    }

                                    // Runs once after the last element, and also for an empty
                                    // array.
                                    arrayVisitor.a()
                                }
                            }
                            else -> {
                                // Any value type not handled above stops the whole walk with
                                // UnsupportedOperationException naming the value's class and the
                                // value.
                                throw UnsupportedOperationException(
                                    "Unsupported annotation argument value (" + valueClass + "): " + value
                                )
                            }
                        }
                    }
                }
            }

            // Runs after all members. Each nested visitor also gets its own call from the
            // recursive visitAnnotationArguments.
            visitor.a()
        }

        @JvmStatic
        fun requestPath(url: k0): String {
            val path = url.b()
            val query = url.d()
            // "?" is added only for a non-null query. Path "/a" with query "x=1" gives "/a?x=1", a
            // null query gives "/a", and an empty query gives "/a?".
            return if (query != null) path + "?" + query else path
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun Double.roundToInt(): Int {
            // NaN throws. Infinities and out-of-range values are clamped, so 1e10 gives
            // Int.MAX_VALUE and negative infinity gives Int.MIN_VALUE. In range, Math.round rounds
            // halves upward: 2.5 gives 3 and -2.5 gives -2.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return when {
                this > Int.MAX_VALUE -> Int.MAX_VALUE
                this < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(this).toInt()
            }
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun Float.roundToInt(): Int {
            // Math.round(Float) already returns Int and saturates at the Int bounds, so this
            // overload needs no explicit clamp and only rejects NaN.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(this)
        }

        @JvmStatic
        fun ActionsDropdownMenu(
            actions: List<*>,
            expanded: Boolean,
            width: androidx.compose.ui.unit.d?,
            onClose: () -> Unit,
            composer: androidx.compose.runtime.m?,
            changed: Int,
            defaults: Int
        ) {
            val impl = composer as w0
            impl.e0(-1417468861)
            // Bit 4 of defaults discards width, leaving the modifier without the f2.p wrapper. Any
            // other value applies menuWidth.a through f2.p before the surface background.
            val menuWidth: androidx.compose.ui.unit.d? = if ((defaults and 4) != 0) null else width
            val modifier: androidx.compose.ui.p = androidx.compose.ui.m.c
            // The flags take bits 4–6 of changed down to 1–3 and bits 10–12 down to 4–6, then add
            // 0x180000. For example, changed 0x1010 gives 0x180042.
            com.google.android.gms.common.wrappers.a.h(
                expanded,
                onClose,
                BillingDebugSupport.background(
                    if (menuWidth != null) f2.p(modifier, menuWidth.a) else modifier,
                    DsTheme.colors(impl).surface,
                    androidx.compose.ui.graphics.y.a_3
                ),
                0L,
                null,
                null,
                com.afollestad.materialdialogs.utils.a.p(impl, -1818138634, MenuActionsContent(actions, onClose, changed)),
                impl,
                ((changed shr 3) and 0xe) or 0x180000 or ((changed shr 6) and 0x70),
                56
            )
            // When impl.w() returns a scope, its d gets an ActionMenuRestart holding the resolved
            // menuWidth rather than the raw width, plus the original changed and defaults.
            val scope = impl.w()
            if (scope != null) {
                scope.d = ActionMenuRestart(actions, expanded, menuWidth, onClose, changed, defaults)
            }
        }

        @JvmStatic
        fun ScreenTimeDisabledContent(composer: androidx.compose.runtime.m?, changed: Int) {
            val impl = composer as w0
            impl.e0(885853313)
            // When changed is exactly 0 and impl.C() is true, impl.X() runs and none of the layout
            // below is built. The restart object is still set afterwards.
            if (changed == 0 && impl.C()) {
                impl.X()
            } else {
                val modifier = androidx.compose.ui.m.c
                val fillWidth = f2.e(modifier, 1.0f)
                impl.d0(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.e0.a(
                    androidx.compose.foundation.layout.l.c,
                    androidx.compose.ui.a.k,
                    impl
                )
                impl.d0(-1323940314)
                val compoundKey = impl.N
                val localMap = impl.p()
                val nodeFactory = androidx.compose.ui.node.n.b
                val content = v.m(fillWidth)
                // The layout needs impl.a_3 to be an androidx.compose.runtime.e. Otherwise d.U0()
                // runs and a NullPointerException ends the call.
                if (impl.a_3 !is androidx.compose.runtime.e) {
                    com.bumptech.glide.d.U0()
                    throw NullPointerException()
                }
                impl.g0()
                // impl.M chooses between impl.o with the node factory and impl.r0(). The measure
                // policy and local map are then written through GeofenceUi.setNodeProperty in that
                // order.
                if (impl.M) {
                    impl.o(nodeFactory)
                } else {
                    impl.r0()
                }
                GeofenceUi.setNodeProperty(impl, measurePolicy, androidx.compose.ui.node.n.e)
                GeofenceUi.setNodeProperty(impl, localMap, androidx.compose.ui.node.n.d)
                val keyHashSetter = androidx.compose.ui.node.n.f
                // compoundKey is written through keyHashSetter only when impl.M is true or
                // impl.F() holds a different value.
                if (impl.M || impl.F() != compoundKey) {
                    android.support.v4.media.c.y(compoundKey, impl, compoundKey, keyHashSetter)
                }
                android.support.v4.media.c.z(0, content, c4(impl), impl, 2058660585)
                val imageModifier = f2.e(modifier, 1.0f)
                val alignment = androidx.compose.ui.a.d
                // The image's content description is the empty string, and it uses the same
                // full-width modifier as the column.
                androidx.compose.foundation.r.b(
                    j0.l0(DrawableIds.ic_time_limits, impl), "", imageModifier, alignment,
                    null, 0.0f, null, impl, 3512, 112
                )
                RingSupport.verticalSpacer(16, impl, 6)
                // The only content shown is the title and description resource pair at
                // ContentSize.LARGE, with the other slots null.
                DsContent.render(
                    null, null,
                    ResourceText(StringIds.screen_time_activity_disabled_title),
                    null, null, null,
                    ResourceText(StringIds.screen_time_activity_disabled_description),
                    null, ContentSize.LARGE, null, null, impl,
                    100663296, 0, 1723
                )
                j3.D(impl, false, true, false, false)
            }
            val scope = impl.w()
            if (scope != null) {
                scope.d = ScreenTimeDisabledRestart(changed)
            }
        }

        @JvmStatic
        fun ParentalControlsOffTooltip(
            dsTooltipState: DsTooltipState,
            composer: androidx.compose.runtime.m?,
            changed: Int
        ) {
            val impl = composer as w0
            impl.e0(445090064)
            // When the caller gives no bits for the state (changed and 0xe is 0), dirty gets 4 if
            // impl.g reports the state changed and 2 if not. For changed 0 and no change, dirty is
            // 2, and 2 and 0xb is 2, so the tooltip is skipped when impl.C() is true.
            val dirty = if ((changed and 0xe) == 0) (if (impl.g(dsTooltipState)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && impl.C()) {
                impl.X()
            } else {
                // The test tag "tooltipTagParentalControlsOff" and TooltipType.Info are fixed.
                // Only the state's bits from dirty are added to 0x1b8.
                DsTooltip.show(
                    dsTooltipState,
                    TooltipType.Info,
                    "tooltipTagParentalControlsOff",
                    null,
                    ResourceText(StringIds.tooltip_parental_controls_off_description),
                    null, null, false, false, impl, 0x1b8 or (dirty and 0xe), 488
                )
            }
            val scope = impl.w()
            if (scope != null) {
                scope.d = ParentalControlsTooltipRestart(dsTooltipState, changed)
            }
        }

        @JvmStatic
        fun WheelPicker(
            modifier: androidx.compose.ui.p?,
            items: List<Any?>,
            startItem: String,
            visibleCount: Int,
            infinite: Boolean,
            listener: (Any?) -> Unit,
            composer: androidx.compose.runtime.m?,
            changed: Int,
            defaults: Int
        ) {
            val impl = composer as w0
            impl.e0(-1473548196)
            val baseModifier = androidx.compose.ui.m.c
            // The defaults bits pick fallbacks. Bit 1 replaces modifier with the plain base, bit 8
            // sets three rows and bit 0x10 makes the list finite. The restart object at the end
            // keeps these resolved values.
            val outerModifier = if ((defaults and 1) != 0) baseModifier else modifier
            var rowCount = visibleCount
            if ((defaults and 8) != 0) {
                rowCount = 3
            }
            var isInfinite = infinite
            if ((defaults and 0x10) != 0) {
                isInfinite = false
            }
            impl.d0(-492369756)
            // The selection state is created once, as FALSE through glide.d.h1, and later calls
            // read the same object back from the slot.
            var selectionSlot = impl.F()
            val empty = androidx.compose.runtime.l.a
            if (selectionSlot == empty) {
                selectionSlot = com.bumptech.glide.d.h1(java.lang.Boolean.FALSE, d5.a)
                impl.p0(selectionSlot)
            }
            impl.u(false)
            val selectionState = selectionSlot as o2
            val list = y.m1(items)
            // finite lists get an empty row at each end so the first and last items can be centered
            if (!isInfinite) {
                list.add(0, "")
                list.add("")
            }
            // An infinite picker reports Int.MAX_VALUE rows to PickerItems. A finite one reports
            // its padded size, for example five items plus two blanks gives 7.
            val itemCount = if (isInfinite) Int.MAX_VALUE else list.size
            val half = rowCount / 2
            val startIndex: Int
            // startItem is looked up in items, not in the padded list. A missing startItem gives 0
            // in both modes. With three rows a finite index i becomes the first visible row, so
            // its neighbour i + 1 in the padded list, which is items[i], sits in the middle.
            if (items.indexOf(startItem) < 0) {
                startIndex = 0
            } else {
                var index = items.indexOf(startItem)
                if (isInfinite) {
                    val middle = itemCount / 2
                    // For an infinite list the start moves to a multiple of list.size near the
                    // middle of Int.MAX_VALUE. With 7 items, index 2 and 3 rows: 1073741823 % 7 is
                    // 0, so startIndex is 2 + 1073741823 - 1 = 1073741824, whose remainder by 7 is
                    // 1, that is index minus half.
                    index += middle - middle % list.size - half
                }
                startIndex = index
            }
            val listState = j0.p0(startIndex, impl, 2)
            val flingBehavior = s2.L(listState, impl)
            impl.d0(-492369756)
            var heightSlot = impl.F()
            if (heightSlot == empty) {
                heightSlot = j0.k0(0)
                impl.p0(heightSlot)
            }
            impl.u(false)
            val itemHeightState = heightSlot as l4
            // The row height is read as a pixel count from itemHeightState, which starts at 0. It
            // is converted through density.N, and PickerItems receives the same state.
            val itemHeightPx = itemHeightState.c()
            impl.d0(-53974480)
            val density = impl.m(b2.e) as androidx.compose.ui.unit.b
            val itemHeight = density.N(itemHeightPx)
            impl.u(false)
            impl.d0(-492369756)
            var brushSlot = impl.F()
            if (brushSlot == empty) {
                val transparent = androidx.compose.ui.graphics.r.f_2
                val black = androidx.compose.ui.graphics.r.b
                // The fade brush uses three stops: transparent at 0.0, black at 0.5 and
                // transparent at 1.0. The colours and stops are split into two parallel lists of
                // three, and the end point takes Float.POSITIVE_INFINITY in its second coordinate.
                val pairs = arrayOf(
                    kotlin.h(0.0f, androidx.compose.ui.graphics.r(transparent)),
                    kotlin.h(0.5f, androidx.compose.ui.graphics.r(black)),
                    kotlin.h(1.0f, androidx.compose.ui.graphics.r(transparent))
                )
                val colorStops = Arrays.copyOf(pairs, 3)
                val start = com.bumptech.glide.c.i(0.0f, 0.0f)
                val end = com.bumptech.glide.c.i(0.0f, Float.POSITIVE_INFINITY)
                val length = colorStops.size
                val colors = ArrayList<Any?>(length)
                for (index in 0 until length) {
                    val value = (colorStops[index].d() as androidx.compose.ui.graphics.r).a
                    colors.add(androidx.compose.ui.graphics.r(value))
                }
                val stopCount = colorStops.size
                val stops = ArrayList<Any?>(stopCount)
                for (index in 0 until stopCount) {
                    stops.add(java.lang.Float.valueOf((colorStops[index].c() as Number).toFloat()))
                }
                // The brush is built once and stored in the slot. Later calls reuse it through
                // brushSlot.
                val brush = c0(colors, stops, start, end, 0)
                impl.p0(brush)
                brushSlot = brush
            }
            impl.u(false)
            val fadeBrush = brushSlot as androidx.compose.ui.graphics.n
            // x0.d receives listState.g.a() and a PickerScrollEffect holding half, isInfinite, the
            // padded list, listener and selectionState.
            x0.d(
                listState.g.a(),
                PickerScrollEffect(listState, half, isInfinite, list, listener, selectionState, null),
                impl
            )
            impl.d0(773894976)
            impl.d0(-492369756)
            var scopeSlot = impl.F()
            if (scopeSlot == empty) {
                val coroutineScope = x0.i(impl)
                val scopeHolder = androidx.compose.runtime.i1(coroutineScope)
                impl.p0(scopeHolder)
                scopeSlot = scopeHolder
            }
            impl.u(false)
            val coroutineScope = (scopeSlot as androidx.compose.runtime.i1).a
            var centerSlot = j3.i(impl, false, -492369756)
            if (centerSlot == empty) {
                // The center-index value is built once from listState through glide.d.C0 and
                // stored in the slot. PickerItems reads it as centerIndex.
                centerSlot = com.bumptech.glide.d.C0(CenterIndexCalculation(listState))
                impl.p0(centerSlot)
            }
            impl.u(false)
            val centerIndex = centerSlot as a5
            impl.d0(733328855)
            val measurePolicy = androidx.compose.foundation.layout.v.c(androidx.compose.ui.a.a, false, impl)
            impl.d0(-1323940314)
            val localMap = impl.p()
            val nodeFactory = androidx.compose.ui.node.n.b
            val content = v.m(outerModifier)
            // Works out to (changed and 0xe) shifted left by 12, then or 6. Of that, only
            // (boxChanged shr 3) and 0x70 reaches the box content, which is 0 for any changed,
            // because bits 4–6 of boxChanged are never set.
            val boxChanged = (((((((changed and 0xe) shl 3) and 0x70) shl 9) and 0x1c00)) or 6)
            if (impl.a_3 !is androidx.compose.runtime.e) {
                com.bumptech.glide.d.U0()
                throw NullPointerException()
            }
            impl.g0()
            if (impl.M) {
                impl.o(nodeFactory)
            } else {
                impl.r0()
            }
            GeofenceUi.setNodeProperty(impl, measurePolicy, androidx.compose.ui.node.n.e)
            android.support.v4.media.c.z(
                (boxChanged shr 3) and 0x70,
                content,
                j3.g(impl, localMap, androidx.compose.ui.node.n.d, impl),
                impl,
                2058660585
            )
            val horizontalAlignment = androidx.compose.ui.a.l
            // The list's height is rowCount times itemHeight. For example three rows of 48 give
            // 144, and the fade is drawn over it by FadeEdgesDrawer.
            com.google.android.gms.common.wrappers.a.j(
                androidx.compose.ui.semantics.l.b(
                    androidx.compose.ui.draw.h.f(
                        androidx.compose.ui.graphics.y.q(
                            f2.g(f2.e(baseModifier, 1.0f), rowCount * itemHeight),
                            0.0f, 0.0f, 0.0f, null, false, 1, 65535
                        ),
                        FadeEdgesDrawer(fadeBrush)
                    ),
                    false,
                    PickerSemantics
                ),
                listState, null, false, null, horizontalAlignment, flingBehavior, false,
                PickerItems(itemCount, centerIndex, coroutineScope, listState, itemHeightState, isInfinite, list),
                impl, 196608, 156
            )
            val topLineColor = androidx.compose.ui.graphics.y.c(DsTheme.colors(impl).accent.a)
            val noPadding = 0f
            // The two accent lines sit at half * itemHeight and (half + 1) * itemHeight, one row
            // apart. With three rows they are at one and two row heights, framing the middle row.
            GeofenceSupport.horizontalLine(
                androidx.compose.foundation.layout.b.n(noPadding, half * itemHeight),
                0.0f, topLineColor, impl, 0, 2
            )
            val bottomLineColor = androidx.compose.ui.graphics.y.c(DsTheme.colors(impl).accent.a)
            GeofenceSupport.horizontalLine(
                androidx.compose.foundation.layout.b.n(noPadding, (half + 1) * itemHeight),
                0.0f, bottomLineColor, impl, 0, 2
            )
            impl.u(false)
            impl.u(true)
            impl.u(false)
            impl.u(false)
            val scope = impl.w()
            if (scope != null) {
                // The restart keeps rowCount and isInfinite after defaults were applied, together
                // with the original changed and defaults.
                scope.d = WheelPickerRestart(outerModifier, items, startItem, rowCount, isInfinite, listener, changed, defaults)
            }
        }

        @JvmStatic
        fun SetupDeviceScreen(
            uiState: SetupDeviceUiState,
            onEvent: (Any?) -> Unit,
            composer: androidx.compose.runtime.m?,
            changed: Int
        ) {
            val impl = composer as w0
            impl.e0(-1848893518)
            // The state contributes 4 or 2 and onEvent 32 or 16 when the caller gave no bits for
            // them. With neither changed, 2 or 16 is 18, and 18 and 0x5b is 18, so the screen is
            // skipped when impl.C() is true.
            val dirty = if ((changed and 0xe) == 0) (if (impl.g(uiState)) 4 else 2) or changed else changed
            if (((if ((changed and 0x70) == 0) dirty or (if (impl.i(onEvent)) 32 else 16) else dirty) and 0x5b) == 18 && impl.C()) {
                impl.X()
            } else {
                // The header and content both receive uiState and onEvent. uiState.status is the
                // only other value passed to the scaffold.
                GeofenceUi.screenScaffold(
                    SetupDeviceHeader(uiState, onEvent), null, null, null, null, uiState.status, null, false,
                    null,
                    com.afollestad.materialdialogs.utils.a.p(impl, 136313025, SetupDeviceContent(uiState, onEvent)),
                    impl, 805306368, 478
                )
            }
            val scope = impl.w()
            if (scope != null) {
                scope.d = SetupDeviceRestart(uiState, onEvent, changed)
            }
        }

        @JvmStatic
        fun TimeLimitsScreen(
            data: TimeLimitsData,
            onBackPressed: () -> Unit,
            composer: androidx.compose.runtime.m?,
            changed: Int
        ) {
            val impl = composer as w0
            impl.e0(2028050361)
            // Uses the same test as SetupDeviceScreen: 4 or 2 for data, 32 or 16 for
            // onBackPressed, and a skip when the masked value is 18 and impl.C() is true.
            val dirty = if ((changed and 0xe) == 0) (if (impl.g(data)) 4 else 2) or changed else changed
            if (((if ((changed and 0x70) == 0) dirty or (if (impl.i(onBackPressed)) 32 else 16) else dirty) and 0x5b) == 18 && impl.C()) {
                impl.X()
            } else {
                // The list state starts at index 0 on every call, and TimeLimitsContent receives
                // it.
                val listState = j0.p0(0, impl, 3)
                impl.d0(-235219546)
                // A null scrollToTop is not equal to TRUE, so it counts as false and no scroll
                // effect is set up.
                if (data.scrollToTop == java.lang.Boolean.TRUE) {
                    impl.d0(-235219489)
                    val stateChanged = impl.g(listState)
                    var effectSlot = impl.F()
                    // A new ScrollToTopEffect is stored when the slot is empty or impl.g reports
                    // that listState changed. Otherwise the stored effect is reused, and x0.d
                    // receives it with the key Unit.
                    if (stateChanged || effectSlot == androidx.compose.runtime.l.a) {
                        effectSlot = ScrollToTopEffect(listState, null)
                        impl.p0(effectSlot)
                    }
                    val effect = effectSlot as Function2<Any?, Any?, Any?>
                    impl.u(false)
                    x0.d(Unit, effect, impl)
                }
                impl.u(false)
                com.google.internal.firebase.inappmessaging.v1.sdkserving.q.f(
                    null, false, null, null, null, null, null,
                    com.afollestad.materialdialogs.utils.a.p(
                        impl, 1470449338,
                        TimeLimitsContent(onBackPressed, listState, data.entries)
                    ),
                    impl, 12582912, 127
                )
            }
            val scope = impl.w()
            if (scope != null) {
                scope.d = TimeLimitsRestart(data, onBackPressed, changed)
            }
        }

        @JvmStatic
        fun TimeLimitItem(value: Int, subtitle: UiText?, composer: androidx.compose.runtime.m?, changed: Int) {
            val impl = composer as w0
            impl.e0(846606670)
            // value is checked with impl.e and subtitle with impl.g, giving 4/2 and 32/16 when the
            // caller gave no bits for them.
            var dirty = if ((changed and 0xe) == 0) (if (impl.e(value)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.g(subtitle)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && impl.C()) {
                impl.X()
            } else {
                // The value is shown as its decimal text, so 45 gives "45". (dirty shl 3) and
                // 0x380 moves the subtitle's bits 4–6 up to 7–9. For example dirty 0x12 gives
                // 0x80.
                DsListItem.render(
                    ListItemStyle.numeric,
                    value.toString(), subtitle, null, null, null, null, impl, (dirty shl 3) and 0x380, 120
                )
            }
            val scope = impl.w()
            if (scope != null) {
                scope.d = TimeLimitItemRestart(value, subtitle, changed)
            }
        }

        @JvmStatic
        fun <T> arrayListOfItems(vararg ts: T): ArrayList<T> {
            // Gives the same result as arrayListOfElements: a new mutable ArrayList, empty when no
            // items are given.
            return if (ts.isEmpty()) ArrayList() else ArrayList(kotlin.collections.n(ts, true))
        }

        @JvmStatic
        fun throwCountOverflow() {
            // Always throws, so callers use it as the end of an overflowing count.
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun binarySearchOf(list: ArrayList<*>, element: Comparable<*>?): Int {
            // The search always covers the whole list, from 0 to size. The list must already be in
            // the order that k1.n compares by, or the result is meaningless.
            val toIndex = list.size
            val size = list.size
            var low = 0
            if (toIndex < 0) {
                throw IllegalArgumentException(j3.m("fromIndex (", 0, ") is greater than toIndex (", toIndex, ")."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException(j3.m("toIndex (", toIndex, ") is greater than size (", size, ")."))
            }
            var high = toIndex - 1
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so the midpoint stays correct even
                // when low + high exceeds Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                val comparison = k1.n(list[mid] as Comparable<*>?, element)
                // A negative k1.n result moves the search right and a positive one moves it left.
                // Zero returns that index at once, so with duplicates any matching index may be
                // returned.
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // A miss returns -(insertion point + 1), which is always negative. For a size-3 list
            // where k1.n is negative at index 1 and positive at index 2, mid 1 sets low to 2, mid
            // 2 sets high to 1, and the result is -3.
            return -(low + 1)
        }

        @JvmStatic
        fun throwIndexOverflow() {
            // Always throws, so callers use it as the end of an overflowing index.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun checkArguments(caller: kotlin.reflect.jvm.internal.calls.i, args: Array<Any?>) {
            // The arity from GeofenceSupport.arityOf must equal args.size exactly. Both counts go
            // into the message of the IllegalArgumentException.
            if (GeofenceSupport.arityOf(caller) != args.size) {
                throw IllegalArgumentException(
                    j3.p(
                        StringBuilder("Callable expects ").append(GeofenceSupport.arityOf(caller)).append(" arguments, but "),
                        args.size, " were provided."
                    )
                )
            }
        }

        @JvmStatic
        fun toDescriptorVisibility(visibility: a2): kotlin.reflect.jvm.internal.impl.descriptors.q {
            // The map in load.java.w.d is tried first. Only a visibility missing from it goes to
            // s.g.
            val mapped = kotlin.reflect.jvm.internal.impl.load.java.w.d.get(visibility)
                as kotlin.reflect.jvm.internal.impl.descriptors.q?
            return mapped ?: s.g(visibility)
        }

        @JvmStatic
        fun checkBuilderRequirement(requirement: Class<*>, instance: Any?) {
            // The message uses the class's canonical name, for example "java.lang.String must be
            // set". A local or anonymous class has no canonical name, so its message starts with
            // "null".
            if (instance == null) {
                throw IllegalStateException(requirement.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun checkNotNullFromComponent(value: Any?) {
            // Any null from a component method fails at once with this fixed message.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        // Subscribes directly when the source is a scalar supplier; returns false when the source is not one.
        @JvmStatic
        fun tryScalarMapSubscribe(
            source: io.reactivex.rxjava3.core.r,
            observer: io.reactivex.rxjava3.core.t,
            mapper: io.reactivex.rxjava3.functions.j
        ): Boolean {
            // Only a source that is a functions.l is handled here, and every such source returns
            // true even on error. Any other source returns false, so the caller must subscribe in
            // the normal way.
            if (source is io.reactivex.rxjava3.functions.l) {
                val value: Any?
                try {
                    // A failure while reading the source goes to f.C0 and then to the observer as
                    // an error. A null value completes the observer without calling mapper.
                    value = source.get()
                } catch (e: Throwable) {
                    androidx.work.impl.model.f.C0(e)
                    io.reactivex.rxjava3.internal.disposables.b.error(e, observer)
                    return true
                }
                if (value == null) {
                    io.reactivex.rxjava3.internal.disposables.b.complete(observer)
                    return true
                }
                val mapped: io.reactivex.rxjava3.core.r
                try {
                    val result = mapper.apply(value)
                    // A null from the mapper becomes a NullPointerException with this message,
                    // which the catch below then hands to the observer as an error.
                    Objects.requireNonNull(result, "The mapper returned a null ObservableSource")
                    mapped = result as io.reactivex.rxjava3.core.r
                } catch (e: Throwable) {
                    androidx.work.impl.model.f.C0(e)
                    io.reactivex.rxjava3.internal.disposables.b.error(e, observer)
                    return true
                }
                // When the mapped source is itself a functions.l, its value is read directly. Null
                // completes the observer. Otherwise an n1 over the value is passed to observer.a
                // and then run, and any other mapped source is subscribed with l(observer).
                if (mapped is io.reactivex.rxjava3.functions.l) {
                    val inner: Any?
                    try {
                        inner = mapped.get()
                    } catch (e: Throwable) {
                        androidx.work.impl.model.f.C0(e)
                        io.reactivex.rxjava3.internal.disposables.b.error(e, observer)
                        return true
                    }
                    if (inner == null) {
                        io.reactivex.rxjava3.internal.disposables.b.complete(observer)
                        return true
                    }
                    val disposable = io.reactivex.rxjava3.internal.operators.observable.n1(inner, observer)
                    observer.a(disposable)
                    disposable.run()
                } else {
                    (mapped as io.reactivex.rxjava3.core.p).l(observer)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                // Any null from a provides method fails at once with this fixed message.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun mapClassToConstant(klass: Class<*>): kotlin.reflect.jvm.internal.impl.resolve.constants.f {
            var processed = klass

            var arrayDimensions = 0

            // Strips array levels and counts them, so int[][] leaves int with arrayDimensions 2,
            // and String[] leaves String with 1.
            while (processed.isArray) {
                arrayDimensions++
                processed = processed.componentType
            }

            if (processed.isPrimitive) {
                // void uses the name from r.d.g() and keeps the full dimension count.
                if (processed == Void.TYPE) {
                    return kotlin.reflect.jvm.internal.impl.resolve.constants.f(
                        kotlin.reflect.jvm.internal.impl.name.b.j(r.d.g()),
                        arrayDimensions
                    )
                } else {
                    val primitiveType = kotlin.reflect.jvm.internal.impl.resolve.jvm.c.get(processed.name).primitiveType
                    // A primitive inside arrays uses its arrayTypeFqName with one dimension fewer,
                    // so int[][] becomes that array type with 1. A bare int uses typeFqName with
                    // 0.
                    return if (arrayDimensions > 0)
                        kotlin.reflect.jvm.internal.impl.resolve.constants.f(
                            kotlin.reflect.jvm.internal.impl.name.b.j(primitiveType.arrayTypeFqName),
                            arrayDimensions - 1
                        )
                    else
                        kotlin.reflect.jvm.internal.impl.resolve.constants.f(
                            kotlin.reflect.jvm.internal.impl.name.b.j(primitiveType.typeFqName),
                            arrayDimensions
                        )
                }
            } else {
                var classId = d.a(processed)

                // The ClassId is replaced when builtins.jvm.d.h_2 has an entry for
                // classId.b().i(). Otherwise the Java class's own ClassId is kept, and the
                // dimension count is unchanged in both cases.
                val javaToKotlin = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.h_2.get(classId.b().i())
                    as kotlin.reflect.jvm.internal.impl.name.b?
                if (javaToKotlin != null) {
                    classId = javaToKotlin;
                }

                return kotlin.reflect.jvm.internal.impl.resolve.constants.f(classId, arrayDimensions)
            }
        }

        @JvmStatic
        fun toggleColors(
            checked: Long,
            checkedSecondary: Long,
            checkedAlpha: Float,
            unchecked: Long,
            uncheckedSecondary: Long,
            uncheckedAlpha: Float,
            disabledChecked: Long,
            disabledCheckedSecondary: Long,
            disabledUnchecked: Long,
            disabledUncheckedSecondary: Long,
            composer: androidx.compose.runtime.m?,
            defaults: Int
        ): androidx.compose.material.p0 {
            val impl = composer as w0
            impl.d0(-1032127534)
            var checkedColor = checked
            // Each bit of defaults, from 0x1 to 0x200, replaces one argument in parameter order.
            // The order of the checks matters: a secondary colour falls back to the already
            // resolved main colour, and each disabled colour is derived from the resolved colour
            // it matches.
            if ((defaults and 1) != 0) {
                checkedColor = (com.google.android.gms.common.wrappers.a.I(impl).d_2.getValue() as androidx.compose.ui.graphics.r).a
            }
            var checkedSecondaryColor = checkedSecondary
            if ((defaults and 2) != 0) {
                checkedSecondaryColor = checkedColor
            }
            var checkedAlphaValue = checkedAlpha
            if ((defaults and 4) != 0) {
                // The default alphas are 0.54 for checked and 0.38 for unchecked. Each is applied
                // through r.b only to the matching secondary colour and to the matching disabled
                // secondary colour.
                checkedAlphaValue = 0.54f
            }
            var uncheckedColor = unchecked
            if ((defaults and 8) != 0) {
                uncheckedColor = com.google.android.gms.common.wrappers.a.I(impl).b()
            }
            var uncheckedSecondaryColor = uncheckedSecondary
            if ((defaults and 0x10) != 0) {
                uncheckedSecondaryColor = com.google.android.gms.common.wrappers.a.I(impl).a()
            }
            var uncheckedAlphaValue = uncheckedAlpha
            if ((defaults and 0x20) != 0) {
                uncheckedAlphaValue = 0.38f
            }
            var disabledCheckedColor = disabledChecked
            if ((defaults and 0x40) != 0) {
                // Each disabled colour passes the resolved enabled colour and glide.d.M0(impl) to
                // r.b, then combines the result with wrappers.a.I(impl).b() through y.k. With
                // defaults 0x3FF, all ten values come from the theme.
                disabledCheckedColor = androidx.compose.ui.graphics.y.k(
                    androidx.compose.ui.graphics.r.b(checkedColor, com.bumptech.glide.d.M0(impl)),
                    com.google.android.gms.common.wrappers.a.I(impl).b()
                )
            }
            var disabledCheckedSecondaryColor = disabledCheckedSecondary
            if ((defaults and 0x80) != 0) {
                disabledCheckedSecondaryColor = androidx.compose.ui.graphics.y.k(
                    androidx.compose.ui.graphics.r.b(checkedSecondaryColor, com.bumptech.glide.d.M0(impl)),
                    com.google.android.gms.common.wrappers.a.I(impl).b()
                )
            }
            var disabledUncheckedColor = disabledUnchecked
            if ((defaults and 0x100) != 0) {
                disabledUncheckedColor = androidx.compose.ui.graphics.y.k(
                    androidx.compose.ui.graphics.r.b(uncheckedColor, com.bumptech.glide.d.M0(impl)),
                    com.google.android.gms.common.wrappers.a.I(impl).b()
                )
            }
            var disabledUncheckedSecondaryColor = disabledUncheckedSecondary
            if ((defaults and 0x200) != 0) {
                disabledUncheckedSecondaryColor = androidx.compose.ui.graphics.y.k(
                    androidx.compose.ui.graphics.r.b(uncheckedSecondaryColor, com.bumptech.glide.d.M0(impl)),
                    com.google.android.gms.common.wrappers.a.I(impl).b()
                )
            }
            // The eight entries alternate main and secondary colours for checked, unchecked,
            // disabled checked and disabled unchecked. Only the secondary entries get an alpha
            // applied through r.b.
            val colors = androidx.compose.material.p0(
                checkedColor,
                androidx.compose.ui.graphics.r.b(checkedSecondaryColor, checkedAlphaValue),
                uncheckedColor,
                androidx.compose.ui.graphics.r.b(uncheckedSecondaryColor, uncheckedAlphaValue),
                disabledCheckedColor,
                androidx.compose.ui.graphics.r.b(disabledCheckedSecondaryColor, checkedAlphaValue),
                disabledUncheckedColor,
                androidx.compose.ui.graphics.r.b(disabledUncheckedSecondaryColor, uncheckedAlphaValue)
            )
            impl.u(false)
            return colors
        }

        @JvmStatic
        fun computeInternalName(
            klass: kotlin.reflect.jvm.internal.impl.descriptors.g,
            typeMappingConfiguration: kotlin.reflect.jvm.internal.impl.load.kotlin.n0
        ): String {
            val container = klass.i_3()
            var name = klass.name
            // A null name, or one whose b flag is set, is replaced by the name in name.i.c before
            // the identifier is taken.
            if (name != null) {
                if (name.b) {
                    name = kotlin.reflect.jvm.internal.impl.name.i.c
                }
            } else {
                name = kotlin.reflect.jvm.internal.impl.name.i.c
            }
            val identifier = name.c()
            // For a class directly in a package, fqName.b() goes through s.g0 with '.' and '/',
            // and then "/" and the identifier are added. When fqName.d() is true the identifier
            // stands alone.
            if (container is kotlin.reflect.jvm.internal.impl.descriptors.k0) {
                val fqName = (container as kotlin.reflect.jvm.internal.impl.descriptors.impl.n0).e_2
                return if (!fqName.d()) kotlin.text.s.g0(fqName.b(), '.', '/') + "/" + identifier else identifier
            }
            // Any container that is neither a package nor a class throws IllegalArgumentException.
            // A nested class takes its container's internal name plus "$" and its identifier, so
            // two levels of nesting give two "$" separators.
            val containerClass = container as? kotlin.reflect.jvm.internal.impl.descriptors.g
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            return computeInternalName(containerClass, typeMappingConfiguration) + "\$" + identifier
        }

        @JvmStatic
        fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: coil.size.e): Double {
            // Both ratios are target over source and are computed as Double. A source width of 0
            // gives Infinity, and 0 over 0 gives NaN, rather than an exception.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            // FILL takes the larger ratio and FIT the smaller. For a 200x100 source and a 100x100
            // target the ratios are 0.5 and 1.0, so FILL gives 1.0 and FIT gives 0.5.
            return when (scale) {
                coil.size.e.FILL -> Math.max(widthPercent, heightPercent)
                coil.size.e.FIT -> Math.min(widthPercent, heightPercent)
            }
        }
}
