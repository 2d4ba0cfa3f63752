/*
 * Checked exception for account API calls that can carry a numeric error code along with the
 * message and cause. The public constants name the known codes, grouped as client-side, user,
 * payment and Play purchase errors. Callers read the code through getErrorCode and can test it
 * with isUserTokenInvalidErrro.
 */
package com.welvelix.license.business.exception;

public class ThinkAccountApiException extends Exception {

    // 客户端错误码
    public static final int CLIENT_ERROR_LICENSE_SIGNATURE_INVALID = 10101;
    public static final int CLIENT_ERROR_LICENSE_FORMAT_INVALID = 10102;
    public static final int CLIENT_ERROR_EMALIL_NOT_VERIFIED = 10103;

    // 用户相关错误码
    public static final int ERROR_USER_KEY_INVALID = 400100;
    public static final int ERROR_USER_KEY_REJECTED = 400101;
    public static final int ERROR_USER_TOKEN_INVALID = 400102;
    public static final int ERROR_USER_PASSWD_INVALID = 400103;

    public static final int ERROR_EMAIL_BIND_TOO_MUCH = 400108;
    public static final int ERROR_EMAIL_VERIFY_CODE_INVALID = 400109;

    // 支付相关错误码
    public static final int ERROR_ORDER_CREATE_ALREADY_PURCHASED = 400507;
    public static final int ERROR_PAY_STATUS_NOT_COMPLETED = 400506;
    public static final int ERROR_PAY_ORDER_PRICE_INVALID = 400505;
    public static final int ERROR_ALIPAY_PAY_ORDER_ID_INVALID = 400803;

    // Play 支付相关
    public static final int ERROR_LICENSE_PLAY_PRO_KEY_BIND_ACCOUNT_EXIST = 400903;
    public static final int ERROR_LICENSE_PLAY_PRO_KEY_NOT_BIND = 400904;

    public static final int ERROR_LICENSE_TRIAL_ALREADY_CREATED = 400905;

    public static final int ERROR_PLAY_PURCHASE_TOKEN_INVALID = 400906;
    private static final long serialVersionUID = 475022994858770424L;

    /**
     * Stays -1 unless one of the two constructors taking an errorCode is used, so -1 means the
     * exception was raised without a code.
     */
    private int mErrorCode = -1;

    public ThinkAccountApiException(String s) {
        super(s);
    }

    public ThinkAccountApiException(Exception source) {
        super(source);
    }

    public ThinkAccountApiException(String message, Exception cause) {
        super(message, cause);
    }

    public ThinkAccountApiException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public ThinkAccountApiException(String message, Exception cause, int errorCode) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    /**
     * Returns true only for the literal values of ERROR_USER_KEY_INVALID, ERROR_USER_KEY_REJECTED
     * and ERROR_USER_TOKEN_INVALID. ERROR_USER_PASSWD_INVALID and every other code, including the
     * default -1, give false.
     */
    public static boolean isUserTokenInvalidErrro(int errorCode) {
        return errorCode == 400100 || errorCode == 400101 || errorCode == 400102;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
