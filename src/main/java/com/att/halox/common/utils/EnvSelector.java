package com.att.halox.common.utils;

/**
 * The auth platform's endpoints. Their host comes from the setting BASE_URL_PROPERTY (a system
 * property the host or the test harness sets), so no server address is fixed in the code.
 */
public final class EnvSelector {
    public static final String BASE_URL_PROPERTY = "halox.auth.base.url";

    public static final EndPoint endPoint = new EndPoint();

    private EnvSelector() {
    }

    /** The configured base URL, without a trailing slash. */
    public static String baseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, "");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static final class EndPoint {
        public String Endpoint4DeviceAuthentication() {
            return baseUrl() + "/authsvc/device";
        }

        public String Endpoint4AAIDPassWDAuthentication() {
            return baseUrl() + "/authsvc/password";
        }

        public String Endpoint4XIDPinAuthentication() {
            return baseUrl() + "/authsvc/pin";
        }

        public String Endpoint4LoadAccessTokenByCertCode() {
            return baseUrl() + "/cert/token";
        }

        public String Endpoint4CertEapPassWDAuthentication() {
            return baseUrl() + "/cert/eap-password";
        }

        public String Endpoint4CertPassWDAuthentication() {
            return baseUrl() + "/cert/password";
        }

        /** The platform's other APIs (token, user info, logout, account, push, consent, logging), by path. */
        public String Endpoint4Api(String path) {
            return baseUrl() + path;
        }

        public String Endpoint4loadAuthorizationCodeByAccessToken() {
            return baseUrl() + "/oauth/authorize";
        }
    }
}
