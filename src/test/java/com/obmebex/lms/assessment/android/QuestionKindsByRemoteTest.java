/*
 * Plays a chain of question kinds with simulated TV remote keys, starting from the home screen.
 * Each test builds a practice session from its Kind list plus one closing choice block question
 * and launches the first question. For each Kind it waits for that game's new world, makes sure
 * the focus manager has selected something, then passes the wrong and right entity lists to
 * answer(). answer() walks the focus to each entity with arrow keys along the manager's findPath,
 * presses select, then presses the next button and waits for the session question's state. The
 * static helpers turn each question's answer data into the ordered entities to press.
 */
package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.assessment.factory.QuestionGeneratorFactory;

import com.badlogic.gdx.Input;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.tv.TVDirection;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.type.ColorCountGridQuestion;
import com.obmebex.lib.assessment.qon.type.PickDiffQuestion;
import com.obmebex.lib.assessment.qon.type.PickManyQuestion;
import com.obmebex.lib.assessment.qon.type.PickOneQuestion;
import com.obmebex.lib.assessment.qon.type.SpotDiffQuestion;
import com.obmebex.lib.assessment.qon.type.ToggleQuestion;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceQuestion;
import com.obmebex.lib.assessment.qon.type.PaintMultiQuestion;
import com.obmebex.lib.assessment.qon.type.customize.AnnotateNumberGridQuestion;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.qon.type.drag.DragMatchQuestion;
import com.obmebex.lib.assessment.widget.toggle.ToggleLayout;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;
import com.obmebex.lms.assessment.handler.session.SessionData;
import com.obmebex.lms.assessment.handler.session.SessionManager;
import com.obmebex.lms.assessment.question.annotate.number.grid.QuestionAnnotateNumberGridGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseGame;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;
import com.obmebex.lms.assessment.question.choice.block.QuestionChoiceBlockGame;
import com.obmebex.lms.assessment.question.choice.circle.QuestionChoiceCircleGame;
import com.obmebex.lms.assessment.question.choice.grid.QuestionChoiceGridGame;
import com.obmebex.lms.assessment.question.color.count.grid.QuestionColorCountGridGame;
import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.QuestionDragBaseWorld;
import com.obmebex.lms.assessment.question.drag.classify.QuestionDragClassifyGame;
import com.obmebex.lms.assessment.question.drag.match.QuestionDragMatchGame;
import com.obmebex.lms.assessment.question.paint.multi.QuestionPaintMultiGame;
import com.obmebex.lms.assessment.question.pick.diff.QuestionPickDiffGame;
import com.obmebex.lms.assessment.question.pick.many.QuestionPickManyGame;
import com.obmebex.lms.assessment.question.pick.one.QuestionPickOneGame;
import com.obmebex.lms.assessment.question.spot.diff.QuestionSpotDiffGame;
import com.obmebex.lms.assessment.question.toggle.QuestionToggleGame;
import com.obmebex.lms.assessment.questionflow.QuestionLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The question kinds played with the TV remote, from the start: at home a practice session of
 * generated questions is started and its first question launched as the question traveller does.
 * On each question a wrong answer is given with the arrow and select keys and sent with the next
 * button (the session records it incorrect and the question stays to be tried again), then the
 * right answer (recorded correct, and the session slides on to its next question). The arrow keys
 * follow the path the question's focus manager finds to each entity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.kinds2"})
public class QuestionKindsByRemoteTest extends StartsAtHome {

    /** A choice block question that ends each session. */
    private static final String LAST_QUESTION = "ADB-068";

    // Set by play and read by answer to get the session's current question; each test sets it
    // anew.
    private SessionData session;

    /** A kind's question, how to pick its entities for an answer, and its game. */
    private static final class Kind {
        final String questionId;
        /**
         * The current game must be an instance of this class before the kind is played.
         */
        final Class<? extends QuestionBaseGame> game;
        /** The entities to select for the wrong answer, then for the right one. */
        final Function<QuestionBaseWorld<?, ?, ?, ?>, List<Entity>> wrong;
        /**
         * Either list may be null, and play then skips that answer; the two MEY-025 kinds each
         * give only one answer this way.
         */
        final Function<QuestionBaseWorld<?, ?, ?, ?>, List<Entity>> right;

