/*
 * Extends AssetEntityFactory with entity builders for question layouts, each of which gives its
 * entity a fresh random UUID as id. createGameInfo packs a root container, validation, metadata,
 * voice paths and opening into a QonGameInfo. Number texts use the arial font file and word texts
 * the source_han_sans_regular one, and the default variants use DEFAULT_FONT_SIZE and
 * DEFAULT_COLOR. Static helpers build the game class name from the validation type and turn voice
 * names into mp3 paths under VOICE_PATH.
 */
package com.obmebex.lib.assessment.qon;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.resource.Asset;

import app.entity.util.AssetEntityFactory;

import java.util.List;
import java.util.UUID;

public class QonFactory extends AssetEntityFactory {

    /**
     * createGameInfo prepends this to every asset path whose type is not FONT.
     */
    public final static String RESOURCE_PATH = "/resource/";
    public final static String VOICE_PATH = "assessment/voice/";
    public final static String QUESTION_PREFIX = "Question";
    /**
     * Package root for game classes; buildGameClassName appends the validation type and then a
     * class name that starts with QUESTION_PREFIX.
     */
    public final static String QUESTION_PACKAGE = "com.obmebex.lms.assessment.question.";

    public final static int DEFAULT_FONT_SIZE = 60;
    public final static Color DEFAULT_COLOR = new Color(0x6b5c9fff);

    /**
     * Only stored and returned through setOrder and getOrder here.
     */
    private QonFactoryOrder qonFactoryOrder;


    public SpriteEntity createCenteredSprite(String texture, float scale) {
        SpriteEntity tempEntity = createSprite(UUID.randomUUID().toString(), texture);
        tempEntity.setScaleEnabled(true);
        tempEntity.setScale(scale);
        tempEntity.setGravity(17);
        return tempEntity;
    }

    /**
     * Creates a sprite with an id but no texture; the match-line generators use such sprites as
     * empty endpoints.
     */
    public SpriteEntity createSprite() {
        SpriteEntity entity = new SpriteEntity();
        entity.setId(UUID.randomUUID().toString());
        return entity;
    }

    public ButtonEntity createButton() {
        ButtonEntity buttonEntity = new ButtonEntity();
        buttonEntity.setId(UUID.randomUUID().toString());
        return buttonEntity;
    }


    public SpriteEntity createSpriteFromTexture(String texture) {
        return createSprite(UUID.randomUUID().toString(), texture);
    }

    /**
     * One text entity per list entry, in list order; an empty list yields an empty array.
     */
    public TextEntity[] createNumberTexts(List<Integer> nums, int size, Color color) {
        final int n = nums.size();
        TextEntity[] numberEntities = new TextEntity[n];

        for (int a = 0; a < n; a++) {
            numberEntities[a] = createText(UUID.randomUUID().toString(), String.valueOf(nums.get(a)), size, color, "shared/font/arial.ttf");
        }

        return numberEntities;
    }

    public TextEntity createNumberText(int num, int size, Color color) {
        return createText(UUID.randomUUID().toString(), String.valueOf(num), size, color, "shared/font/arial.ttf");
    }



    public TextEntity createTextEntityWithColor(String word, int fontSize, Color color) {
        return createText(UUID.randomUUID().toString(), word, fontSize, color, "shared/font/source_han_sans_regular.ttf");
    }

    // the given size is not applied, the default size is always used
    public TextEntity createTextEntityWithSize(String word, int fontSize) {
        return createTextEntityWithColor(word, DEFAULT_FONT_SIZE, DEFAULT_COLOR);
    }

    /**
     * Goes through createNumberTextWithSize, which uses DEFAULT_FONT_SIZE and DEFAULT_COLOR
     * whatever size it receives.
     */
    public TextEntity createNumberTextDefault(int num) {
        return createNumberTextWithSize(num, DEFAULT_FONT_SIZE);
    }



    public SpriteEntity[] createSpritesDefault(List<Asset> listAssets, boolean needAtlas) {
        return createSprites(listAssets, 51, needAtlas);
    }


    public PlaceholderEntity createPlaceholder() {
        return createPlaceholder(UUID.randomUUID().toString());
    }

    public SpineAnimationEntity createSpineAnimation(String json) {
        return createSpineAnimation(UUID.randomUUID().toString(), json);
    }

    /**
     * Reaches createTextEntityWithColor through createTextEntityWithSize, so the text gets
     * DEFAULT_FONT_SIZE, DEFAULT_COLOR and the source_han_sans_regular font.
     */
    public TextEntity createDefaultTextEntity(String text) {
        return createTextEntityWithSize(text, DEFAULT_FONT_SIZE);
    }

    public TextEntity[] createTextEntities(List<String> textList, int size, Color color) {
        final int n = textList.size();

        TextEntity[] textEntities = new TextEntity[n];

        for (int a = 0; a < n; a++) {
            textEntities[a] = createText(UUID.randomUUID().toString(), textList.get(a), size, color, "shared/font/source_han_sans_regular.ttf");
        }

        return textEntities;
    }
    /**
     * Same as createNumberTexts with DEFAULT_FONT_SIZE and DEFAULT_COLOR filled in.
     */
    public TextEntity[] createNumberTextsDefault(List<Integer> nums) {
        final int n = nums.size();
        TextEntity[] numberEntities = new TextEntity[n];

        for (int a = 0; a < n; a++) {
            numberEntities[a] = createText(UUID.randomUUID().toString(), String.valueOf(nums.get(a)), DEFAULT_FONT_SIZE, DEFAULT_COLOR, "shared/font/arial.ttf");
        }

        return numberEntities;
    }


