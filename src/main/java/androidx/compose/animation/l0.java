package androidx.compose.animation;

import com.att.securefamilyplus.service.CarrierNotEligibleException;

/** App helper under a library package name: whether a sign-up failed because the carrier line may not sign up. */
public final class l0 {
    private l0() {
    }

    public static boolean A(Throwable throwable) {
        return throwable instanceof CarrierNotEligibleException;
    }
}
