/*
 * JSON reply shape that SchoolClient parses; a statusCode of CODE_OK (0) means success.
 */
package com.obmebex.lms.assessment.client;

public class LoginResponse {

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR = 1;

    public int statusCode;
    public String errorMessage;
    public String sessionToken;
}
