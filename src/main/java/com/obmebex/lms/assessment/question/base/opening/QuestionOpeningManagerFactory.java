/*
 * Maps an opening's dotted type string to a manager class in this package and builds it by
 * reflection, passing the shared world and the opening. Each segment is capitalised and joined, so
 * the type voice.on.click resolves to VoiceOnClickQuestionOpeningManager.
 */
package com.obmebex.lms.assessment.question.base.opening;

import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import java.lang.reflect.InvocationTargetException;

/**
 * 问题片头
 */
public class QuestionOpeningManagerFactory {

    private static final String OPENING_PACKAGE = "com.obmebex.lms.assessment.question.base.opening";
    private QuestionBaseWorld world;

    public QuestionOpeningManagerFactory(QuestionBaseWorld world) {
        this.world = world;
    }

    @SuppressWarnings("unchecked")
    public <T extends QuestionOpening> QuestionOpeningManager createManager(T opening) {
        // 将以点分隔的类型名转为首字母大写的类名前缀
        String[] args = opening.getType().split("\\.");
        String typeName = "";
        // Every segment must be non-empty: substring(0, 1) on an empty part, as from two dots in a
        // row, throws StringIndexOutOfBoundsException, which is not caught here.
        for (int i = 0; i < args.length; i++) {
            typeName += (args[i].substring(0, 1).toUpperCase() + args[i].substring(1));
        }

        try {
            Class managerCls = Class.forName(OPENING_PACKAGE + "." + typeName + "QuestionOpeningManager");
            // The constructor is looked up by the opening's runtime class, so its second parameter
            // must be declared with exactly that class; any reflective failure prints its trace
            // and the method returns null.
            QuestionOpeningManager manager = (QuestionOpeningManager) managerCls.getConstructor(QuestionBaseWorld.class, opening.getClass()).newInstance(world, opening);

            return manager;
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
        return null;
    }
}
