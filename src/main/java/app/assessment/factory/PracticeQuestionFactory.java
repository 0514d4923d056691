/*
 * Builds practice question sets from the AssessmentTreeManager tree, which is read as root, then
 * subject, then topic, then question-type nodes. Each chosen leaf goes to
 * QuestionGeneratorFactory.createGameInfo with test id "practice", which draws a new random seed
 * on every call. getTopicPractice asks BasicSelector for a subset of one topic's nodes. The other
 * methods cover one topic, one subject (by calling getTopicQuestions for each child key) or the
 * whole tree, and sort their results with QuestionIdComparator.
 */
package app.assessment.factory;

import app.selection.BasicSelector;
import app.tree.AssessmentTreeManager;
import app.tree.node.TreeNode;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.comparator.QuestionIdComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PracticeQuestionFactory {

    /**
     * Assessment
     *
     * 按Topic获取练习题目
     */
    public QonGameInfo[] getTopicPractice(String topic, int minCount) {
        // get all nodes
        List<TreeNode> nodes = new ArrayList<>();

        // The topic's children are copied into a list because BasicSelector.select takes a List.
        Iterator<TreeNode> it1 = AssessmentTreeManager.getInstance().findNodeByTypeAndName("topic:", topic).getChildren().iterator();
        while (it1.hasNext()) {
            nodes.add(it1.next());
        }

        BasicSelector selector = new BasicSelector();
        // How many nodes come back is decided by BasicSelector, which receives minCount and a null
        // third argument.
        List<TreeNode> selectedNodes = selector.select(nodes, minCount, null);

        List<QonGameInfo> qons = new ArrayList<>();
        for(TreeNode node: selectedNodes) {
            QonGameInfo qon = QuestionGeneratorFactory.getInstance().createGameInfo(node, "practice");
            qons.add(qon);
        }

        return qons.toArray(new QonGameInfo[0]);
    }

    /**
     * Assessment
     * 创建Subject下所有的题目
     */
    public QonGameInfo[] getSubjectQuestions(String subjectName) {
        List<QonGameInfo> qons = new ArrayList<>();

        TreeNode subjectNode = AssessmentTreeManager.getInstance().findNodeByTypeAndName("subject:", subjectName);
        // Each child key is looked up again under the "topic:" prefix, so subject children must be
        // findable by that name.
        for(String topic: subjectNode.getChildKeys()) {
            List<QonGameInfo> topicQuesitons = new ArrayList<>(Arrays.asList(getTopicQuestions(topic)));
            qons.addAll(topicQuesitons);
        }
        // Each topic's array is sorted only within itself, so the merged list is sorted again to
        // give one order across topics.
        Collections.sort(qons, new QuestionIdComparator());

        return qons.toArray(new QonGameInfo[0]);
    }

    /**
     * Assessment
     * 创建Topic下所有的题目
     */
    public QonGameInfo[] getTopicQuestions(String topicKey) {

        List<QonGameInfo> qons = new ArrayList<>();

        TreeNode topicNode = AssessmentTreeManager.getInstance().findNodeByTypeAndName("topic:", topicKey);
        for(TreeNode node: topicNode.getChildren()) {
            QonGameInfo qon = QuestionGeneratorFactory.getInstance().createGameInfo(node, "practice");
            qons.add(qon);
        }
        Collections.sort(qons, new QuestionIdComparator());

        return qons.toArray(new QonGameInfo[0]);
    }

    /**
     * Assessment
     * 创建所有的题目
     */
    public QonGameInfo[] getAllQuestions() {

        List<QonGameInfo> qons = new ArrayList<>();

        // The same node variable is reused at each level; this is safe because each level's
        // iterator is taken before node is overwritten by the next level.
        Iterator<TreeNode> it0 = AssessmentTreeManager.getInstance().getRoot().getChildren().iterator();
        while(it0.hasNext()) {
            // subject
            TreeNode node = it0.next();

            Iterator<TreeNode> it1 = node.getChildren().iterator();
            while(it1.hasNext()) {
                // topic
                node = it1.next();

                Iterator<TreeNode> it2 = node.getChildren().iterator();
                while(it2.hasNext()) {
                    // problem type
                    node = it2.next();

                    QonGameInfo qon = QuestionGeneratorFactory.getInstance().createGameInfo(node, "practice");
                    // Skipped if generation failed for this node, since qon is
                    // null.
                    if (qon == null) {
                        continue;
                    }
                    // The tree node's difficulty is copied onto the question only in this method,
                    // not in the other builders.
                    qon.setDifficulty(node.getDifficulty());
                    qons.add(qon);
                }
            }
        }
        Collections.sort(qons, new QuestionIdComparator());

        return qons.toArray(new QonGameInfo[0]);
    }

    public static final int maxAttempts = 20;
}