        Kind(String questionId, Class<? extends QuestionBaseGame> game,
                Function<QuestionBaseWorld<?, ?, ?, ?>, List<Entity>> wrong,
                Function<QuestionBaseWorld<?, ?, ?, ?>, List<Entity>> right) {
            this.questionId = questionId;
            this.game = game;
            this.wrong = wrong;
            this.right = right;
        }
    }

    // ------------------------------------------------------------------ the kinds

    /** Choice block, grid and circle: one choice, selected with the remote. */
    @Test
    public void choiceKindsJudgeTheRemotesAnswers() {
        // The wrong list takes the first choice that differs from the answer. Block choices are
        // found by id in the layout, grid choices by their "name" property, and circle choices
        // through checkBox.
        play(new Kind("ADB-068", QuestionChoiceBlockGame.class,
                w -> list(w.layout.findEntity(otherThan(choice(w).getChoices(), choice(w).getAnswer()))),
                w -> list(w.layout.findEntity(choice(w).getAnswer()))),
            new Kind("ADB-009", QuestionChoiceGridGame.class,
                w -> list(withProperty(w, "name", otherThan(choice(w).getChoices(), choice(w).getAnswer()))),
                w -> list(withProperty(w, "name", choice(w).getAnswer()))),
            new Kind("ADB-016", QuestionChoiceCircleGame.class,
                w -> list(checkBox(w, otherThan(choice(w).getChoices(), choice(w).getAnswer()))),
                w -> list(checkBox(w, choice(w).getAnswer()))));
    }

    /**
     * Pick one, many and diff, and spot the difference: pictures picked with the remote (a second
     * press takes a pick back where the kind allows it).
     */
    @Test
    public void pickKindsJudgeTheRemotesAnswers() {
        // Pick one's wrong area is the first area whose entity name is not the answer; the right
        // list presses the answer's entity.
        play(new Kind("MET-007", QuestionPickOneGame.class,
                w -> list(pickOneOther(w)),
                w -> list(w.layout.findEntity(((PickOneQuestion) w.question).getAnswer()))),
            new Kind("SHE-053", QuestionPickManyGame.class,
                w -> list(w.layout.findEntity(notIn(((PickManyQuestion) w.question).getAreas(), ((PickManyQuestion) w.question).getAnswer()))),
                w -> {
                    PickManyQuestion q = (PickManyQuestion) w.question;
                    // The right list first presses the wrong try's non-answer area again to take
                    // that pick back, then presses every answer area.
                    List<Entity> out = list(w.layout.findEntity(notIn(q.getAreas(), q.getAnswer())));
                    out.addAll(entities(w, q.getAnswer()));
                    return out;
                }),
            new Kind("MAL-020", QuestionPickDiffGame.class,
                w -> {
                    PickDiffQuestion q = (PickDiffQuestion) w.question;
                    // The first group gets a pick other than its first answer, and each later
                    // group i gets getAnswer()[i][0], so only group 0 is wrong. The right list
                    // then presses only group 0's answer, and the other groups keep their picks
                    // from the wrong try.
                    List<Entity> out = list(w.layout.findEntity(otherThan(q.getPicks()[0], q.getAnswer()[0][0])));
                    for (int i = 1; i < q.getPicks().length; i++) {
                        out.add(w.layout.findEntity(q.getAnswer()[i][0]));
                    }
                    return out;
                },
                w -> list(w.layout.findEntity(((PickDiffQuestion) w.question).getAnswer()[0][0]))),
            new Kind("OBN-004", QuestionSpotDiffGame.class,
                w -> list(w.layout.findEntity(notIn(((SpotDiffQuestion) w.question).getLeft(), ((SpotDiffQuestion) w.question).getAnswer()))),
                w -> {
                    SpotDiffQuestion q = (SpotDiffQuestion) w.question;
                    // Same as pick many: take back the wrong try's area, then press each answer
                    // area.
                    List<Entity> out = list(w.layout.findEntity(notIn(q.getLeft(), q.getAnswer())));
                    out.addAll(entities(w, q.getAnswer()));
                    return out;
                }));
    }

