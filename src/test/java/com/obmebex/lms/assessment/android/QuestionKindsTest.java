package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.TVDirection;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.assessment.generator.generator.base.BaseGenerator;
import com.obmebex.lib.assessment.generator.generator.base.InputGenerator;
import com.obmebex.lib.assessment.generator.generator.math.counting.Counting001;
import com.obmebex.lib.assessment.generator.generator.math.memory.Memory018;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.type.MatchLineQuestion;
import com.obmebex.lib.assessment.qon.type.PaintMultiQuestion;
import com.obmebex.lib.assessment.qon.type.PaintPaletteQuestion;
import com.obmebex.lib.assessment.qon.type.PickOneQuestion;
import com.obmebex.lib.assessment.qon.opening.NoneQuestionOpening;
import com.obmebex.lib.assessment.qon.template.InputTemplate;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceQuestion;
import com.obmebex.lib.assessment.qon.type.drag.DragJigsawQuestion;
import com.obmebex.lib.assessment.widget.DragAndDropEntityContainer;
import com.obmebex.lib.assessment.widget.RandomLayout;
import com.obmebex.lib.assessment.widget.drag.DragJigsawLayout;
import com.obmebex.lib.assessment.widget.input.InputLayout;
import com.obmebex.lib.assessment.widget.toggle.ToggleLayout;
import com.obmebex.lib.assessment.qon.type.drag.DragMatchQuestion;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.input.QuestionInputWorld;
import com.obmebex.lms.assessment.question.input.entity.NumberInputPanel;
import com.obmebex.lms.assessment.question.match.reverse.QuestionMatchReverseWorld;
import com.obmebex.lms.assessment.question.match.reverse.entity.MatchReverseEntity;
import com.obmebex.lms.assessment.question.sort.number.grid.QuestionSortNumberGridGame;
import com.obmebex.lms.assessment.question.sort.number.grid.QuestionSortNumberGridWorld;
import com.obmebex.lms.assessment.question.stick.QuestionStickWorld;
import com.obmebex.lms.assessment.question.stick.entity.StickDragPairEntity;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;

import app.assessment.catalog.GameCatalog;
import app.plugin.WebLauncher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each question kind played as the test screen starts it: from the app's start, a session of one
 * generated question (SessionData.startExam, QuestionLauncher in practice mode), answered wrong and
 * then right through the game's own input processor (touches; some cases with the TV remote's keys),
 * each submitted with the next button (memory cards judge each pair as it is turned); the session's
 * question must record both judgements.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (the name of a package with no classes)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.kinds1"})
public class QuestionKindsTest extends StartsAtHome {

    /** Gives the answer (right or wrong) through touches. */
    private interface Answerer {
        void answer(QuestionBaseWorld<?, ?, ?, ?> world, boolean right) throws Exception;
    }

    @After
    public void tearDown() {
        GameConfig.testMode = false;
    }

    @Test
    public void paintCrayon() throws Exception {
        play("Color001", (world, right) -> {
            Entity item = (Entity) field(world, "itemAnimation");
            drag(world, choice(world, "choiceEntities", "name", (String) world.question.getAnswer(), right), item);
        });
    }

    /** Wrong: only the first piece in its slot; right: every piece in its slot. */
    @Test
    public void dragMatch() throws Exception {
        play("Counting015", (world, right) -> {
            Map<String, String> answer = ((DragMatchQuestion) world.question).getFirstPair();
            List<DragAndDropEntityContainer<?>> pairs = pairs(world);
            for (int i = right ? 1 : 0; i < (right ? pairs.size() : 1); i++) {
                // the piece is grabbed where it shows (the picture it wraps)
                drag(world, pairs.get(i).getEntity(), world.layout.findEntity(answer.get(pairs.get(i).getName())));
                frames(40);
            }
        });
    }

