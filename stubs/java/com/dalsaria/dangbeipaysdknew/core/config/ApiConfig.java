/*
 * Stands in for the API settings of the Dangbei TV store's pay SDK (not served by any package
 * registry): the SDK's main and backup host and its timing report URL, as names without a
 * server behind them.
 */
package com.dalsaria.dangbeipaysdknew.core.config;

public class ApiConfig {

    public static String host = "pay.dangbei.invalid";

    public static String backupHost = "pay-backup.dangbei.invalid";

    public static String requestTimeUrl = "http://" + host + "/api/request_time";

    private ApiConfig() {
    }
}
