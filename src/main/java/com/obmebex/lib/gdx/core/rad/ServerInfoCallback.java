/*
 * Handles the debug server-info reply. It parses the response text as JSON, logs its serverType,
 * and for any server type other than PRODUCTION posts ServerInfoLabelsRunnable to the render
 * thread to draw the build, user, account, type, channel and device lines it carries. A parse
 * error or a null parse result ends it quietly, nothing is drawn once the world is no longer
 * created, and a failed request shows a toast.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.obmebex.gdx.config.LogConfig;

import app.plugin.WebLauncher;
import app.plugin.HttpService;

class ServerInfoCallback implements HttpService.GetCallback {

    RadWorld world;
    String buildLine;
    String userLine;
    String accountLine;
    String typeLine;
    String channelLine;
    String deviceLine;

    ServerInfoCallback(RadWorld world, String buildLine, String userLine, String accountLine, String typeLine, String channelLine, String deviceLine) {
        this.world = world;
        this.buildLine =  buildLine;
        this.userLine =  userLine;
        this.accountLine =  accountLine;
        this.typeLine = typeLine;
        this.channelLine =  channelLine;
        this.deviceLine =  deviceLine;
    }

    @Override
    public void onResponse(HttpService.HttpResponse response)
    {
        String result = response.getText();
        JsonValue value = null;
        try
        {
            value = new JsonReader().parse(result);
            if (value == null)
            {
                return;
            }
        }
        catch (SerializationException e)
        {
            return;
        }

        String serverString = "SERVER:" + value.getString("serverType");
        if (LogConfig.LOG_ENABLED) {
            Gdx.app.log(RadWorld.LOG_TAG, serverString);
        }

        // Checked after logging, so the server type is logged even when the world is gone.
        if (!world.isCreated()) {
            return;
        }

        if (!value.getString("serverType").equals("PRODUCTION")) {
            // invoking label creation in runnable
            Gdx.app.postRunnable(new ServerInfoLabelsRunnable(this, serverString));
        }
    }

    @Override
    public void onFailure() {
        WebLauncher.inputDialog.showToast("无法连接到服务器");
    }
}
