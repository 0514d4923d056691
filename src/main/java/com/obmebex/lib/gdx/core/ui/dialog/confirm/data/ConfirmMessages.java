/*
 * Maps the known confirm messages to display settings. createMessageInfo matches the text exactly
 * against the two constants and returns a ConfirmMessageInfo with that text, an image under
 * BASE_PATH and a primary button.
 */
package com.obmebex.lib.gdx.core.ui.dialog.confirm.data;

public class ConfirmMessages {

    private final static String BASE_PATH = "//core/ui/dialog/confirm";

    /**
     * 下载将使用手机流量
     */
    public final static String FIRST_MESSAGE = "下载将使用手机流量";
    
    /**
     * 您正在登出账号,登出后将不能查看已购买课程
     */
    public final static String SECOND_MESSAGE = "您正在登出账号，登出后将不能查看已购买课程";

    /**
     * 全部提示信息
     */
    public final static String[] MESSAGES = new String[]{
                    FIRST_MESSAGE,
                    SECOND_MESSAGE,
    };

    public static ConfirmMessageInfo createMessageInfo(String message) {
        // message must be non-null, since equals is called on it. SECOND_MESSAGE gets CANCEL as
        // primary, and any other text returns null.
        if (message.equals(ConfirmMessages.FIRST_MESSAGE)) {
            return new ConfirmMessageInfo()
                    .setText(message)
                    .setImage(BASE_PATH + "/message1.png")
                    .setPrimary(ConfirmMessageInfo.CONFIRM);
        } else if (message.equals(ConfirmMessages.SECOND_MESSAGE)) {
            return new ConfirmMessageInfo()
                    .setText(message)
                    .setImage(BASE_PATH + "/message2.png")
                    .setPrimary(ConfirmMessageInfo.CANCEL);
        }
        else {
            return null;
        }
    }
}
