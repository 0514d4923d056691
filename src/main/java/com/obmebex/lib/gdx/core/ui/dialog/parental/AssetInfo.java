/*
 * Lists the parental-check dialog's images, each its own file, and a position for the question.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 家长验证窗口: the frame, its title, the place of the question, the three answer buttons and the
 * close button. Each entry gives a name, a kind, a path under the dialog's folder and the x and y
 * placement in design units (y from the top; a trailing "c" places the centre there).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.parental";

    public AssetInfo() {
        // The three answers share answer.png and y 500c at x 440, 640 and 840: 200 units apart,
        // with the middle one on the frame's centre x. UiDialogParentalWorld finds them by the
        // names answer1 to answer3.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "640c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title.png", "640c", "210c"),
                new JadeAssetInfo("pos_question", "POSITION", "", "640c", "340c"),
                new JadeAssetInfo("answer1", "BUTTON", "answer.png", "440c", "500c"),
                new JadeAssetInfo("answer2", "BUTTON", "answer.png", "640c", "500c"),
                new JadeAssetInfo("answer3", "BUTTON", "answer.png", "840c", "500c"),
                new JadeAssetInfo("cancel", "IMAGE", "cancel.png", "980c", "170c"),
        };
    }
}