    /**
     * Wrong: the first source joined to the second's target; right: each to its own (the dots are
     * placeholders that take the dot pictures).
     */
    @Test
    public void matchLine() throws Exception {
        play("Counting016", (world, right) -> {
            Map<String, String> answer = ((MatchLineQuestion) world.question).getPairs();
            String[] src = ((MatchLineQuestion) world.question).getSrc();
            for (int i = 0; i < (right ? src.length : 1); i++) {
                String dst = answer.get(src[right ? i : 1]);
                // one quick move straight from the source onto dst
                drag(world, world.layout.findEntity(src[i]), world.layout.findEntity(dst), 1);
                frames(30);
            }
        });
    }

    /**
     * Each line after the first is drawn by a finger that slides over the first line's target on
     * its way: every line stays.
     */
    @Test
    public void matchLineKeepsTheLineOfATargetTheFingerSlidesOver() throws Exception {
        QuestionBaseWorld<?, ?, ?, ?> world = start("Counting016");
        frames(90);
        Map<String, String> answer = ((MatchLineQuestion) world.question).getPairs();
        String[] src = ((MatchLineQuestion) world.question).getSrc();
        Vector2 over = toScreen(world, world.layout.findEntity(answer.get(src[0])).getCenterPosition());
        for (int i = 0; i < src.length; i++) {
            Vector2 from = toScreen(world, world.layout.findEntity(src[i]).getCenterPosition());
            Vector2 to = toScreen(world, world.layout.findEntity(answer.get(src[i])).getCenterPosition());
            WebLauncher.inputHandler.touchDown(from.x, from.y, 0, 0);
            frames(2);
            for (Vector2 at : i == 0 ? new Vector2[] {to} : new Vector2[] {over, to}) {
                WebLauncher.inputHandler.touchDragged(at.x, at.y, 0);
                frames(2);
            }
            WebLauncher.inputHandler.touchUp(to.x, to.y, 0, 0);
            frames(30);
        }
        assertTrue("right given: " + world.question.getInput(), world.question.isCorrect());
    }

    /**
     * The same with the TV remote: the OK key on a source, then on a target, joins them (the world
     * drags the line over for the remote).
     */
    @Test
    public void matchLineByRemote() throws Exception {
        play("AddSub024", (world, right) -> {
            Map<String, String> answer = ((MatchLineQuestion) world.question).getPairs();
            String[] src = ((MatchLineQuestion) world.question).getSrc();
            TVSelectManager remote = (TVSelectManager) world.getManager(TVSelectable.class);
            for (int i = 0; i < (right ? src.length : 1); i++) {
                remote.selectEntity(world.layout.findEntity(src[i]));
                press(Input.Keys.ENTER);
                remote.selectEntity(world.layout.findEntity(answer.get(src[right ? i : 1])));
                press(Input.Keys.ENTER);
                frames(40);
            }
        });
    }

    /** The same with the TV remote: arrow keys onto a crayon, then OK paints the item with it. */
    @Test
    public void paintCrayonByRemote() throws Exception {
        play("Color001", (world, right) -> {
            focus(world, choice(world, "choiceEntities", "name", (String) world.question.getAnswer(), right));
            press(Input.Keys.DPAD_CENTER);
            frames(40);
        });
    }

    /** The same with the TV remote: OK on a colour of the palette, then OK on the part. */
    @Test
    @SuppressWarnings("unchecked")
    public void paintPaletteByRemote() throws Exception {
        play("Color005", (world, right) -> {
            List<String> answer = ((PaintPaletteQuestion) world.question).getAnswer();
            List<Entity> parts = (List<Entity>) field(world, "placeholders");
            for (int i = 0; i < (right ? answer.size() : 1); i++) {
                String colour = right ? answer.get(i) : answer.get(i).equals("red") ? "pink" : "red";
                focus(world, world.findEntity("palette_" + colour));
                press(Input.Keys.DPAD_CENTER);
                focus(world, parts.get(i));
                press(Input.Keys.DPAD_CENTER);
                frames(20);
            }
        });
    }

