/*
 * Runs a few concrete question kinds through the chain the session depends on: answer and input
 * give a result or an isCorrect flag, QuestionStatus maps that to SKIPPED, INCORRECT or CORRECT,
 * and QuestionState maps the status to what a QuestionSession stores. Each test sets a question's
 * answer once, then changes the input on the same object and judges it again, so one question
 * covers several cases.
 */
package com.obmebex.lms.assessment.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obmebex.lib.assessment.qon.type.PaintCrayonQuestion;
import com.obmebex.lib.assessment.qon.type.SpotDiffQuestion;
import com.obmebex.lib.assessment.qon.type.choice.ChoiceBlockQuestion;
import com.obmebex.lib.assessment.qon.type.customize.AnnotateNumberGridQuestion;
import com.obmebex.lib.assessment.qon.type.customize.MatchReverseQuestion;
import com.obmebex.lib.assessment.report.QuestionStatus;
import com.obmebex.lms.assessment.handler.question.QuestionSession;
import com.obmebex.lms.assessment.handler.question.QuestionState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The judging the question kinds share, from a question's input to what the session records: the
 * question's result (unanswered, wrong, right), the status the next and submit buttons make of it
 * and the state the session keeps.
 */
public class QuestionJudgingRulesTest {

    @Test
    public void resultGivesTheStatusAndTheSessionState() {
        ChoiceBlockQuestion choice = new ChoiceBlockQuestion();
        choice.setAnswer("b");
        // With an answer but no input, getResult is expected to give -1, which fromResult must map
        // to SKIPPED.
        assertEquals(-1, choice.getResult());
        assertEquals(QuestionStatus.SKIPPED, QuestionStatus.fromResult(choice.getResult()));
        // Skipping and exiting both leave UNDO, so the session's state does not tell them apart.
        assertEquals(QuestionState.UNDO, QuestionState.fromStatus(QuestionStatus.SKIPPED));
        assertEquals(QuestionState.UNDO, QuestionState.fromStatus(QuestionStatus.EXITED));

        choice.setInput("a");
        assertEquals(QuestionStatus.INCORRECT, QuestionStatus.fromResult(choice.getResult()));
        choice.setInput("b");
        assertEquals(QuestionStatus.CORRECT, QuestionStatus.fromResult(choice.getResult()));
        // fromCorrect, which gets only the boolean, must agree with fromResult on a right answer.
        assertEquals(QuestionStatus.CORRECT, QuestionStatus.fromCorrect(choice.isCorrect()));

        // outside practice and training a question keeps its first judgement
        QuestionSession session = new QuestionSession();
        // UNDO counts as unset here: the INCORRECT that follows is stored and the later CORRECT is
        // dropped, so getState gives INCORRECT.
        session.setState(QuestionState.UNDO);
        session.setStateIfUnset(QuestionState.fromStatus(QuestionStatus.INCORRECT));
        session.setStateIfUnset(QuestionState.fromStatus(QuestionStatus.CORRECT));
        assertEquals(QuestionState.INCORRECT, session.getState());
    }

    /**
     * Kinds that pick several entities judge the picks as a set (spot the difference, pick many,
     * toggle), the number grid as a sequence.
     */
    @Test
    public void picksAreJudgedAsASetAndNumbersInOrder() {
        SpotDiffQuestion spot = new SpotDiffQuestion();
        spot.setAnswer(Arrays.asList("l1", "l2"));
        // The same two entities in reverse order are still right, so order is ignored.
        spot.setInput(Arrays.asList("l2", "l1"));
        assertTrue(spot.isCorrect());
        // An extra pick, or a missing one below, makes it wrong: the picks must match exactly.
        spot.setInput(Arrays.asList("l1", "l2", "l3"));
        assertFalse(spot.isCorrect());
        spot.setInput(Arrays.asList("l1"));
        assertFalse(spot.isCorrect());

        AnnotateNumberGridQuestion grid = new AnnotateNumberGridQuestion();
        grid.setAnswer(Arrays.asList(3, 1, 4, 5, 9));
        grid.setInput(Arrays.asList(3, 1, 4, 5, 9));
        assertTrue(grid.isCorrect());
        // The same five numbers reversed are wrong, so the grid compares position by position.
        grid.setInput(Arrays.asList(9, 5, 4, 1, 3));
        assertFalse(grid.isCorrect());
        // An empty list counts as no input at all, so the status is SKIPPED rather than INCORRECT.
        grid.setInput(Arrays.asList());
        assertFalse(grid.hasInput());
        assertEquals(QuestionStatus.SKIPPED, QuestionStatus.fromResult(grid.getResult()));
    }

    /**
     * A crayon question stays unanswered until a crayon is picked; a match-reverse input equal in
     * content to the pairs is right.
     */
    @Test
    public void crayonWithoutPickIsUnansweredAndEqualPairsAreRight() {
        PaintCrayonQuestion crayon = new PaintCrayonQuestion();
        crayon.setAnswer("red");
        // hasInput stays false after setAnswer; only setInput changes it.
        assertFalse(crayon.hasInput());
        assertEquals(QuestionStatus.SKIPPED, QuestionStatus.fromResult(crayon.getResult()));
        crayon.setInput("red");
        assertEquals(QuestionStatus.CORRECT, QuestionStatus.fromResult(crayon.getResult()));

        Map<Integer, Integer> pairs = new HashMap<>();
        pairs.put(0, 3);
        pairs.put(1, 2);
        MatchReverseQuestion match = new MatchReverseQuestion();
        match.setAnswer(pairs);
        // A copy of the map, not the same instance, so equal content alone must make it right.
        match.setInput(new HashMap<>(pairs));
        assertTrue(match.isCorrect());
        // Changes only the input's pair 1 (from 2 to 0); the answer's map is a different object
        // and keeps 2.
        match.getInput().put(1, 0);
        assertFalse(match.isCorrect());
    }
}
