package coil;

/**
 * App code under a library package name: the handler of the ID/password form that the
 * login-method chain opens (the same as the SDK state's own handler: save and deliver, or deliver
 * the error).
 */
public final class j extends com.google.android.material.shape.e {
}
