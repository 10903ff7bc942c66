/*
 * Success yields the new user's access id and GUID; a refusal arrives as a
 * RegisterationPolicyException with code, message, policy and detail.
 */
package com.att.halox.common.core;

import com.att.halox.common.beans.RegisterationPolicyException;
import com.att.halox.common.beans.RegistrationUserDetails;

/** Receives a registration outcome. */
public interface UserRegistrationListener {
    void onSuccess(RegistrationUserDetails details);

    void onFailed(RegisterationPolicyException error);
}
