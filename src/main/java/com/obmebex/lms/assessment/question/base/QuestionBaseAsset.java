/*
 * Supplies the asset list shared by question games and binds those assets to a question layout's
 * entities. z extends the inherited list with the base scene, images with _hot variants, feedback
 * images and three skeletons, all under /question/base, followed by four effect entries.
 * prepareLayout matches each entity's name against this list to hand it a region, skeleton or
 * font.
 */
package com.obmebex.lms.assessment.question.base;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSkeleton;
import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.assessment.BaseAssessmentAsset;

import app.plugin.WebLauncher;

import java.util.Arrays;
import java.util.List;

public class QuestionBaseAsset extends BaseAssessmentAsset {

    public QuestionBaseAsset(JadeGame<?, ?> game) {
        // Uses the file type given by BaseAssessmentAsset.getAssetFileType.
        this(game, BaseAssessmentAsset.getAssetFileType());
    }

    public QuestionBaseAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);
    }

    @Override
    public List<JadeAssetInfo> z() {
        // The list returned by super must accept addAll, since the base entries are added to it in
        // place.
        List<JadeAssetInfo> assetInfos = super.z();
        assetInfos.addAll(Arrays.asList(new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "/question/base" + "/scene.jpg"),
                new JadeAssetInfo("previous", "IMAGE", "/question/base" + "/static.txt/previous"),
                new JadeAssetInfo("previous_hot", "IMAGE", "/question/base" + "/static.txt/previous_hot"),
                new JadeAssetInfo("close", "IMAGE", "/question/base" + "/static.txt/close"),
                new JadeAssetInfo("close_hot", "IMAGE", "/question/base" + "/static.txt/close_hot"),
                new JadeAssetInfo("skip", "IMAGE", "/question/base" + "/static.txt/skip"),
                new JadeAssetInfo("skip_hot", "IMAGE", "/question/base" + "/static.txt/skip_hot"),
                new JadeAssetInfo("back", "IMAGE", "/question/base" + "/static.txt/back"),
                new JadeAssetInfo("back_hot", "IMAGE", "/question/base" + "/static.txt/back_hot"),
                new JadeAssetInfo("complete", "IMAGE", "/question/base" + "/static.txt/complete"),
                new JadeAssetInfo("complete_hot", "IMAGE", "/question/base" + "/static.txt/complete_hot"),
                new JadeAssetInfo("develop", "IMAGE", "/question/base" + "/static.txt/develop"),
                new JadeAssetInfo("correct", "IMAGE", "/question/base" + "/static.txt/correct"),
                new JadeAssetInfo("correct_label", "IMAGE", "/question/base" + "/static.txt/correct_label"),
                new JadeAssetInfo("remake", "IMAGE", "/question/base" + "/static.txt/remake"),

                new JadeAssetInfo("input", "IMAGE", "/question/base" + "/static.txt/input"),
                new JadeAssetInfo("incorrect", "IMAGE", "/question/base" + "/static.txt/incorrect"),
                new JadeAssetInfo("undo", "IMAGE", "/question/base" + "/static.txt/undo"),

                new JadeAssetInfo("check", "SPINE", "/question/base" + "/check.skel"),
                new JadeAssetInfo("speaker", "SPINE", "/question/base" + "/speaker.skel"),
                new JadeAssetInfo("halo", "SPINE", "/question/base" + "/halo.skel"),

                new JadeAssetInfo("submit", "IMAGE", "/question/base" + "/static.txt/submit")

        }));
        // The effect entries come after the base entries.
        assetInfos.addAll(getEffectInfos("star_1", "charge_1", "choice_down", "choice_up"));
        return assetInfos;
    }

    /**
     * Gives the entities of a question layout the files of this game's asset list. The generator
     * names each image, button, skeleton and text after the asset entry it recorded for it (the
     * entries reach this list as the game's extra asset infos), so each entity takes the image,
     * skeleton or font of the entry with its name; entities without an entry are left as they are.
     */
    public void prepareLayout(ContainerEntity layout) {
        for (Entity entity : layout.getAllEntities()) {
            // An unnamed entity is skipped without a lookup.
            JadeAssetInfo info = entity.getName() == null ? null : getAssetInfo(entity.getName());
            if (info == null) {
                continue;
            }
            String type = info.getType();
            // Both the entry type and the entity class must match; for example, an IMAGE entry on
            // a ButtonEntity changes nothing. Buttons receive only their normal image.
            if (JadeAssetInfo.BUTTON.equals(type) && entity instanceof ButtonEntity) {
                ((ButtonEntity) entity).setNormalImage(getRegion(info.getName()));
            } else if (JadeAssetInfo.IMAGE.equals(type) && entity instanceof SpriteEntity) {
                ((SpriteEntity) entity).setTextureRegion(getRegion(info.getName()));
            } else if (JadeAssetInfo.SPINE.equals(type) && entity instanceof SpineAnimationEntity) {
                ((SpineAnimationEntity) entity).setSkeleton(new SpineSkeleton(getSkeleton(info.getName())));
            } else if (JadeAssetInfo.FONT.equals(type) && entity instanceof TextEntity
                    && ((TextEntity) entity).getTextDrawable() instanceof FreeTypeFontTextDrawable) {
                // The entry's path goes through resolvePath before the font factory is asked for
                // the font named by the entry.
                String path = resolvePath(info.getPath());
                FontHandle font = WebLauncher.fontFactory.getFont(new FontSpec(info.getName(), path));
                ((FreeTypeFontTextDrawable) ((TextEntity) entity).getTextDrawable()).setFont(font);
            }
        }
    }

}
