/*
 * String keys for app events: reloading questions, exiting, content not purchased and resources
 * not downloaded.
 */
package com.obmebex.lms.assessment;

public class AssessmentEvents {
    /** 重新加载题目 */
    public static final String RELOAD_QUESTIONS = "reload_questions";

    /** 退出 */
    public static final String EXIT = "exit";

    /** 未购买 */
    public static final String NOT_PURCHASED = "not_purchased";

    /** 资源未下载 */
    public static final String NOT_DOWNLOADED = "not_downloaded";
}