    /** Wrong: one piece in its place; right: every piece in its place. */
    @Test
    public void dragJigsaw() throws Exception {
        play("Animal006", (world, right) -> {
            String[][] answer = ((DragJigsawQuestion) world.question).getAnswer();
            String[][] slots = ((DragJigsawLayout) world.layout).getDestGroupNames();
            List<DragAndDropEntityContainer<?>> pairs = pairs(world);
            int placed = 0;
            for (int i = 0; i < answer.length; i++) {
                for (int j = 0; j < answer[i].length; j++, placed++) {
                    if (right == (placed == 0)) {
                        continue;
                    }
                    for (DragAndDropEntityContainer<?> pair : pairs) {
                        if (pair.getName().equals(answer[i][j])) {
                            drag(world, pair.getEntity(), world.layout.findEntity(slots[i][j]));
                            frames(40);
                        }
                    }
                }
            }
        });
    }

    /** Wrong: one target filled; right: every target filled (pieces taken from the top of their pile). */
    @Test
    public void dragPlace() throws Exception {
        play("Logic006", (world, right) -> {
            List<?> targets = (List<?>) world.question.getAnswer();
            List<DragAndDropEntityContainer<?>> pairs = pairs(world);
            for (int i = right ? 1 : 0; i < (right ? targets.size() : 1); i++) {
                drag(world, pairs.get(pairs.size() - 1 - i).getEntity(), world.layout.findEntity((String) targets.get(i)));
                frames(40);
            }
        });
    }

    /** Wrong: the first part painted another colour; right: each part its colour. */
    @Test
    public void paintPalette() throws Exception {
        play("Color005", (world, right) -> {
            List<String> answer = ((PaintPaletteQuestion) world.question).getAnswer();
            SpineAnimationEntity item = (SpineAnimationEntity) field(world, "paletteAnimation");
            for (int i = 0; i < (right ? answer.size() : 1); i++) {
                String colour = right ? answer.get(i) : answer.get(i).equals("red") ? "pink" : "red";
                tap(world, world.findEntity("palette_" + colour));
                Rectangle part = item.getAttachmentBounds("display_" + (i + 1));
                tapAt(world, new Vector2(part.x + part.width / 2, part.y + part.height / 2));
            }
        });
    }

    /** Wrong: a crayon not of its colour on the first item; right: each item its colour. */
    @Test
    @SuppressWarnings("unchecked")
    public void paintMulti() throws Exception {
        play("Color010", (world, right) -> {
            List<String> answer = ((PaintMultiQuestion) world.question).getAnswer();
            List<Entity> items = (List<Entity>) field(world, "itemEntities");
            for (int i = 0; i < (right ? items.size() : 1); i++) {
                drag(world, choice(world, "choiceEntities", "name", answer.get(i), right), items.get(i));
                frames(100);
            }
        });
    }

    /** Tapped kinds: wrong, another choice tapped; right, the answer tapped. */
    @Test
    public void choiceCircle() throws Exception {
        play("AddSub002", (world, right) -> tapChoice(world, ((ChoiceQuestion) world.question).getChoices(), (String) world.question.getAnswer(), right));
    }

    /** Choice grid: an opening that starts in a session (not the review) leaves the answer unchecked. */
    @Test
    public void choiceGridOpeningLeavesTheAnswerUnchecked() throws Exception {
        QuestionBaseWorld<?, ?, ?, ?> world = start("AddSub009");
        SpriteEntity answer = (SpriteEntity) choice(world, "choiceEntities", "name", (String) world.question.getAnswer(), true);
        world.onOpeningStart(); // as an opening manager's play starts it
        TextureRegion unchecked = (TextureRegion) answer.getProperty("unchecked");
        Sprite sprite = answer.getSprite();
        assertTrue("answer checked", sprite.getTexture() == unchecked.getTexture()
                && sprite.getU() == unchecked.getU() && sprite.getV() == unchecked.getV());
    }

