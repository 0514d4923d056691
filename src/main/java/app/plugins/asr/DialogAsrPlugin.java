/*
 * Simulates recognition by asking for typed text: start shows an input dialog that lists the
 * phrases, and the line the user enters becomes the result.
 */
package app.plugins.asr;

import com.obmebex.gdx.asr.AsrException;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.AsrToken;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.util.StringUtil;

import app.plugin.AsrPlugin;
import app.plugin.WebLauncher;
import common.dialog.InputListener;

public class DialogAsrPlugin extends AbstractAsrPlugin {

	@Override
	public boolean isRecordable() {
		return false;
	}

	@Override
	public void start(final AsrPlugin.AsrListener listener) {
		// These checks only log an AsrException, and the dialog is still shown afterwards.
		if (!isInitialized()) {
			AppLog.error(new AsrException("asr is not initiated"));
		} else if (phrases == null) {
			AppLog.error(new AsrException("asr phrases is null"));
		}

		active = true;
		WebLauncher.device.showDialog("语音输入模拟器", "Phrases:" + StringUtil.join(phrases, ",") + "\n" + "输入文字模拟语音输入：", new InputListener() {

			@Override
			public void onInput(String input) {
				if (active) {

					// Splits on single spaces and builds one token per piece with 1f, so "go left"
					// gives tokens "go" and "left", while the whole input forms the leading token.
					String[] buff = input.split(" ");

					AsrToken[] tokens = new AsrToken[buff.length];
					for (int i = 0; i < buff.length; i++) {
						tokens[i] = new AsrToken(buff[i], 1f);
					}

					// active is cleared before notifying, so only the first of onInput or cancel
					// delivers a result, and neither delivers one after stop.
					active = false;
					listener.onResult(new AsrResult(new AsrToken(input, 1f), tokens));


				}
			}
			
			@Override
			public void cancel() {
				if (active) {
					active = false;
					listener.onResult(AsrResult.EMPTY);
				}				
			}
		});
	}
	
}
