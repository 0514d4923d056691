package com.obmebex.lib.assessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.assessment.catalog.GameCatalog;
import app.assessment.factory.AssessmentDataFactory;
import app.assessment.factory.PracticeQuestionFactory;
import app.assessment.factory.QuestionGeneratorFactory;
import app.assessment.factory.QuestionSetBuilder;
import app.assessment.report.ReportCollector;
import app.tree.AssessmentTreeManager;
import app.tree.node.TreeNode;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.assessment.generator.generator.base.BaseGenerator;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.qon.type.SpotDiffQuestion;
import com.obmebex.lib.assessment.qon.type.drag.DragClassifyQuestion;
import com.obmebex.lib.assessment.qon.type.drag.DragQuestion;
import com.obmebex.lib.assessment.report.QuestionException;
import com.obmebex.lib.assessment.widget.QuestionLayout;
import com.obmebex.lms.assessment.handler.session.SessionData;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Every generator of the question catalog, found the way the app finds it: the subject, topic and
 * question tree of AssessmentTreeManager (built from Topic and CatalogEntry) and
 * QuestionGeneratorFactory, which turns a question's option JSON into the generator class. Each
 * generator makes its params (generateParams), applies them (applyParams) and builds its template
 * (createTemplate) through generateQuestion, then is restored from the saved params through
 * generateAlternative (applyParams and createTemplate again). The template must hold its
 * question: a view with entities, a validation with an answer, and the answer judged correct
 * when it is given as the input.
 */
public class GeneratorsTest {

    private static final long SEED = 20261214L;

    /** Entity names made by the factories are random UUIDs. */
    private static final Pattern UUID_NAME = Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");

    /**
     * Catalog questions whose generator class the factory loads and that build their template.
     * The catalog has 700 questions; those whose class is not in the build are counted apart.
     */
    private static final int MIN_GENERATED = 600;