    /** Toggle: a tap on a panel's button fades its placeholder out, back in place, and its first text in. */
    @Test
    public void toggleTapShowsThePanelsNextText() throws Exception {
        QuestionBaseWorld<?, ?, ?, ?> world = start("AddSub020");
        frames(90);
        List<Entity> texts = ((ToggleLayout) world.layout).getTogglePanels()[0].getChildren();
        Vector2 placeholder = texts.get(0).getPosition().cpy();
        tap(world, ((ToggleLayout) world.layout).getButtons()[0]);
        frames(60);
        assertEquals(0f, texts.get(0).getAlpha(), 0f);
        assertEquals(placeholder, texts.get(0).getPosition());
        assertEquals(1f, texts.get(1).getAlpha(), 0f);
    }

    @Test
    public void pickOne() throws Exception {
        play("Counting010", (world, right) -> tapChoice(world, ((PickOneQuestion) world.question).getAreas(), (String) world.question.getAnswer(), right));
    }

    /**
     * Matchsticks (any of the puzzles). Wrong: a stick the answer keeps tapped into the box (with
     * none, one tapped out of the box). Right: a stick the answer has no place for dragged to an
     * empty place of the answer, one tapped out of the box (onto the leftmost free place) when no
     * such stick is left, or tapped into the box when no place is.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void stick() throws Exception {
        GameConfig.testMode = true; // no prompt for Logic010 in the question bank: test mode stands one in
        play("Logic010", (world, right) -> {
            QuestionStickWorld sticks = (QuestionStickWorld) world;
            String answer = sticks.question.getAnswer().get(0);
            for (int step = 0; step < (right ? 12 : 1) && !sticks.buildAnswerString().equals(answer); step++) {
                String board = sticks.buildAnswerString();
                int place = -1; // an empty place the answer fills
                for (int i = answer.length() - 1; i >= 0; i--) {
                    place = answer.charAt(i) > board.charAt(i) ? i : place;
                }
                StickDragPairEntity extra = null, kept = null;
                for (StickDragPairEntity pair : (List<StickDragPairEntity>) field(world, "pairEntities")) {
                    int at = (Integer) pair.getUserData();
                    extra = at >= 0 && answer.charAt(at) == '0' ? pair : extra;
                    kept = at >= 0 && answer.charAt(at) == '1' ? pair : kept;
                }
                if (right && place >= 0 && extra != null) {
                    drag(world, extra, ((Entity[]) field(world, "emptySlots"))[place]);
                } else {
                    tap(world, !right ? (kept != null ? kept : sticks.boxEntity) : place >= 0 ? sticks.boxEntity : extra);
                }
                frames(60);
            }
        });
    }

    /**
     * Memory cards: the cards show, then turn face down; two unlike cards turned are judged wrong
     * at once, and every pair turned, right, also where a card of a pair already turned is tapped
     * twice while the next pair is half turned.
     */
    @Test
    public void matchReverse() throws Exception {
        GameConfig.testMode = true; // no prompt for Memory017 in the question bank: test mode stands one in
        QuestionMatchReverseWorld world = (QuestionMatchReverseWorld) start("Memory017");
        SessionData data = SessionManager.getInstance().getSessionData();
        frames(240);
        MatchReverseEntity first = world.entities.get(0);
        tap(world, first);
        for (MatchReverseEntity card : world.entities) {
            if (card.getIndex() != first.getIndex()) {
                tap(world, card);
                break;
            }
        }
        assertTrue("wrong judged", host.runUntil(() -> data.getCurrentQuestion().getStatus() == QuestionStatus.fromCorrect(false), 60));

        frames(120);
        MatchReverseEntity matched = null;
        for (int index = 0; index < QuestionMatchReverseWorld.IMAGE_NAMES.length; index++) {
            for (MatchReverseEntity card : world.entities) {
                if (card.getIndex() == index) {
                    tap(world, card);
                    if (index == 1 && world.entityStack.size() == 3) {
                        tap(world, matched);
                        tap(world, matched);
                    }
                    matched = matched == null ? card : matched;
                }
            }
        }
        assertTrue("right given", world.question.isCorrect());
        assertTrue("right judged", host.runUntil(() -> data.getCurrentQuestion().getStatus() == QuestionStatus.fromCorrect(true), 60));
    }

