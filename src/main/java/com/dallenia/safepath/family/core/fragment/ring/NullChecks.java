/*
 * Offers only static methods, and the private constructor keeps the class from being instantiated.
 * areEqual treats two nulls as equal and otherwise calls equals on the first argument. contains
 * returns false when either side is null and otherwise searches the text's string form. The other
 * checks return normally for non-null input and otherwise throw with a message built from the
 * given name or expression; checkNotNullExpression just forwards. The lateinit helper always
 * throws, and it throws an IllegalStateException.
 */
package com.dallenia.safepath.family.core.fragment.ring;

/**
 * Null checks the compiled Kotlin code makes (as kotlin.jvm.internal.Intrinsics does): each throws
 * a NullPointerException naming what was null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return text != null && part != null && text.toString().contains(part);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
