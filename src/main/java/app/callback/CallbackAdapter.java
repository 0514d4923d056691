/*
 * Moves Callback2 results onto the libGDX application thread. onSuccess and onFailure are final
 * and only post a Runnable through Gdx.app.postRunnable, so subclass handlers run later on that
 * thread, not on the caller's thread.
 */
package app.callback;

import app.net.callback.Callback2;
import com.badlogic.gdx.Gdx;

public abstract class CallbackAdapter<T> implements Callback2<T> {

    @Override
    public final void onFailure(final Throwable error) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                handleFailure(error);
            }
        });
    }

    @Override
    public final void onSuccess(final T result) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                handleSuccess(result);
            }
        });
    }

    public abstract void handleSuccess(T result);
    
    public abstract void handleFailure(Throwable error);

}
