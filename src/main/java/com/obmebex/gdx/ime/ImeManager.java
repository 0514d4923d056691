/*
 * Holds one process-wide reference to the handler that has input focus. Every access is
 * synchronized, so threads see the latest handler.
 */
package com.obmebex.gdx.ime;

/**
 * 输入法管理：记录当前获得输入焦点的处理者
 */
public class ImeManager {

    private static final ImeManager INSTANCE = new ImeManager();

    private ImeHandler handler;

    public static ImeManager getInstance() {
        return INSTANCE;
    }

    public synchronized ImeHandler getHandler() {
        return handler;
    }

    public synchronized void setHandler(ImeHandler handler) {
        this.handler = handler;
    }

    /**
     * 只有当前处理者是 handler 时才清除
     */
    public synchronized void clearHandler(ImeHandler handler) {
        // The identity check keeps a handler that gives up focus late from clearing a newer
        // handler that took focus in the meantime.
        if (this.handler == handler) {
            this.handler = null;
        }
    }
}
