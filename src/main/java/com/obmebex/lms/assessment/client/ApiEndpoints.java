/*
 * Both URLs capture ServerEnvironment.baseUrl once, when this class loads, so the environment must
 * be set first.
 */
package com.obmebex.lms.assessment.client;

import com.obmebex.lib.gdx.core.ServerEnvironment;

public class ApiEndpoints {
    public static final String BASE_URL = ServerEnvironment.baseUrl + "/assessment/v1.0/";
    public static final String RANKING_URL = ServerEnvironment.baseUrl + "/ranking/v1.0/assessment";
}
