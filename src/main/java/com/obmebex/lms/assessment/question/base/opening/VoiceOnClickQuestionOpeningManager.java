/*
 * Leaves the opening's work entirely to a reflectively built player. prepare, skip and op code 3
 * all just re-initialise the player. play hands control back to the question at once by enabling
 * input and ending the opening before the player plays, with no countdown, fades or saved
 * description.
 */
package com.obmebex.lms.assessment.question.base.opening;

import com.obmebex.lib.assessment.qon.opening.VoiceOnClickQuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.base.opening.player.VoiceOnClickPlayer;

import app.core.util.check.ArgumentChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public class VoiceOnClickQuestionOpeningManager extends BaseQuestionOpeningManager<VoiceOnClickQuestionOpening> {

    private static final String PLAYER_PACKAGE = "com.obmebex.lms.assessment.question.base.opening.player";
    private VoiceOnClickPlayer player;

    public VoiceOnClickQuestionOpeningManager(QuestionBaseWorld world, VoiceOnClickQuestionOpening opening) {
        super(world, opening);

        // 按配置中的 className 反射创建播放器
        try {
            // The player class is world.className plus Player, built with its superclass's first
            // generic type argument as constructor parameter type; on reflective failure the trace
            // is printed and player stays null.
            Class questionPlayerCls = Class.forName(PLAYER_PACKAGE + "." + world.className + "Player");
            Class playerArgCls = (Class) ((ParameterizedType) questionPlayerCls.getGenericSuperclass())
                    .getActualTypeArguments()[0];

            player = (VoiceOnClickPlayer) questionPlayerCls.getConstructor(playerArgCls).newInstance(world);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void reset() {
        player.init();
    }

    @Override
    public boolean dispatch(int opCode) {
        // Returns true for 0, 2 and 3; code 4 skips but returns false, as do all other codes.
        switch (opCode) {
            case 0:
                prepare();
                break;
            case 2:
                play();
                break;
            case 3:
                reset();
                break;
            case 4:
                skip();
                return false;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void play() {
        // Input is enabled and the opening ended before player.play runs, so input is already on
        // while the player plays.
        world.enableInput();
        world.onOpeningEnd();

        player.play();
    }

    @Override
    public void prepare() {
        player.init();
    }

    @Override
    public void skip() {
        player.init();
    }
}
