/*
 * Builds a three-level tree of subjects, topics and questions from the static Topic and
 * CatalogEntry tables, and indexes every node in a map. The passes in buildTree must run in order,
 * because each one looks up parents registered by the pass before it. getInstance lazily creates
 * one shared instance, but the public constructor can also build separate trees.
 */
package app.tree;

import app.entity.util.Log2;
import app.exercise.catalog.CatalogEntry;
import app.exercise.catalog.Topic;
import app.tree.node.TreeNode;

import com.obmebex.gdx.config.GameConfig;

import java.util.HashMap;

public class AssessmentTreeManager {

	public static final String TAG = "AssessmentTreeManager";

	private static AssessmentTreeManager instance;
    private TreeNode root = new TreeNode("root", null);
    // hash map for nodes to ease the finding process
    private HashMap<String, TreeNode> nodeMap = new HashMap<>();

    public AssessmentTreeManager() {
        buildTree();
    }

    public static AssessmentTreeManager getInstance() {
        if (instance == null) {
            instance = new AssessmentTreeManager();
        }
        return instance;
    }

    private void buildTree() {
        // subjects
        for (int i = 0; i < Topic.size(); i++) {
            // Topics share groups, so a subject node is created only for the first topic naming
            // each group.
            if (!root.getChildKeys().contains(Topic.getTopic(i).group)) {
                TreeNode subject = new TreeNode(Topic.getTopic(i).group, root);
                root.addChild(subject);
                // SUBJECT_PREFIX already ends in a colon, and registerNode adds another, so keys
                // take the form "subject::<name>". findNodeByTypeAndName builds the same form, so
                // lookups still match.
                registerNode(TreeNode.SUBJECT_PREFIX, subject.getKey(), subject);
            }
        }

        // topics
        for (int i = 0; i < Topic.size(); i++) {
            // This always finds a subject, because the first pass registered every group.
            TreeNode subject = findNodeByTypeAndName(TreeNode.SUBJECT_PREFIX, Topic.getTopic(i).group);
            TreeNode topic = new TreeNode(Topic.getTopic(i).name, subject);
            subject.addChild(topic);
            registerNode(TreeNode.TOPIC_PREFIX, topic.getKey(), topic);
        }

        // questions
        for (int i = 0; i < CatalogEntry.count(); i++) {
            // The entry's subject field is matched against topic names, not subject names.
            TreeNode topic = findNodeByTypeAndName(TreeNode.TOPIC_PREFIX, CatalogEntry.get(i).subject);
            // An entry whose topic is not found is logged when enabled, then skipped.
            if (GameConfig.warnMissingTopics && topic == null) {
                Log2.debug(TAG, "cannot find topic, name:" + CatalogEntry.get(i).subject);
            }
            if (topic == null) {
                continue;
            }
            TreeNode tn = new TreeNode(CatalogEntry.get(i).code, topic);
            tn.setTags(CatalogEntry.get(i).config, CatalogEntry.get(i).interactionType, CatalogEntry.get(i).tags);
            // The version string is parsed as the difficulty. A non-numeric value throws
            // NumberFormatException and stops tree building.
            tn.setDifficulty(Float.parseFloat(CatalogEntry.get(i).version));
            topic.addChild(tn);
            registerNode(TreeNode.QUESTION_PREFIX, tn.getKey(), tn);
        }

    }

    public TreeNode findNodeByTypeAndName(String prefix, String name) {
        return findNode(prefix + ":" + name);
    }

    public TreeNode findNode(String nodeKey) {
        return nodeMap.get(nodeKey);
    }

    /**
     * Walks the tree held by the shared instance rather than this one. It returns the first
     * question, in subject/topic/child order, whose tag at attrIndex equals attrValue, or null if
     * none does. The length check skips nodes with too few tags.
     */
    public TreeNode findQuestionByAttribute(int attrIndex, String attrValue) {
        TreeNode ret = null;
        for (TreeNode sub : getInstance().getRoot().getChildren()) {
            for (TreeNode topic : sub.getChildren()) {
                for (TreeNode node : topic.getChildren()) {
                    if (attrIndex < node.getTags().length) {
                        if (node.getTags()[attrIndex].equals(attrValue)) {
                            ret = node;
                            return ret;
                        }
                    }
                }
            }
        }
        return ret;
    }

    private void registerNode(String prefix, String name, TreeNode node) {
        String key = prefix + ":" + name;
        putNode(key, node);
    }

    private void putNode(String nodeKey, TreeNode node) {
        // The first node registered under a key wins. A later topic with a duplicate name is still
        // added as a child, but it cannot be found through the map.
        if (!nodeMap.containsKey(nodeKey)) {
            nodeMap.put(nodeKey, node);
        }
    }

    public TreeNode getRoot() {
        return root;
    }
}
