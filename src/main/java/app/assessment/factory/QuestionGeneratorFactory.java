/*
 * Holds a lazily created shared instance that turns a tree node into a generated question.
 * buildCategoryInfo fills a CategoryInfo from the node's parent (topic), grandparent (subject) and
 * first three tags, and a seed is set on it. generate then resolves a generator class by
 * reflection from the className in the option JSON and retries up to maxRetries times. The entry
 * points differ only in how they find the node and the seed. Failures in class lookup or
 * instantiation are caught and turn into null.
 */
package app.assessment.factory;

import app.core.util.check.ArgumentChecker;
import app.entity.util.Log2;
import app.tree.AssessmentTreeManager;
import app.tree.node.TreeNode;
import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.assessment.generator.generator.base.BaseGenerator;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;

/**
 * 产生题目的工厂方法类: 根据Category创建题目
 *
 */
public class QuestionGeneratorFactory {

    /**
     * Created on the first call and reused afterwards.
     */
    public static QuestionGeneratorFactory getInstance() {
        if(instance == null) {
            instance = new QuestionGeneratorFactory();
        }

        return instance;
    }

    /**
     * 创建题目对象
     */
    public QonGameInfo generate(CategoryInfo categoryInfo) {
        QonGameInfo q = null;

        int attempts = 0;
        boolean success = false;

        // Each attempt builds a fresh generator but reuses the same categoryInfo, seed included.
        // The first non-null question wins; after 5 misses, null is returned.
        while(!success && attempts < maxRetries) {

            BaseGenerator qg = createGenerator(categoryInfo);
            if(qg != null) {
                q = qg.generateQuestion(categoryInfo);
            }

            if(q != null) {
                success = true;
            }
            else {
                attempts ++;
            }
        }

        return q;
    }

    public Class findGeneratorClass(CategoryInfo categoryInfo) {
        try {
            String subject = categoryInfo.getSubject();
            String optionJson = categoryInfo.getQuestionOptionJson();
            String className = ArgumentChecker.check(optionJson).getString("className");

            // generatorPackage.subject.<generator package>.className
            String fullClassName = generatorPackage + '.' + subject + '.' +
                    toGeneratorPackage(className) + '.' + className;
            // The "ses" subject's generators (SesNNN) stand in a package of their own, choiceset.
            if (subject.equals("ses")) {
                fullClassName = generatorPackage + ".choiceset." + className;
            }
            // Example: subject "math" with className "Add001" gives toGeneratorPackage "add", so
            // the class is "com.obmebex.lib.assessment.generator.generator.math.add.Add001".
            return Class.forName(fullClassName);
        }
        catch (Exception e) {
            // Any failure, such as a missing className, a short name or an unknown class, ends
            // here and returns null; it is logged only in debug.
            if( GameConfig.debug) {
                Log2.error(logTag, "failed to get generator class for question, id:" + categoryInfo.getQuestionId());
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 根据CategoryInfo创建相应的QuestionGenerator
     */
    public BaseGenerator createGenerator(CategoryInfo categoryInfo) {

        // If the class lookup failed, clazz is null and the NullPointerException is caught below.
        Class clazz = findGeneratorClass(categoryInfo);

        try {
            // Needs a no-argument constructor; a non-BaseGenerator class fails the cast, which is
            // caught and returns null.
            return (BaseGenerator) clazz.newInstance();
        }
        catch (Exception e) {
            if( GameConfig.debug) {
                Gdx.app.log(logTag, "fail to create new generator , class name:" + clazz);
                e.printStackTrace();
            }
        }

        return null;
    }

    public QonGameInfo createGameInfoById(String questionId, String testId, long seed) {
        AssessmentTreeManager treeManager = AssessmentTreeManager.getInstance();
        TreeNode node = treeManager.findQuestionByAttribute(0, questionId);
        return createGameInfoWithId(node, testId, seed);
    }

    public QonGameInfo createFromQuestionId(String questionId, String testId, long seed) {
        TreeNode node = AssessmentTreeManager.getInstance().findNodeByTypeAndName("question:", questionId);
        return createGameInfoWithId(node, testId, seed);
    }

    public QonGameInfo createGameInfo(TreeNode node, String testId) {
        // A new seed on each call, so repeated calls for the same node can produce different
        // parameters.
        long seed = CategoryInfo.generateRandomSeed();
        return createGameInfoWithId(node, testId, seed);
    }

    public QonGameInfo createGameInfoWithId(TreeNode node, String testId, long seed) {
        CategoryInfo cat = buildCategoryInfo(node, testId);

        // The seed must be on the category before generate, because the generator receives only
        // this object.
        cat.setQuestionParameterSeed(seed);

        QonGameInfo q = generate(cat);

        return q;
    }

    private CategoryInfo buildCategoryInfo(TreeNode node, String testId) {

        // node's path is question1 <- topic2 <- subject3
        TreeNode topicNode = node.getParent();
        // The node must sit two levels under its subject; a node without a grandparent fails with
        // NullPointerException at getKey.
        TreeNode subjectNode = topicNode.getParent();

        CategoryInfo cat = new CategoryInfo();
        cat.setSubject(subjectNode.getKey());
        cat.setTopic(topicNode.getKey());
        cat.setQuestionId(node.getKey());
        // Tags need at least three entries: 0 is the option JSON, 1 the world type and 2 a comma
        // list, so "a,b" becomes ["a","b"].
        cat.setQuestionOptionJson(node.getTags()[0]);

        // World type
        String worldType = node.getTags()[1];
        cat.setWorldType(worldType);

        // tags
        cat.setTags(node.getTags()[2].split(","));

        return cat;
    }

    private String toGeneratorPackage(String quesitonId) {
        // Drops the last three characters and lower-cases the rest, so "Add001" becomes "add";
        // names under three characters throw, and findGeneratorClass catches it.
        return quesitonId.substring(0, quesitonId.length()-3).toLowerCase();
    }

    public static QuestionGeneratorFactory instance;

    public static final int maxRetries = 5;
    final static String logTag = QuestionGeneratorFactory.class.getSimpleName();

    public static final String generatorPackage = "com.obmebex.lib.assessment.generator.generator";
}
