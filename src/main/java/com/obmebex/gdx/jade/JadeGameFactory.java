/*
 * Creates and caches one game per type string. getGame returns the cached game while it is neither
 * initialized nor disposed. Otherwise it tries, by reflection, the type itself as a class name and
 * then a class name derived from it under each registered package. toClassName turns a dotted type
 * into the capitalized part of that name, and JadeItemInfoLoader reuses it. getGame is
 * synchronized because the map it reads and fills is static and shared.
 */
package com.obmebex.gdx.jade;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds games by type, looked up as a class: a full class name as QonFactory builds it, or a short
 * type such as "question.stick", which gives com.obmebex.lms.assessment.question.stick
 * .QuestionStickGame under the registered packages.
 */
public class JadeGameFactory {

    /**
     * Keyed by the type string exactly as passed, so two spellings of one class are cached
     * separately. A newly made game replaces the older one under its type.
     */
    private static final Map<String, JadeGame> games = new HashMap<String, JadeGame>();

    private static final String[] packages = {"com.obmebex.lms.assessment", "com.obmebex.lib.gdx.core"};

    /**
     * The game of that type, made with its no-argument constructor the first time, and made anew
     * once the one made before has been initialized (disposed ones too, which keep what was set on
     * them): a game holds one world, so two questions of one kind in a row are two games.
     */
    public static synchronized JadeGame getGame(String type) {
        JadeGame game = games.get(type);
        // A fresh, unused game is reused. One that is already initialized or disposed is replaced
        // by a new instance.
        if (game != null && !game.isInitialized() && !game.isDisposed()) {
            return game;
        }
        // Slot 0 is the type taken as a full class name, so a full class name is tried before any
        // package.
        String[] classNames = new String[packages.length + 1];
        classNames[0] = type;
        for (int i = 0; i < packages.length; i++) {
            // For "ui.subject" this gives com.obmebex.lms.assessment.ui.subject.UiSubjectGame,
            // then com.obmebex.lib.gdx.core.ui.subject.UiSubjectGame.
            classNames[i + 1] = packages[i] + "." + type + "." + toClassName(type) + "Game";
        }
        for (String className : classNames) {
            try {
                Class<?> cls = Class.forName(className);
                game = (JadeGame) cls.getDeclaredConstructor().newInstance();
                games.put(type, game);
                return game;
            } catch (ClassNotFoundException e) {
                // try the next package
            } catch (ReflectiveOperationException e) {
                // A class that exists but cannot be built with its no-argument constructor ends
                // the search here, without trying the next package.
                throw new IllegalStateException("fail to create game " + className, e);
            }
        }
        // Reached only when none of the candidate classes exists.
        throw new IllegalArgumentException("no game of type " + type);
    }

    /**
     * "ui.subject" gives "UiSubject".
     */
    public static String toClassName(String type) {
        StringBuilder builder = new StringBuilder();
        for (String part : type.split("\\.")) {
            // Empty parts, as in "a..b" or a leading dot, are skipped, so "a..b" gives "AB".
            if (part.length() > 0) {
                builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return builder.toString();
    }
}