    /**
     * Toggle (each press shows a panel's next text), colour count grid (a press on a cell of a
     * colour's bar sets its count) and annotate number grid (the numbers pressed in order, after
     * its opening; a press on a number already marked takes it and the later ones back).
     */
    @Test
    public void toggleCountAndAnnotateKindsJudgeTheRemotesAnswers() {
        // Toggle and colour count build both lists with one helper and a wrong flag; MEY-025
        // appears twice, once for each answer.
        play(new Kind("ADB-036", QuestionToggleGame.class,
                w -> toggles(w, true),
                w -> toggles(w, false)),
            new Kind("COR-004", QuestionColorCountGridGame.class,
                w -> barCells(w, true),
                w -> barCells(w, false)),
            // a question with a timed opening takes one answer: the wrong one on a first, the
            // right one on a second
            new Kind("MEY-025", QuestionAnnotateNumberGridGame.class,
                w -> {
                    // A copy is reversed, so the question's own answer list is left in order; an
                    // answer [4, 7, 9] is pressed as 9, 7, 4.
                    List<Integer> answer = new ArrayList<>(((AnnotateNumberGridQuestion) w.question).getAnswer());
                    Collections.reverse(answer);
                    return numberCells(w, answer);
                },
                null),
            new Kind("MEY-025", QuestionAnnotateNumberGridGame.class,
                null,
                w -> {
                    // a press on the first number takes back whatever is marked, then the numbers
                    // in order
                    List<Integer> answer = ((AnnotateNumberGridQuestion) w.question).getAnswer();
                    List<Integer> presses = new ArrayList<>();
                    // An answer [4, 7, 9] gives the presses 4, 4, 7, 9.
                    presses.add(answer.get(0));
                    presses.addAll(answer);
                    return numberCells(w, presses);
                }));
    }

    /**
     * Drag classify and the slot-filling drag match (a press on a piece sends it to the first free
     * target, a press on a placed one takes it back), the other drag match (a press on a piece,
     * then on its target) and paint multi (a press on a crayon, then on an item).
     */
    @Test
    public void dragAndPaintKindsJudgeTheRemotesAnswers() {
        // The key function maps a target to the value compared with a piece's answer. Classify
        // looks up the target's name in getEntityContainerMap, and match uses the target's name.
        // Only COG-043 runs with free set (piece, then target).
        play(new Kind("COR-008", QuestionDragClassifyGame.class,
                w -> pieces(w, true, false, p -> classify(w).getEntityContainerMap().get(p.getName())),
                w -> pieces(w, false, false, p -> classify(w).getEntityContainerMap().get(p.getName()))),
            new Kind("COG-041", QuestionDragMatchGame.class,
                w -> pieces(w, true, false, p -> p.getName()),
                w -> pieces(w, false, false, p -> p.getName())),
            new Kind("COG-043", QuestionDragMatchGame.class,
                w -> pieces(w, true, true, p -> p.getName()),
                w -> pieces(w, false, true, p -> p.getName())),
            new Kind("COR-010", QuestionPaintMultiGame.class,
                w -> crayons(w, true),
                w -> crayons(w, false)));
    }

    private static DragClassifyQuestion classify(QuestionBaseWorld<?, ?, ?, ?> w) {
        return (DragClassifyQuestion) w.question;
    }

