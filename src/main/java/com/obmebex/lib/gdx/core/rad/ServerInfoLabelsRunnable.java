/*
 * Builds the red debug header on the render thread. A vertical layout with a 10-unit left margin
 * holds two rows: the first has the build, server, user, account, type and channel labels, and the
 * second has the device label. Each label is stored in the world's fields so updateUserInfoDebug
 * can rewrite the user, account and type text later. The current user id is recorded so that
 * rewrite happens only when the id changes.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.FontConfig;

import com.obmebex.lib.gdx.core.manager.user.UserSession;

class ServerInfoLabelsRunnable implements Runnable {
    ServerInfoCallback callback;
    String serverText;

    ServerInfoLabelsRunnable(ServerInfoCallback serverInfoCallback, String serverString) {
        callback = serverInfoCallback;
        serverText = serverString;
    }

    @Override
    public void run() {
        // Rechecked here because the world can stop being created between the HTTP callback and
        // this run on the render thread.
        if (!callback.world.isCreated()) {
            return;
        }

        Color c = Color.RED;
        FontSpec f = FontConfig.defaultFont;

        VerticalLayout infoLayout = new VerticalLayout();
        infoLayout.setMarginLeft(10);
        infoLayout.setMarginTop(1);
        callback.world.getRoot().addChild(infoLayout);

        HorizontalLayout columnOne = new HorizontalLayout();
        infoLayout.addChild(columnOne);

        HorizontalLayout columnTwo = new HorizontalLayout();
        columnTwo.setMarginTop(10);
        infoLayout.addChild(columnTwo);
        
        // Every label uses size 32 and a 10-unit right margin. The layout was attached to the root
        // before these children were added.
        callback.world.buildLabel = new TextEntity(callback.buildLine, 32, c, f);
        callback.world.buildLabel.setMarginRight(10);
        columnOne.addChild(callback.world.buildLabel);

        callback.world.buildEchoLabel = new TextEntity(serverText, 32, c, f);
        callback.world.buildEchoLabel.setMarginRight(10);
        columnOne.addChild(callback.world.buildEchoLabel);

        callback.world.userLabel = new TextEntity(callback.userLine, 32, c, f);
        callback.world.userLabel.setMarginRight(10);
        columnOne.addChild(callback.world.userLabel);

        callback.world.accountLabel = new TextEntity(callback.accountLine, 32, c, f);
        callback.world.accountLabel.setMarginRight(10);
        columnOne.addChild(callback.world.accountLabel);

        callback.world.typeLabel = new TextEntity(callback.typeLine, 32, c, f);
        callback.world.typeLabel.setMarginRight(10);
        columnOne.addChild(callback.world.typeLabel);

        callback.world.channelLabel = new TextEntity(callback.channelLine, 32, c, f);
        callback.world.channelLabel.setMarginRight(10);
        columnOne.addChild(callback.world.channelLabel);

        callback.world.deviceLabel = new TextEntity(callback.deviceLine, 32, c, f);
        callback.world.deviceLabel.setMarginRight(10);
        columnTwo.addChild(callback.world.deviceLabel);

        callback.world.currentUserId = UserSession.account.getUserInfo().getUserId();
    }
}
