/*
 * Confirm dialog assets loaded as local files. The parent's text list gains the static.txt
 * entries, and the list from the parent's z() gains the confirm and cancel buttons.
 */
package com.obmebex.lms.assessment.ui.dialog.confirm;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetFiles;
import com.obmebex.gdx.jade.JadeTextInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.List;

public class UiDialogConfirmAsset extends DialogAsset {

	public UiDialogConfirmAsset(DialogGame<?, ?> game) {
		super(game, Files.FileType.Local);
	}

	@Override
	public List<JadeTextInfo> getTextInfoList() {
		List<JadeTextInfo> data = super.getTextInfoList();
		data.addAll(JadeAssetFiles.parse("static.txt"));
		return data;
	}

	@Override
	public List<JadeAssetInfo> z() {
		List<JadeAssetInfo> data = super.z();
		// The names confirm and cancel must match the findEntity lookups in UiDialogConfirmWorld,
		// which casts both results to ButtonEntity.
		data.add(new JadeAssetInfo("confirm", "BUTTON", "core/ui/dialog/confirm/static.txt/" + "confirm_a", "461c", "464c"));
		data.add(new JadeAssetInfo("cancel", "BUTTON", "core/ui/dialog/confirm/static.txt/" + "cancel_b", "740c", "464c"));
		return data;
	}
}