    public SpriteEntity[] createSprites(List<Asset> assets, int align, boolean needAtlas) {
        final int n = assets.size();

        SpriteEntity[] sprites = new SpriteEntity[n];

        for (int a = 0; a < n; a++) {
            // needAtlas picks each asset's atlas path over its texture path, for every sprite in
            // the batch.
            String path = (needAtlas) ? assets.get(a).atlas : assets.get(a).texture;

            sprites[a] = createSprite(UUID.randomUUID().toString(), path);
            sprites[a].setGravity(align);

        }

        return sprites;
    }

    /**
     * 创建游戏信息
     *
     * @param rootEntity         根容器
     * @param questionValidation 题型数据
     * @param questionMeta       题目数据
     * @param voiceAssets        音频资源
     */
    public QonGameInfo createGameInfo(ContainerEntity rootEntity, QuestionValidation questionValidation,
                                      CategoryInfo questionMeta, String[] voiceAssets, QuestionOpening questionOpening) {
        QonGameInfo gameData = new QonGameInfo();

        // 资源路径加前缀，字体用"//"
        for (int a = 0; a < assetInfoList.size(); a++) {
            // Rewrites each inherited assetInfoList entry in place: FONT entries get "//"
            // prepended and all others get RESOURCE_PATH, so "img/a.png" becomes
            // "/resource/img/a.png". The change stays in the list, so another call prefixes the
            // same entries again.
            if (assetInfoList.get(a).Type.equals("FONT")) {
                assetInfoList.get(a).Path = "//" + assetInfoList.get(a).Path;
            }
            else {
                assetInfoList.get(a).Path = RESOURCE_PATH + assetInfoList.get(a).Path;
            }
        }

        // Null voiceAssets give a null array here, and that null is then stored on the game info.
        String[] dstVoiceAssets = toVoicePaths(voiceAssets);

        gameData.setAssetInfos(assetInfoList.toArray(new JadeAssetInfo[0]));
        gameData.wrapInLayer(rootEntity);
        // Must come before buildGameClassName below, which reads the type from the stored
        // validation.
        gameData.setQuestionValidation(questionValidation);
        gameData.setQuestionMeta(questionMeta);
        // 自动补全路径
        gameData.setVoiceAssets(dstVoiceAssets);
        gameData.setQuestionOpening(questionOpening);
        // 游戏类名
        gameData.setGameClassName(buildGameClassName(gameData));

        return gameData;
    }


    /**
     * Example: type "count.apple" gives
     * com.obmebex.lms.assessment.question.count.apple.QuestionCountAppleGame.
     */
    public static String buildGameClassName(QonGameInfo gameData) {
        // For example, type "shape" yields
        // com.obmebex.lms.assessment.question.shape.QuestionShapeGame; each dot-separated segment
        // is capitalized and appended in order.
        String questionMeta = gameData.getQuestionValidation().getType();
        String packageName = QUESTION_PACKAGE + questionMeta;
        String gameClassName = QUESTION_PREFIX;

        // 游戏类名
        String[] arr = questionMeta.split("\\.");
        for (int a = 0; a < arr.length; a++) {
            // An empty segment, as in "a..b", makes substring(0, 1) throw
            // StringIndexOutOfBoundsException.
            gameClassName += arr[a].substring(0, 1).toUpperCase() + arr[a].substring(1);
        }
        return packageName + "." + gameClassName + "Game";
    }

    /**
     * 创建默认的数字文字实体
     *
     * @param number 数字
     * @return 数字文字实体
     */
    public TextEntity createNumberTextWithSize(int number, int size) {
        // The size argument is not forwarded; DEFAULT_FONT_SIZE and DEFAULT_COLOR are used every
        // time.
        return createNumberText(number, DEFAULT_FONT_SIZE, DEFAULT_COLOR);
    }

    public static String[] toVoicePaths(String... voices) {
        String[] ans = null;

        // A null input returns null rather than an empty array; otherwise "intro" maps to
        // "assessment/voice/intro.mp3".
        if (voices != null) {
            ans = new String[voices.length];

            for (int a = 0; a < voices.length; a++) {
                String audioPath = VOICE_PATH + voices[a] + ".mp3";
                ans[a] = audioPath;
            }
        }

        return ans;
    }

    public TextEntity createTextEntity(String text, int size, Color color) {
        return createText(UUID.randomUUID().toString(), text, size, color, "shared/font/source_han_sans_regular.ttf");
    }

    public QonFactoryOrder getOrder() {
        return qonFactoryOrder;
    }

    public void setOrder(QonFactoryOrder qonFactoryOrder) {
        this.qonFactoryOrder = qonFactoryOrder;
    }
}