    @Test
    public void everyCatalogGeneratorBuildsItsTemplate() throws Exception {
        QuestionGeneratorFactory factory = QuestionGeneratorFactory.getInstance();
        Method buildCategoryInfo = QuestionGeneratorFactory.class.getDeclaredMethod("buildCategoryInfo", TreeNode.class, String.class);
        buildCategoryInfo.setAccessible(true);

        Map<String, int[]> perSubject = new TreeMap<>();
        Set<String> unloadable = new TreeSet<>();
        Set<String> generatorClasses = new HashSet<>();
        List<String> failures = new ArrayList<>();
        int generated = 0;

        for (TreeNode subject : AssessmentTreeManager.getInstance().getRoot().getChildren()) {
            int[] counts = perSubject.computeIfAbsent(subject.getKey(), k -> new int[3]);
            for (TreeNode topic : subject.getChildren()) {
                for (TreeNode question : topic.getChildren()) {
                    CategoryInfo category = (CategoryInfo) buildCategoryInfo.invoke(factory, question, "GeneratorsTest");
                    category.setQuestionParameterSeed(SEED);

                    Class<?> generatorClass = factory.findGeneratorClass(category);
                    if (generatorClass == null) {
                        counts[2]++;
                        unloadable.add(subject.getKey() + "/" + question.getKey() + " " + question.getTags()[0]);
                        continue;
                    }

                    String label = subject.getKey() + "/" + topic.getKey() + "/" + question.getKey() + " " + generatorClass.getSimpleName();
                    String problem = generateAndRestore(factory, category);
                    if (problem == null) {
                        counts[0]++;
                        generated++;
                        generatorClasses.add(generatorClass.getName());
                    } else {
                        counts[1]++;
                        failures.add(label + ": " + problem);
                    }
                }
            }
        }

        System.out.println("GeneratorsTest: per subject generated / failed / class not loadable:");
        for (Map.Entry<String, int[]> entry : perSubject.entrySet()) {
            int[] c = entry.getValue();
            System.out.println("  " + entry.getKey() + ": " + c[0] + " / " + c[1] + " / " + c[2]);
        }
        System.out.println("GeneratorsTest: " + generated + " catalog questions generated by "
                + generatorClasses.size() + " generator classes; " + unloadable.size()
                + " questions skipped because the factory cannot load their generator class:");
        for (String skipped : unloadable) {
            System.out.println("  skipped " + skipped);
        }
        for (String failure : failures) {
            System.out.println("  FAILED " + failure);
        }

        assertTrue("failures:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue("only " + generated + " catalog questions generated", generated >= MIN_GENERATED);
        for (Map.Entry<String, int[]> entry : perSubject.entrySet()) {
            assertTrue(entry.getKey() + " generated nothing", entry.getValue()[0] > 0);
        }
    }

    /**
     * The generators the developer catalog (GameCatalog, which the question fetcher serves in
     * logging mode) builds eagerly: each must have built its template.
     */
    @Test
    public void developerCatalogGamesHoldTheirQuestion() {
        ReportCollector.getInstance().clear();
        QonGameInfo[] games = new GameCatalog().games;
        assertTrue(games.length > 0);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < games.length; i++) {
            String problem = games[i] == null ? "not generated" : checkContent(games[i]);
            if (problem != null) {
                failures.add("game " + i + ": " + problem);
            }
        }
        if (!failures.isEmpty()) {
            for (QuestionException e : ReportCollector.getInstance().getItems()) {
                failures.add(e.getExceptionTrace());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * AddSub002 reads "min" and "max" from its options, each 10 when missing; with only min given
     * as 10 the summation can only be 10, and the template built from those params still holds it.
     */
    @Test
    public void missingOptionFieldTakesItsDefault() throws Exception {
        CategoryInfo category = catalogQuestion("AddSub002");
        category.setQuestionOptionJson("{className:AddSub002,options:{min:10}}");
        BaseGenerator<?> generator = QuestionGeneratorFactory.getInstance().createGenerator(category);

        String params = generator.generateParams("{min:10}");
        assertEquals(10, new JsonReader().parse(params).getInt("summation"));

        QonGameInfo info = generator.generateQuestion(category);
        assertNotNull(info);
        JsonValue saved = new JsonReader().parse(category.getQuestionParameterJson());
        assertEquals(10, saved.get("params").getInt("summation"));
        assertNull(checkContent(info));
    }

    /**
     * Option text that is not JSON: generateParams throws the JSON reader's
     * SerializationException; generateQuestion catches it, records it with the report collector
     * and returns no question; the factory then finds no generator class for it. A saved
     * parameter string that is not JSON likewise restores no question.
     */
    @Test
    public void malformedParamStringGivesNoQuestion() throws Exception {
        CategoryInfo category = catalogQuestion("AddSub002");
        BaseGenerator<?> generator = QuestionGeneratorFactory.getInstance().createGenerator(category);

        try {
            generator.generateParams("{min:3,max:");
            fail("malformed options were accepted");
        } catch (SerializationException expected) {
        }

        ReportCollector.getInstance().clear();
        category.setQuestionOptionJson("{className:AddSub002,options:{min:3,max:");
        assertNull(generator.generateQuestion(category));
        assertEquals(1, ReportCollector.getInstance().getItems().size());
        assertTrue(ReportCollector.getInstance().getItems().get(0).getExceptionTrace().contains("SerializationException"));
        assertNull(QuestionGeneratorFactory.getInstance().findGeneratorClass(category));

        ReportCollector.getInstance().clear();
        CategoryInfo restore = catalogQuestion("AddSub002");
        restore.setQuestionParameterJson("{className:AddSub002,params:{summation:");
        assertNull(QuestionGeneratorFactory.getInstance().createGenerator(restore).generateAlternative(restore));
        assertEquals(1, ReportCollector.getInstance().getItems().size());
    }

    /**
     * Measurement015 asks for the shortest or longest of three rulers stacked in a column: the
     * ruler it judges right stands in varying rows, not always in the top one.
     */
    @Test
    public void rulerAnswerStandsInVaryingRows() throws Exception {
        Set<Integer> answerRows = new HashSet<>();
        CategoryInfo category = catalogQuestion("Measurement015");
        for (long seed = 1; seed <= 20; seed++) {
            category.setQuestionParameterSeed(seed);
            BaseGenerator<?> generator = QuestionGeneratorFactory.getInstance().createGenerator(category);
            assertNotNull(generator.generateQuestion(category));
            PickOneTemplate template = (PickOneTemplate) generator.createTemplate();
            List<Entity> rows = template.pickingPanel.getChildren();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getName().equals(template.validation.getAnswer())) {
                    answerRows.add(i);
                }
            }
        }
        assertTrue("answer always in row " + answerRows, answerRows.size() > 1);
    }

    /**
     * Counting008 labels its number pictures with the lexicon's 东西: on any seed it makes its
     * question, whose prompt asks for the things (or the fruit) in the picture, not for a number.
     */
    @Test
    public void countingPicturesMakeTheirQuestionOnAnySeed() throws Exception {
        CategoryInfo category = catalogQuestion("Counting008");
        for (long seed = 1; seed <= 30; seed++) {
            ReportCollector.getInstance().clear();
            CategoryInfo question = category.clone();
            question.setQuestionParameterSeed(seed);
            QonGameInfo info = QuestionGeneratorFactory.getInstance().generate(question);
            assertNotNull("seed " + seed + ": " + firstReport(), info);
            String prompt = texts(info).toString();
            assertTrue(prompt, prompt.contains("数一数，图中有多少") && !prompt.matches("(?s).*有多少\\d.*"));
        }
    }

    /**
     * Topics whose catalogue names generators left out of the build, offline (every question of
     * the topic) and as the server makes them (twenty), and the fixed-seed exams: the questions
     * gathered are sorted and a session takes those that were made.
     */
    @Test
    public void sessionsRunWithTheQuestionsTheirGeneratorsMake() {
        PracticeQuestionFactory practice = new PracticeQuestionFactory();
        for (String topic : new String[] {"addsub", "counting", "han", "material", "pattern", "pinyin", "pinyinplus", "sentence", "word", "zhgroup"}) {
            assertSessionOf(topic, practice.getTopicQuestions(topic));
            assertSessionOf(topic, practice.getTopicPractice(topic, 20));
        }
        for (String exam : new String[] {"test01", "test02", "ses"}) {
            assertSessionOf(exam, new AssessmentDataFactory().loadExamQuestions(exam));
        }
    }

    /** An exam id with no exam data gives an empty exam. */
    @Test
    public void examWithoutDataGivesNoQuestions() {
        assertEquals(0, new AssessmentDataFactory().loadExamQuestions("test03").length);
    }

    private static void assertSessionOf(String name, QonGameInfo[] questions) {
        SessionData session = new SessionData();
        session.startPractice(name, questions);
        assertTrue(name + " has no question", session.getQuestionCount() > 0);
        for (int i = 0; i < session.getQuestionCount(); i++) {
            assertNotNull(name + " #" + i, session.getQuestion(i).getQonGameInfo());
        }
    }

    /**
     * A training set holds five questions, each with its own params: one per distinct params, the
     * rest filled when the generator has fewer (Shape023's params are fixed).
     */
    @Test
    public void trainingSetHoldsFiveQuestionsOfTheirOwnParams() throws Exception {
        QonGameInfo[] fixed = new QuestionSetBuilder().generateUniqueQuestions(catalogQuestion("Shape023"));
        assertEquals(5, fixed.length);
        QonGameInfo[] varied = new QuestionSetBuilder().generateUniqueQuestions(catalogQuestion("AddSub002"));
        Set<String> params = new HashSet<>();
        for (QonGameInfo question : varied) {
            params.add(question.getQuestionMeta().getParameterJson());
        }
        assertEquals(5, varied.length);
        assertEquals(5, params.size());
    }

    /**
     * The same seed gives the same question on a new generator, as in a new run (whose objects
     * hash otherwise): every catalogue question and the fixed-seed exams.
     */
    @Test
    public void sameSeedGivesTheSameQuestion() throws Exception {
        QuestionGeneratorFactory factory = QuestionGeneratorFactory.getInstance();
        Set<String> differing = new TreeSet<>();
        for (TreeNode subject : AssessmentTreeManager.getInstance().getRoot().getChildren()) {
            for (TreeNode topic : subject.getChildren()) {
                for (TreeNode question : topic.getChildren()) {
                    for (long seed = 1; seed <= 3; seed++) {
                        QonGameInfo first = factory.createGameInfoWithId(question, "GeneratorsTest", seed);
                        QonGameInfo second = factory.createGameInfoWithId(question, "GeneratorsTest", seed);
                        if (first != null && !first.getQuestionMeta().getParameterJson().equals(second.getQuestionMeta().getParameterJson())) {
                            differing.add(question.getKey());
                        }
                    }
                }
            }
        }
        for (String exam : new String[] {"test01", "test02", "ses"}) {
            QonGameInfo[] first = new AssessmentDataFactory().loadExamQuestions(exam);
            QonGameInfo[] second = new AssessmentDataFactory().loadExamQuestions(exam);
            for (int i = 0; i < first.length; i++) {
                if (first[i] != null && !first[i].getQuestionMeta().getParameterJson().equals(second[i].getQuestionMeta().getParameterJson())) {
                    differing.add(exam + " #" + i);
                }
            }
        }
        assertTrue("differ: " + differing, differing.isEmpty());
    }

    /**
     * Logic003's rabbits stand in the row in the order its params draw, so the first of the row
     * belongs to varying slots; Observation015 shows each of its three pictures.
     */
    @Test
    public void mendedGeneratorsVaryTheirQuestion() throws Exception {
        QuestionGeneratorFactory factory = QuestionGeneratorFactory.getInstance();
        Set<Integer> firstSlots = new HashSet<>();
        Set<String> pictures = new HashSet<>();
        CategoryInfo logic = catalogQuestion("Logic003");
        CategoryInfo observation = catalogQuestion("Observation015");
        for (long seed = 1; seed <= 20; seed++) {
            logic.setQuestionParameterSeed(seed);
            BaseGenerator<?> generator = factory.createGenerator(logic);
            assertNotNull(generator.generateQuestion(logic));
            DragMatchTemplate template = (DragMatchTemplate) generator.createTemplate();
            firstSlots.add(Arrays.asList(template.srcEntitySet).indexOf(template.dragPanel.getChildren().get(0)));

            observation.setQuestionParameterSeed(seed);
            assertNull(generateAndRestore(factory, observation));
            pictures.add(new JsonReader().parse(observation.getQuestionParameterJson()).get("params").getString("assetNo"));
        }
        assertTrue("first of the row always for slot " + firstSlots, firstSlots.size() > 1);
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), pictures);
    }

    /**
     * Logic011's answer, the first of its choices, is a clock hour (1 to 12), also where the
     * hours that pass bring the mirrored time round to 12 o'clock.
     */
    @Test
    public void mirrorClockAnswerIsAClockHour() throws Exception {
        for (long seed = 1; seed <= 40; seed++) {
            CategoryInfo category = catalogQuestion("Logic011");
            category.setQuestionParameterSeed(seed);
            assertNotNull(QuestionGeneratorFactory.getInstance().createGenerator(category).generateQuestion(category));
            int answer = new JsonReader().parse(category.getQuestionParameterJson()).get("params").get("choices").getInt(0);
            assertTrue("seed " + seed + " answers " + answer, answer >= 1 && answer <= 12);
        }
    }

    /**
     * Pattern006 is in the build: its question (PAN-014/015/016) builds, and its view places its
     * parts the spacing it sets apart.
     */
    @Test
    public void patternGridPlacesItsPartsByItsSpacing() throws Exception {
        CategoryInfo category = catalogQuestion("Pattern006");
        BaseGenerator<?> generator = QuestionGeneratorFactory.getInstance().createGenerator(category);
        assertNull(checkContent(generator.generateQuestion(category)));
        QuestionLayout view = generator.createTemplate().view;
        view.updateLayout();
        Entity second = view.getChildren().get(1);
        float spaced = second.getY();
        view.setSpacingY(0);
        view.updateLayout();
        assertEquals(3f, spaced - second.getY(), 0.01f);
    }

    /** The texts of a question's view. */
    private static List<String> texts(QonGameInfo info) {
        List<String> texts = new ArrayList<>();
        for (Entity entity : info.getRootEntity().getAllEntities()) {
            if (entity instanceof TextEntity) {
                texts.add(((TextEntity) entity).getText());
            }
        }
        return texts;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The first catalog question whose generator is the named class, as the factory sees it.
     */
    private static CategoryInfo catalogQuestion(String className) throws Exception {
        QuestionGeneratorFactory factory = QuestionGeneratorFactory.getInstance();
        Method buildCategoryInfo = QuestionGeneratorFactory.class.getDeclaredMethod("buildCategoryInfo", TreeNode.class, String.class);
        buildCategoryInfo.setAccessible(true);
        for (TreeNode subject : AssessmentTreeManager.getInstance().getRoot().getChildren()) {
            for (TreeNode topic : subject.getChildren()) {
                for (TreeNode question : topic.getChildren()) {
                    CategoryInfo category = (CategoryInfo) buildCategoryInfo.invoke(factory, question, "GeneratorsTest");
                    Class<?> generatorClass = factory.findGeneratorClass(category);
                    if (generatorClass != null && generatorClass.getSimpleName().equals(className)) {
                        category.setQuestionParameterSeed(SEED);
                        return category;
                    }
                }
            }
        }
        throw new AssertionError("no catalog question for " + className);
    }

    /**
     * generateQuestion (generateParams, applyParams, createTemplate), then generateAlternative on
     * a new instance from the saved params (applyParams, createTemplate). Null when both hold
     * their question, else what is wrong.
     */
    private static String generateAndRestore(QuestionGeneratorFactory factory, CategoryInfo category) {
        ReportCollector.getInstance().clear();
        BaseGenerator<?> generator = factory.createGenerator(category);
        if (generator == null) {
            return "factory made no generator";
        }
        QonGameInfo info = generator.generateQuestion(category);
        if (info == null) {
            return "generateQuestion gave nothing: " + firstReport();
        }
        String problem = checkContent(info);
        if (problem != null) {
            return "generated template: " + problem;
        }

        // generateQuestion saved the params under "params" of the question's parameter JSON;
        // generateAlternative restores from that JSON as saved.
        CategoryInfo restore = category.clone();
        QonGameInfo restored = factory.createGenerator(restore).generateAlternative(restore);
        if (restored == null) {
            return "generateAlternative gave nothing: " + firstReport();
        }
        problem = checkContent(restored);
        if (problem != null) {
            return "restored template: " + problem;
        }
        if (!info.getQuestionValidation().getType().equals(restored.getQuestionValidation().getType())) {
            return "restored as another question type";
        }
        return null;
    }

    private static String firstReport() {
        List<QuestionException> items = ReportCollector.getInstance().getItems();
        if (items.isEmpty()) {
            return "(nothing reported)";
        }
        String trace = items.get(0).getExceptionTrace();
        String[] lines = trace.split("\n");
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < Math.min(4, lines.length); i++) {
            head.append(lines[i].trim()).append(i == 0 ? " " : " | ");
        }
        return head.toString();
    }

    /**
     * The question's view holds entities, its validation holds an answer whose entity names are
     * in the view, and that answer given as the input is judged correct.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String checkContent(QonGameInfo info) {
        ContainerEntity root = info.getRootEntity();
        if (root == null || root.getAllEntities().isEmpty()) {
            return "view holds no entities";
        }
        QuestionValidation validation = info.getQuestionValidation();
        if (validation == null || validation.getType() == null || validation.getType().isEmpty()) {
            return "no validation";
        }
        Object answer = validation.getAnswer();
        if (isEmpty(answer)) {
            return validation.getType() + " holds no answer";
        }
        // the drag world finds each source by its name
        String[] sources = validation instanceof DragQuestion ? ((DragQuestion<?, ?>) validation).getSources() : null;
        if (sources != null && Arrays.asList(sources).contains(null)) {
            return validation.getType() + " has a source without a name";
        }

        Set<String> names = new HashSet<>();
        for (Entity entity : root.getAllEntities()) {
            if (entity.getName() != null) {
                names.add(entity.getName());
            }
            if (entity.getId() != null) {
                names.add(entity.getId());
            }
        }
        List<String> answerStrings = new ArrayList<>();
        collectStrings(answer, answerStrings);
        for (String s : answerStrings) {
            if (UUID_NAME.matcher(s).matches() && !names.contains(s)) {
                return validation.getType() + " answer names " + s + ", which is not in the view";
            }
        }

        Object input = answerAsInput(validation, answer);
        if (input != null) {
            boolean correct;
            try {
                validation.setInput(input);
                correct = validation.isCorrect();
            } catch (RuntimeException e) {
                return validation.getType() + " judging its own answer " + answerStrings + " threw " + e;
            } finally {
                validation.setInput(null);
            }
            if (!correct) {
                return validation.getType() + " does not accept its own answer " + answerStrings;
            }
        }
        return null;
    }

    /**
     * The input that answers the question, where the input has the answer's form; a drag-match
     * answer lists accepted pairings (the first is given), a pick-diff answer lists rows whose
     * first name is the pick.
     */
    private static Object answerAsInput(QuestionValidation<?, ?> validation, Object answer) {
        String type = validation.getType();
        if (type.equals("drag.match")) {
            return ((List<?>) answer).get(0);
        }
        if (validation instanceof DragClassifyQuestion) {
            // Each entity is dropped on a slot that belongs to its answer container.
            Map<String, String> slots = ((DragClassifyQuestion) validation).getEntityContainerMap();
            HashMap<String, String> drops = new HashMap<>();
            for (Map.Entry<?, ?> pair : ((Map<?, ?>) answer).entrySet()) {
                for (Map.Entry<String, String> slot : slots.entrySet()) {
                    if (pair.getValue() != null && pair.getValue().equals(slot.getValue())) {
                        drops.put((String) pair.getKey(), slot.getKey());
                        break;
                    }
                }
            }
            return drops;
        }
        if (answer instanceof String[][]) {
            String[][] rows = (String[][]) answer;
            if (type.equals("drag.jigsaw")) {
                return rows;
            }
            String[] picks = new String[rows.length];
            for (int i = 0; i < rows.length; i++) {
                picks[i] = rows[i][0];
            }
            return picks;
        }
        return answer;
    }

    private static boolean isEmpty(Object answer) {
        if (answer == null) {
            return true;
        }
        if (answer instanceof String) {
            return ((String) answer).isEmpty();
        }
        if (answer instanceof Collection) {
            return ((Collection<?>) answer).isEmpty();
        }
        if (answer instanceof Map) {
            return ((Map<?, ?>) answer).isEmpty();
        }
        if (answer.getClass().isArray()) {
            return Array.getLength(answer) == 0;
        }
        return false;
    }

    private static void collectStrings(Object value, List<String> out) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            out.add((String) value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                collectStrings(item, out);
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                collectStrings(entry.getKey(), out);
                collectStrings(entry.getValue(), out);
            }
        } else if (value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                collectStrings(Array.get(value, i), out);
            }
        }
    }

    // ------------------------------------------------------------------ answers on the picture

    /** Transport010's answer is the one vehicle that faces the other way, wherever it stands. */
    @Test
    public void oddFacingVehicleIsTheAnswer() throws Exception {
        for (long seed = 1; seed <= 20; seed++) {
            CategoryInfo category = catalogQuestion("Transport010");
            category.setQuestionParameterSeed(seed);
            assertNotNull(QuestionGeneratorFactory.getInstance().createGenerator(category).generateQuestion(category));
            JsonValue params = new JsonReader().parse(category.getQuestionParameterJson()).get("params");
            String[] names = params.get("assetNames").asStringArray();
            int answer = params.getInt("answer", 0);
            String facing = names[answer].split("_")[0] + "_";
            int same = 0;
            for (String name : names) {
                same += name.startsWith(facing) ? 1 : 0;
            }
            assertEquals("seed " + seed + ": " + Arrays.toString(names) + " answer " + answer, 1, same);
        }
    }

    /** Observation004's second pair of pictures (431 by 461) holds each of its regions. */
    @Test
    public void spotDiffRegionsLieOnTheirPicture() throws Exception {
        CategoryInfo category = catalogQuestion("Observation004");
        category.setQuestionParameterJson("{className:Observation004,params:{assetNo:2}}");
        QonGameInfo info = QuestionGeneratorFactory.getInstance().createGenerator(category).generateAlternative(category);
        List<String> left = ((SpotDiffQuestion) info.getQuestionValidation()).getLeft();
        int placed = 0;
        for (Entity entity : info.getRootEntity().getAllEntities()) {
            if (left.contains(entity.getName())) {
                float y = entity.getProperty("layout_y");
                assertTrue("region at y " + y, y >= 0 && y + entity.getHeight() <= 461);
                placed++;
            }
        }
        assertEquals(left.size(), placed);
    }
}
