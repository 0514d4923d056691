/*
 * Base class for question games. It holds the question's QonGameInfo, direction, position and
 * stage, and builds games from stored game data. fromGameInfo gets the game for the data's type
 * from JadeGameFactory. Only when that game is not yet initialized does it merge the extra asset
 * infos over the defaults and, if content is wanted, move the stored layer's first child into the
 * world.
 */
package com.obmebex.lms.assessment.question.base;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfoUtil;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameData;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lms.assessment.BaseAssessmentGame;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public abstract class QuestionBaseGame<U extends QuestionBaseWorld, V extends QuestionBaseAsset> extends BaseAssessmentGame<U, V> {
    
    private int direction;

    public static final int DIRECTION_FROM_PREVIOUS = 0;
    public static final int DIRECTION_FROM_NEXT = 1;
    
    private int position;

    private int stage;

    private QonGameInfo gameInfo;
    
    public static QuestionBaseGame fromGameInfo(QonGameInfo gameInfo){
        // Passes false, so no layout content is moved. The data's game type must give a
        // QuestionBaseGame, or the cast throws ClassCastException.
        QuestionBaseGame game = (QuestionBaseGame)fromGameInfo(gameInfo, false);
        game.setGameInfo(gameInfo);
        return game;
    }
    
    public void setGameInfo(QonGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The stage of the question's play that the world has reached.
     */
    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setPosition(int position) {

        this.position = position;
    }

    public int getDirection() {
        return direction;
    }

    public QonGameInfo getGameInfo() {
        return gameInfo;
    }

    public int getPosition() {
        return position;
    }

    public static JadeGame fromGameInfo(JadeGameData data, boolean needContent) {
        // 获取游戏实例
        JadeGame game = JadeGameFactory.getGame(data.getGameType());

        // Each call gives the game a fresh random UUID argument, even when the game is reused.
        game.setArguments(new String[]{UUID.randomUUID().toString()});

        // An already initialized game is returned as it is, so the extra assets and content of
        // later data are not applied.
        if (!game.isInitialized()) {
            game.initialize();

            // 加载额外资源
            JadeAssetInfo[] extraAssetInfos = data.getExtraAssetInfos();
            if (extraAssetInfos != null && extraAssetInfos.length > 0) {
                // A null or empty extras array leaves the asset list unchanged.
                List<JadeAssetInfo> assetModuleGameAssetInfos = JadeAssetInfoUtil.merge(
                        game.getAsset().getDefaultAssetInfos(),
                        Arrays.asList(extraAssetInfos));

                game.getAsset().replaceAssetInfos(assetModuleGameAssetInfos);
            }

            // 加载数据
            if (needContent) {
                // Moves the layer's first child into the world's content, then keeps the layer as
                // the asset holder.
                game.getWorld().getContent().addChild(data.getLayer().getChild(0));
                game.getAsset().setHolder(data.getLayer());
            }
        }

        return game;
    }

}
