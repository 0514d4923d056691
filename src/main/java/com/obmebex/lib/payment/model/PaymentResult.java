/*
 * Carries one fixed payment outcome to a PaymentListener: a status, a reason code and a message
 * for the user.
 */
package com.obmebex.lib.payment.model;

/**
 * The outcome of a payment: status SUCCESS or FAILURE, a reason code and a message to show.
 */
public class PaymentResult {

    /**
     * Status values, numbered apart from the reason codes below, which reuse 0 and 1.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    /** Reason codes. */
    public static final int CODE_PAID = 0;
    public static final int CODE_CANCELLED = 1;
    public static final int CODE_UNAVAILABLE = 2;
    public static final int CODE_NETWORK = 3;

    private final int status;
    private final int code;
    private final String message;

    public PaymentResult(int status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Looks at status only, so the code never changes the answer; (FAILURE, CODE_NETWORK) gives
     * false.
     */
    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