    /**
     * The pieces placed taken back, then the targets filled in their order, each with a piece that
     * belongs there (the first with one that does not, when wrong); a piece belongs where its
     * answer is the target's key. Where the remote moves pieces freely, a piece is pressed, then
     * its target; else a pressed piece goes to the first free target.
     */
    private static List<Entity> pieces(QuestionBaseWorld<?, ?, ?, ?> w, boolean wrong, boolean free, Function<Entity, String> key) {
        // Maps a piece's name to the key of the target it belongs on: match questions give it
        // through getFirstPair, classify questions through getAnswer.
        Map<String, String> answer = w.question instanceof DragMatchQuestion
                ? ((DragMatchQuestion) w.question).getFirstPair() : classify(w).getAnswer();
        // Copied, so the reordering below leaves the world's list untouched.
        List<Entity> targets = new ArrayList<>(((QuestionDragBaseWorld<?, ?, ?, ?>) w).targetEntityList);
        List<Entity> pieces = new ArrayList<>();
        List<Entity> out = new ArrayList<>();
        for (Entity piece : manager(w).getEntities()) {
            if (piece instanceof DragPairEntity) {
                pieces.add(piece);
                // A non-null "SLOT" property marks a piece already placed by the wrong try;
                // pressing it first takes it back.
                if (piece.getProperty("SLOT") != null) {
                    out.add(piece);
                    // a piece the remote takes back stays over its target: that one filled last
                    if (free && targets.remove(piece.getProperty("SLOT"))) {
                        targets.add((Entity) piece.getProperty("SLOT"));
                    }
                }
            }
        }
        // Wrong fills only the first target; right fills as many targets as there are pieces or
        // targets, whichever is fewer, e.g. 4 targets and 3 pieces fill targets 0 to 2.
        for (int t = 0, n = wrong ? 1 : Math.min(targets.size(), pieces.size()); t < n; t++) {
            for (Entity piece : pieces) {
                // The condition picks the first piece in the manager's order that matches the
                // target when right, or that does not match when wrong; a target with no such
                // piece gets no press.
                if (wrong != key.apply(targets.get(t)).equals(answer.get(piece.getName()))) {
                    // The break right after the remove means the for-each never advances over the
                    // changed list, and a used piece is never picked for a later target.
                    pieces.remove(piece);
                    // With free movement a piece press is followed by its target press; otherwise
                    // only the piece is pressed, and the game places it.
                    out.addAll(free ? list(piece, targets.get(t)) : list(piece));
                    break;
                }
            }
        }
        return out;
    }

    /** Crayon then item, for each item (the first only, with another crayon, when wrong); the manager holds the crayons, then the items. */
    private static List<Entity> crayons(QuestionBaseWorld<?, ?, ?, ?> w, boolean wrong) {
        List<String> answer = ((PaintMultiQuestion) w.question).getAnswer();
        List<Entity> all = manager(w).getEntities();
        List<Entity> out = new ArrayList<>();
        for (int item = 0; item < (wrong ? 1 : answer.size()); item++) {
            // Entities 0 to 2 are taken as the crayons and entity 3 + item as item number item, so
            // item 1 is at index 4.
            for (Entity crayon : all.subList(0, 3)) {
                // Wrong picks the first crayon whose "name" differs from the item's answer; right
                // picks the one equal to it.
                if (wrong != answer.get(item).equals(crayon.getProperty("name"))) {
                    out.add(crayon);
                    out.add(all.get(3 + item));
                    break;
                }
            }
        }
        return out;
    }

    private static ChoiceQuestion choice(QuestionBaseWorld<?, ?, ?, ?> w) {
        return (ChoiceQuestion) w.question;
    }

    /** The focus rests on the choices' checkboxes until a choice is made, then on the choices. */
    private static Entity checkBox(QuestionBaseWorld<?, ?, ?, ?> w, String choice) {
        Entity option = w.layout.findEntity(choice);
        // The option's "check_box" property holds its checkbox entity.
        Entity box = (Entity) option.getProperty("check_box");
        // (before the opening ends neither takes the focus yet: the checkbox is the one to wait for)
        return manager(w).getSelectableEntities().contains(option) ? option : box;
    }