    /** Pictures with a voice (Body003's parts have Chinese names): each tap plays the word. */
    @Test
    public void pickOneVoiced() throws Exception {
        play("Body003", (world, right) -> tapChoice(world, ((PickOneQuestion) world.question).getAreas(), (String) world.question.getAnswer(), right));
    }

    /**
     * A listening opening (Body002): after the prompt its material plays, then the pictures fade in
     * and take taps. The one try is judged: wrong in a session, right in another (a wrong answer
     * moves on).
     */
    @Test
    public void pickOneListening() throws Exception {
        for (boolean right : new boolean[] {false, true}) {
            QuestionBaseWorld<?, ?, ?, ?> world = start("Body002");
            SessionData data = SessionManager.getInstance().getSessionData();
            String answer = (String) world.question.getAnswer();
            assertTrue("answerable", host.runUntil(() -> world.layout.findEntity(answer).isTouchable(), 300));
            tapChoice(world, ((PickOneQuestion) world.question).getAreas(), answer, right);
            tap(world, world.nextButton);
            assertTrue("judged " + right, host.runUntil(() -> data.getCurrentQuestion().getStatus() == QuestionStatus.fromCorrect(right), 120));
        }
    }

    /**
     * Input and sort number grid open with their parts. No generator makes their questions: the
     * input screen is handed an input template's question, the sort screen Memory018's number
     * grid (the question both grids read) without its opening.
     */
    @Test
    public void inputAndSortNumberGridOpen() throws Exception {
        GameConfig.testMode = true; // neither question has a prompt in the question bank
        QuestionInputWorld input = (QuestionInputWorld) start("input", GameCatalog.createGameInfo(new InputGenerator() {
            @Override
            public String generateParams(String options) {
                return "{}";
            }

            @Override
            protected void applyParams(String params) {
                setupStaticQon();
            }

            @Override
            public InputTemplate createTemplate() {
                InputTemplate template = new InputTemplate(qonFactory, InputLayout.INPUT_NUMBER);
                template.setDescription(getQonKey());
                template.setAnswer("12");
                return template;
            }
        }));
        NumberInputPanel panel = (NumberInputPanel) input.layout.getInputPanel().getChild(0);
        assertEquals(12, panel.getAllEntities().stream().filter(e -> e instanceof ButtonEntity).count());

        QonGameInfo grid = GameCatalog.createGameInfo(new Memory018());
        grid.setGameClassName(QuestionSortNumberGridGame.class.getName());
        grid.setQuestionOpening(new NoneQuestionOpening()); // Memory018's opening plays on the annotate grid only
        QuestionSortNumberGridWorld sort = (QuestionSortNumberGridWorld) start("memory", grid);
        assertEquals(9, sort.numberSprites.size());
        assertEquals(5, sort.answerSet.size());
        assertTrue(sort.frameEntity.getTextureRegion() != null);
    }

