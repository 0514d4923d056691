/*
 * Simulates recognition without audio. After a configured delay it builds the result either from
 * the current phrases or from a single empty string, chosen by comparing a random draw with
 * GameConfig.mockAsrAccuracy.
 */
package app.plugins.asr;

import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.config.RuntimeConfig;
import com.obmebex.gdx.util.ArrayUtil;

import app.plugin.AsrPlugin;
import app.engine.core.time.Timer2;

public class DelayedAsrPlugin extends AbstractAsrPlugin {

	private int session;

	@Override
	public boolean isRecordable() {
		return false;
	}

	@Override
	public void start(final AsrPlugin.AsrListener listener) {
		active = true;
		// Each start bumps session, so a timer left over from an earlier start sees a different id
		// and does nothing; stop, which clears active, also silences it.
		final int id = ++session;
		Timer2.schedule(new Runnable() {

			@Override
			public void run() {
				if (id != session || !active) {
					return;
				}
				AsrResult result;
				String[] candidates = null;
				
				if (ArrayUtil.random(1.0f) < GameConfig.mockAsrAccuracy) {
					candidates = phrases;
				} else {
					candidates = new String[]{ "" };
				}
				
				result = buildResult(candidates);

				active = false;
				if (listener != null) {
					listener.onResult(result);
				}

			}
		}, GameConfig.mockAsrDelay / RuntimeConfig.TIME_SCALE);
	}
	
}