    private static Entity pickOneOther(QuestionBaseWorld<?, ?, ?, ?> w) {
        PickOneQuestion q = (PickOneQuestion) w.question;
        for (String area : q.getAreas()) {
            // The entity's name is compared with the answer, not the area id; the method fails if
            // every area's entity is the answer.
            if (!w.layout.findEntity(area).getName().equals(q.getAnswer())) {
                return w.layout.findEntity(area);
            }
        }
        throw new AssertionError("no wrong area");
    }

    /** Presses on each panel's button until it shows the answer's text, the first one past it when wrong. */
    private static List<Entity> toggles(QuestionBaseWorld<?, ?, ?, ?> w, boolean wrong) {
        ToggleLayout layout = (ToggleLayout) w.layout;
        ToggleQuestion q = (ToggleQuestion) w.question;
        List<Entity> out = new ArrayList<>();
        for (int i = 0; i < layout.getButtons().length; i++) {
            List<Entity> texts = layout.getTogglePanels()[i].getChildren();
            // shown is the index of the text the panel shows now: the one the question's current
            // input names for this panel, or 0 when there is no input.
            int shown = 0;
            for (int t = 0; q.getInput() != null && t < texts.size(); t++) {
                if (texts.get(t).getName().equals(q.getInput().get(i))) {
                    shown = t;
                }
            }
            // The search starts at index 1, so the target is never 0, and it stays 0 only when no
            // later text matches.
            int target = 0;
            for (int t = 1; t < texts.size(); t++) {
                if (texts.get(t).getName().equals(q.getAnswer().get(i))) {
                    target = t;
                }
            }
            if (wrong && i == 0) {
                // Panel 0's wrong target moves one text on, wrapping within 1 to size - 1: with 4
                // texts, target 3 becomes 3 % 3 + 1 = 1 and target 1 becomes 2.
                target = target % (texts.size() - 1) + 1;
            }
            // past the last text the panel shows its second one again
            for (int at = shown; at != target; at = at == texts.size() - 1 ? 1 : at + 1) {
                // One press for each step from shown to target around the cycle, e.g. with 4
                // texts, shown 2 and target 1 gives 2 to 3 to 1, two presses; equal indexes give
                // none.
                out.add(layout.getButtons()[i]);
            }
        }
        return out;
    }

    /** The cells the focus rests on along the colour bars (eight per bar): the answer's counts, the first one off by one when wrong. */
    private static List<Entity> barCells(QuestionBaseWorld<?, ?, ?, ?> w, boolean wrong) {
        List<Integer> answer = ((ColorCountGridQuestion) w.question).getAnswer();
        List<Entity> cells = manager(w).getEntities();
        List<Entity> out = new ArrayList<>();
        for (int bar = 0; bar < answer.size(); bar++) {
            // Bar 0's wrong count is its answer plus one, with 8 wrapping to 1: answer 3 gives 4
            // and answer 8 gives 1.
            int count = wrong && bar == 0 ? answer.get(0) % 8 + 1 : answer.get(bar);
            // Wrong presses a cell on every bar; right presses only bar 0, and the other bars keep
            // the counts the wrong try set.
            if (wrong || bar == 0) {
                // Index bar * 8 + count - 1, so count 3 on bar 2 is cell 18; counts must lie in 1
                // to 8 to stay on their own bar.
                out.add(cells.get(bar * 8 + count - 1));
            }
        }
        return out;
    }