    /**
     * The sort number grid takes the cells tapped, in order, as its input: the answer's cells
     * reversed are wrong; a tap on the first takes every pick back; the answer's order is right.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void sortNumberGridTakesTheTappedCells() throws Exception {
        GameConfig.testMode = true; // no prompt in the question bank
        QonGameInfo grid = GameCatalog.createGameInfo(new Memory018());
        grid.setGameClassName(QuestionSortNumberGridGame.class.getName());
        grid.setQuestionOpening(new NoneQuestionOpening());
        QuestionSortNumberGridWorld sort = (QuestionSortNumberGridWorld) start("memory", grid);
        List<Integer> answer = new ArrayList<>(sort.question.getAnswer());
        List<Entity> cells = (List<Entity>) field(sort, "placeholders");
        assertTrue("answerable", host.runUntil(() -> cells.get(0).isTouchable(), 300));
        for (int i = answer.size() - 1; i >= 0; i--) {
            tap(sort, cells.get(answer.get(i) - 1));
        }
        assertTrue("wrong given: " + sort.question.getInput(), sort.question.getInput() != null && !sort.question.isCorrect());
        tap(sort, cells.get(answer.get(answer.size() - 1) - 1));
        for (Integer number : answer) {
            tap(sort, cells.get(number - 1));
        }
        assertEquals(answer, sort.question.getInput());
        assertTrue(sort.question.isCorrect());
    }

    /** The things to count (six to ten) are scattered over the random area, each at a place of its own. */
    @Test
    public void countedThingsAreScattered() {
        QuestionBaseWorld<?, ?, ?, ?> world = start("counting", GameCatalog.createGameInfo(new Counting001(), "{min:6,max:10,layoutType:random}"));
        List<Entity> things = new ArrayList<>();
        for (Entity entity : world.layout.getAllEntities()) {
            if (entity instanceof RandomLayout) {
                things.addAll(((RandomLayout) entity).getChildren());
            }
        }
        Set<Vector2> places = new HashSet<>();
        for (Entity thing : things) {
            places.add(new Vector2(thing.getX(), thing.getY()));
        }
        assertTrue("places " + places, things.size() >= 6 && places.size() == things.size());
    }

    // ------------------------------------------------------------------ shared

    private void tapChoice(QuestionBaseWorld<?, ?, ?, ?> world, String[] choices, String answer, boolean right) {
        for (String choice : choices) {
            if (choice.equals(answer) == right) {
                tap(world, world.layout.findEntity(choice));
                return;
            }
        }
    }

    private void play(String generatorName, Answerer answerer) throws Exception {
        QuestionBaseWorld<?, ?, ?, ?> world = start(generatorName);
        SessionData data = SessionManager.getInstance().getSessionData();
        frames(90);

        answerer.answer(world, false);
        frames(60);
        assertTrue("wrong given: " + world.question.getInput(), world.question.getInput() != null && !world.question.isCorrect());
        // the session's question is unjudged (no time recorded) until the next button submits it
        assertTrue(data.getCurrentQuestion().getDuration() == 0);
        tap(world, world.nextButton);
        assertTrue("wrong judged", host.runUntil(() -> data.getCurrentQuestion().getDuration() > 0
                && data.getCurrentQuestion().getStatus() == QuestionStatus.fromCorrect(false), 120));

        frames(240);
        answerer.answer(world, true);
        frames(60);
        assertTrue("right given: " + world.question.getInput(), world.question.isCorrect());
        tap(world, world.nextButton);
        assertTrue("right judged, status " + data.getCurrentQuestion().getStatus(),
                host.runUntil(() -> data.getCurrentQuestion().getStatus() == QuestionStatus.fromCorrect(true), 120));
    }

    /** The question of the generator, shown as the test screen starts it, once it takes input. */
    private QuestionBaseWorld<?, ?, ?, ?> start(String generatorName) throws Exception {
        String subject = generatorName.toLowerCase().substring(0, generatorName.length() - 3);
        BaseGenerator generator = (BaseGenerator) Class.forName("com.obmebex.lib.assessment.generator.generator."
                + TopicCatalog.getCategoryOfSubject(subject) + "." + subject + "." + generatorName)
                .getDeclaredConstructor().newInstance();
        return start(subject, GameCatalog.createGameInfo(generator));
    }

    private QuestionBaseWorld<?, ?, ?, ?> start(String subject, QonGameInfo info) {
        // as the test screen (UiTestWorld) starts a question
        SessionData data = new SessionData();
        SessionManager.getInstance().setSessionData(data);
        data.startExam(subject, info);
        QuestionBaseGame<?, ?> shown = QuestionLauncher.getInstance().launchGameAsync(data.nextQuestion().getQonGameInfo(),
                game -> QuestionLauncher.getInstance().showGame(game, 0, 0));
        assertTrue("question shown", host.runUntil(() -> StartHost.currentGame() == shown
                && WebLauncher.inputHandler.getWorld() == StartHost.currentGame().getWorld() && WebLauncher.inputHandler.isEnabled(), 600));
        return (QuestionBaseWorld<?, ?, ?, ?>) StartHost.currentGame().getWorld();
    }

