/*
 * Records touch and key events into a Macro with timestamps relative to the start of recording. It
 * replays a Macro by scheduling each event on the host's world and feeding it back into the host
 * handler. Recording appends to one Macro kept for the manager's lifetime, so a new recording adds
 * to the same list with timestamps counted from the new start. Playback timing is relative to the
 * moment playMacro is called.
 */
package com.obmebex.gdx.touch.macro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

import app.touch.GameTouchHandler;
import app.touch.TouchEvent;

public class MacroManager {

    public static final String FILE_NAME = "macro.txt";

    private GameTouchHandler host;

    private Macro macro;

    private boolean recording;

    /**
     * Milliseconds at the last startRecording call, the zero point for event timestamps.
     */
    private long recordStartMillis;

    // host用于在播放的时候把记录的动作派送出去
    public MacroManager(GameTouchHandler host) {
        this.host = host;
        this.macro = new Macro();
    }

    public boolean isRecording() {
        return recording;
    }

    // 开始录制，即记录游戏里发生的触摸操作
    public void startRecording() {
        Gdx.app.log("MacroManager", "start recording macro");
        recording = true;
        recordStartMillis = TimeUtils.millis();
    }

    // 结束录制，停止记录游戏里发生的触摸操作
    public void stopRecording() {
        Gdx.app.log("MacroManager", "stop recording macro");
        recording = false;
    }

    // 录制时记录游戏里发生的触摸操作
    public void recordEvent(TouchEvent event) {
        // Overwrites the event's timestamp with the milliseconds elapsed since recording started.
        event.timestamp = TimeUtils.millis() - recordStartMillis;
        Gdx.app.log("MacroManager", event.toString());
        macro.add(event);
    }

    public Macro getMacro() {
        return macro;
    }

    // 播放录制，即将录制好的游戏触摸操作重新派送一遍
    public void playMacro(final Macro macro) {
        Gdx.app.log("MacroManager", "start playing macro");
        for (int i = 0; i < macro.size(); i++) {
            final TouchEvent event = macro.get(i);
            // Each event gets its own task, delayed by its timestamp divided by 1000; an event
            // recorded at 1500 ms fires at 1.5 after playback starts.
            host.getWorld().schedule(new Timer.Task() {

                @Override
                public void run() {
                    Gdx.app.log("MacroManager", event.toString());
                    // 按事件类型派送
                    switch (event.type) {
                        case 1:
                            host.touchDown(event.x, event.y, event.pointer, event.button);
                            break;
                        case 2:
                            host.touchDragged(event.x, event.y, event.pointer);
                            break;
                        case 3:
                            host.touchUp(event.x, event.y, event.pointer, event.button);
                            break;
                        case 11:
                            host.keyUp(event.keyCode);
                            break;
                        case 12:
                            host.keyDown(event.keyCode);
                            break;
                    }
                }
            }, event.timestamp / 1000.0F);

            // The end log is scheduled with the last event's delay; an empty macro schedules
            // nothing, not even this log.
            if (i == macro.size() - 1) {
                host.getWorld().schedule(new Timer.Task() {

                    @Override
                    public void run() {
                        Gdx.app.log("MacroManager", "end playing macro");
                    }
                }, event.timestamp / 1000.0F);
            }
        }
    }

}
