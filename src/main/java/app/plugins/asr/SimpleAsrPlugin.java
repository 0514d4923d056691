/*
 * Simulated recognition: config.noInputTimeout after start, it marks itself inactive and passes
 * buildResult(phrases) to the listener.
 */
package app.plugins.asr;

import app.plugin.AsrPlugin;

public class SimpleAsrPlugin extends AbstractAsrPlugin {

	@Override
	public boolean isRecordable() {
		return false;
	}

	@Override
	public void start(AsrPlugin.AsrListener listener) {
		active = true;
		postDelayed(() -> {
			active = false;
			listener.onResult(buildResult(phrases));
		}, config.noInputTimeout);
		
	}
	
}