    /** The pieces of a drag question (each wraps the picture it shows). */
    @SuppressWarnings("unchecked")
    private static List<DragAndDropEntityContainer<?>> pairs(Object world) throws Exception {
        return (List<DragAndDropEntityContainer<?>>) field(world, "pairEntities");
    }

    /** The entity of the world's list whose property (name) is or is not the answer. */
    @SuppressWarnings("unchecked")
    private static Entity choice(Object world, String listField, String property, String answer, boolean right) throws Exception {
        for (Entity entity : (List<Entity>) field(world, listField)) {
            if (answer.equals(entity.getProperty(property)) == right) {
                return entity;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " choice in " + listField);
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // the superclass then
            }
        }
        throw new NoSuchFieldException(name);
    }

    private Vector2 toScreen(QuestionBaseWorld<?, ?, ?, ?> world, Vector2 at) {
        Vector3 p = world.getViewport().project(new Vector3(at.x, at.y, 0));
        return new Vector2(p.x, Gdx.graphics.getHeight() - p.y);
    }

    /** Moves the remote's selection onto the entity with arrow keys, along the manager's own path. */
    private void focus(QuestionBaseWorld<?, ?, ?, ?> world, Entity target) {
        TVSelectManager remote = (TVSelectManager) world.getManager(TVSelectable.class);
        assertTrue("never selectable", host.runUntil(() -> remote.getSelectableEntities().contains(target), 300));
        for (int step = 0; step < 24 && remote.getSelectedEntity() != target; step++) {
            List<Entity> path = remote.findPath(target);
            assertFalse("no way to the entity", path.isEmpty());
            Entity to = path.get(0);
            press(TVDirection.toKeyCode(remote.getDirectionTo(remote.getSelectedEntity(), to)));
            assertTrue("no move", host.runUntil(() -> remote.getSelectedEntity() == to, 30));
        }
        assertTrue(remote.getSelectedEntity() == target);
    }

    /** A press of a remote key through the game's own input processor. */
    private void press(int keycode) {
        WebLauncher.inputHandler.keyDown(keycode);
        frames(2);
        WebLauncher.inputHandler.keyUp(keycode);
        frames(2);
    }

    private void tap(QuestionBaseWorld<?, ?, ?, ?> world, Entity entity) {
        tapAt(world, entity.getCenterPosition());
    }

    private void tapAt(QuestionBaseWorld<?, ?, ?, ?> world, Vector2 at) {
        Vector2 s = toScreen(world, at);
        WebLauncher.inputHandler.touchDown(s.x, s.y, 0, 0);
        frames(3);
        WebLauncher.inputHandler.touchUp(s.x, s.y, 0, 0);
        frames(3);
    }

    /** A finger drags the entity from its centre onto the target's centre. */
    private void drag(QuestionBaseWorld<?, ?, ?, ?> world, Entity entity, Entity target) {
        drag(world, entity, target, 10);
    }

    private void drag(QuestionBaseWorld<?, ?, ?, ?> world, Entity entity, Entity target, int steps) {
        Vector2 from = toScreen(world, entity.getCenterPosition());
        Vector2 to = toScreen(world, target.getCenterPosition());
        WebLauncher.inputHandler.touchDown(from.x, from.y, 0, 0);
        frames(2);
        for (int i = 1; i <= steps; i++) {
            Vector2 at = from.cpy().lerp(to, i / (float) steps);
            WebLauncher.inputHandler.touchDragged(at.x, at.y, 0);
            frames(2);
        }
        WebLauncher.inputHandler.touchUp(to.x, to.y, 0, 0);
        frames(2);
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            host.frame();
        }
    }
}