    /** The number grid's cells of the numbers, in order. */
    private static List<Entity> numberCells(QuestionBaseWorld<?, ?, ?, ?> w, List<Integer> numbers) {
        List<Entity> out = new ArrayList<>();
        for (Integer n : numbers) {
            for (Entity e : w.getAllEntities()) {
                // Every placeholder whose user data equals the number is added, so a number with
                // no cell adds no press.
                if (e instanceof PlaceholderEntity && n.equals(e.getUserData())) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ the route

    /**
     * Starts a practice session of the kinds' questions, launches its first one and plays each:
     * wrong answer, then right answer.
     */
    private void play(Kind... kinds) {
        // one more question closes the session, so the last kind's right answer slides on to it
        QonGameInfo[] infos = new QonGameInfo[kinds.length + 1];
        // Infos has one more slot than kinds for the closing LAST_QUESTION; each is generated for
        // "practice" with the same arguments, and a null result fails with the id as the message.
        for (int i = 0; i < infos.length; i++) {
            String id = i < kinds.length ? kinds[i].questionId : LAST_QUESTION;
            infos[i] = QuestionGeneratorFactory.getInstance().createFromQuestionId(id, "practice", 7L);
            assertNotNull(id, infos[i]);
        }
        session = SessionManager.getInstance().getSessionData();
        session.startExam("kinds", infos);
        // The first question is taken from the session and launched directly, without going
        // through the home screen's buttons.
        QuestionLauncher.getInstance().launchGame(session.nextQuestion().getQonGameInfo(), 0, 0);

        // previous holds the last kind's world; each kind waits for a different world, so kinds
        // with the same game class, like the two MEY-025 kinds, are told apart.
        Object previous = null;
        for (int i = 0; i < kinds.length; i++) {
            Kind kind = kinds[i];
            String label = kind.questionId + " " + kind.game.getSimpleName();
            Object before = previous;
            assertTrue(label + " not shown; current " + StartHost.currentGame(), host.runUntil(() -> kind.game.isInstance(StartHost.currentGame())
                    && StartHost.currentGame().getWorld() != null && StartHost.currentGame().getWorld() != before, 600));
            QuestionBaseWorld<?, ?, ?, ?> world = (QuestionBaseWorld<?, ?, ?, ?>) StartHost.currentGame().getWorld();
            previous = world;
            // a manager that selects nothing by itself (drag kinds) takes its first entity on the first key
            for (int key = 0; key < 10 && host.runUntil(() -> manager(world) != null, 300) && !manager(world).isAutoSelect()
                    && host.runUntil(() -> manager(world).findFirstFocus() != null, 300)
                    && !host.runUntil(() -> manager(world).getSelectedEntity() != null, 30); key++) {
                // Up to ten DPAD_DOWN presses, sent only while the manager exists, does not
                // auto-select, has a first focus and still has nothing selected after 30 frames;
                // an auto-selecting manager gets none.
                host.press(Input.Keys.DPAD_DOWN);
            }
            assertTrue(label + " takes no remote keys", host.runUntil(() -> manager(world) != null && manager(world).getSelectedEntity() != null, 300));
            // Twenty idle frames let the first selection settle before any answer is pressed.
            host.runUntil(() -> false, 20);

            if (kind.wrong != null) {
                // The wrong list must put the session's question in INCORRECT and leave the
                // question's isCorrect false.
                answer(world, kind.wrong.apply(world), QuestionState.INCORRECT, label + " wrong");
                assertFalse(label, world.question.isCorrect());
                // the wrong answer's feedback ends with the question open again (a question with
                // a timed opening has one try: the session moves on)
                host.runUntil(() -> false, 60);
            }
            if (kind.right != null) {
                answer(world, kind.right.apply(world), QuestionState.CORRECT, label + " right");
                assertTrue(label, world.question.isCorrect());
            }
        }
        Object last = previous;
        // After the last kind the closing choice block question must come up as a new world, which
        // shows that the last right answer moved the session on.
        assertTrue(host.runUntil(() -> StartHost.currentGame() instanceof QuestionChoiceBlockGame
                && StartHost.currentGame().getWorld() != null && StartHost.currentGame().getWorld() != last, 600));
    }

    /**
     * Selects the entities with the remote, then sends the answer with the next button; the
     * session's question takes the state.
     */
    private void answer(QuestionBaseWorld<?, ?, ?, ?> world, List<Entity> entities, int state, String label) {
        // Taken before any press, because a right answer moves the session's current question on.
        QuestionSession question = session.getCurrentQuestion();
        for (Entity entity : entities) {
            focus(world, entity, label);
            host.press(Input.Keys.DPAD_CENTER);
        }
        focus(world, world.nextButton, label + " next");
        host.press(Input.Keys.DPAD_CENTER);
        // The state is awaited for up to 60 frames; on failure the message shows the state and the
        // question's input.
        assertTrue(label + ": state " + question.getState() + ", input " + world.question.getInput(),
                host.runUntil(() -> question.getState() == state, 60));
    }

    /** Moves the remote's focus onto the entity with arrow keys, along the manager's own path. */
    private void focus(QuestionBaseWorld<?, ?, ?, ?> world, Entity target, String label) {
        // A null target, e.g. from withProperty finding nothing, fails here with the label.
        assertNotNull(label + ": no entity", target);
        // the entity takes the focus once the question lets it be answered (after an opening)
        assertTrue(label + ": " + name(target) + " never selectable",
                host.runUntil(() -> manager(world).getSelectableEntities().contains(target) && target.isTouchable()
                        && manager(world).isEnabled(), 2000));
        // At most 24 arrow presses; each step recomputes the path from the current selection and
        // moves only to its first entity.
        for (int step = 0; step < 24 && manager(world).getSelectedEntity() != target; step++) {
            TVSelectManager manager = manager(world);
            Entity from = manager.getSelectedEntity();
            List<Entity> path = manager.findPath(target);
            assertFalse(label + ": no way from " + name(from) + " to " + name(target) + " among " + names(manager.getSelectableEntities()),
                    path.isEmpty());
            Entity to = path.get(0);
            // getDirectionTo gives the direction from the selected entity to the next one, and
            // toKeyCode turns it into the arrow key pressed.
            int direction = manager.getDirectionTo(from, to);
            host.press(TVDirection.toKeyCode(direction));
            // the speaker joins the TV's UI entities when its voice first ends, which can change
            // the way mid-walk: the next step then looks for it again
            host.runUntil(() -> manager(world).getSelectedEntity() == to, 30);
        }
        // Fails when 24 steps did not reach the target, naming where the focus ended.
        assertSame(label + ": focus on " + name(manager(world).getSelectedEntity()), target, manager(world).getSelectedEntity());
    }

    private static TVSelectManager manager(QuestionBaseWorld<?, ?, ?, ?> world) {
        // The select manager is the world's manager for TVSelectable; it can be null before the
        // world sets it up, which play waits for.
        return (TVSelectManager) world.getManager(TVSelectable.class);
    }

    private static List<Entity> list(Entity... entities) {
        // A new ArrayList, so callers can add to it; Arrays.asList alone gives a fixed-size list.
        return new ArrayList<>(Arrays.asList(entities));
    }

    private static List<Entity> entities(QuestionBaseWorld<?, ?, ?, ?> w, List<String> ids) {
        List<Entity> out = new ArrayList<>();
        for (String id : ids) {
            out.add(w.layout.findEntity(id));
        }
        return out;
    }

    private static String notIn(List<String> ids, List<String> answer) {
        // Returns the first id that is not in the answer and fails when every id is an answer.
        for (String id : ids) {
            if (!answer.contains(id)) {
                return id;
            }
        }
        throw new AssertionError("no wrong choice in " + ids);
    }

    private static String otherThan(String[] choices, String answer) {
        for (String choice : choices) {
            if (!choice.equals(answer)) {
                return choice;
            }
        }
        throw new AssertionError("no wrong choice in " + Arrays.toString(choices));
    }

    private static Entity withProperty(QuestionBaseWorld<?, ?, ?, ?> world, String key, Object value) {
        // Returns the first entity whose property under the key equals the value, or null when
        // none does.
        for (Entity e : world.getAllEntities()) {
            if (value.equals(e.getProperty(key))) {
                return e;
            }
        }
        return null;
    }

    private static String name(Entity e) {
        // Class, name and centre position, used only in failure messages.
        return e == null ? "nothing" : e.getClass().getSimpleName() + "(" + e.getName() + ")@" + e.getCenterPosition();
    }

    private static String names(List<Entity> list) {
        List<String> out = new ArrayList<>();
        for (Entity e : list) {
            out.add(name(e));
        }
        return out.toString();
    }
}
