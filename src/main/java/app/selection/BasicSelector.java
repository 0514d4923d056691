/*
 * Picks a set number of questions from a pool. The pool is repeated until it is long enough, then
 * shuffled. Each copy gets a weight that shrinks when its subject, topic or tags already came up
 * earlier in the shuffled order. The copies are sorted by weight, the heaviest tail is kept, and
 * that tail is reordered by difficulty. Weights are written into the TreeNode objects themselves,
 * so every call overwrites them.
 */
package app.selection;

import app.entity.util.Log2;
import app.tree.node.TreeNode;

import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BasicSelector implements QuestionSelector {
    static final String TAG = "BasicAlgorithm";

    @Override
    public List<TreeNode> select(List<TreeNode> pool, int length, SelectionContext context) {

        List<TreeNode> result;
        // An empty pool returns at once. Without this check the repeat loop below could never
        // reach a positive length.
        if (pool.isEmpty()) {
            return new ArrayList<>();
        }
        List<TreeNode> poolCopy = new ArrayList<>();
        // Whole copies of the pool are appended until the length is covered. For example, a pool
        // of 3 and a length of 7 gives 3, 6, then 9 entries.
        while (poolCopy.size() < length) {
            // When pool is smaller than length, duplicate questions will be allowed
            poolCopy.addAll(pool);
        }
        ArrayUtil.shuffle(poolCopy);

        assignWeights(poolCopy);
        // Sorts in ascending weight, so the highest weights end up at the tail.
        Collections.sort(poolCopy, new Comparator<TreeNode>() {
            @Override
            public int compare(TreeNode o1, TreeNode o2) {
                return o1.getWeight() > o2.getWeight() ? 1 : (o1.getWeight() == o2.getWeight() ? 0 : -1);
            }
        });

        // select the questions
        result = poolCopy.subList(poolCopy.size() - length, poolCopy.size());

        Collections.sort(result, new Comparator<TreeNode>() {
            @Override
            public int compare(TreeNode o1, TreeNode o2) {
                return o1.getDifficulty() > o2.getDifficulty() ? 1 : (o1.getDifficulty() == o2.getDifficulty() ? 0 : -1);
            }
        });

        if (GameConfig.debug) {
            for (int i = 0; i < result.size(); i++) {
                TreeNode tn = result.get(i);
                Log2.debug(TAG, "#" + (i+1) + ", id:" + tn.getKey() + ", difficulty:" + tn.getDifficulty()
                        + ", weight:" + tn.getWeight() + ", mode:" + tn.getTags()[1] + ", tags:" + tn.getTags()[2]);
            }
        }

        return result;
    }

    private void assignWeights(List<TreeNode> pool) {
        float weight = 1f;
        HashMap<String, List<TreeNode>> subjectToTNodes = new HashMap<>();
        HashMap<String, List<TreeNode>> topicToTNodes = new HashMap<>();
        HashMap<String, List<TreeNode>> tagToTNodes = new HashMap<>();
        for (TreeNode tn : pool) {
            // Index 1 of the tag array is treated as the subject and index 2 as the topic, so each
            // node needs at least three tags.
            String subject = tn.getTags()[1];
            String topic = tn.getTags()[2];

            String[] tags = tn.getTags()[2].split(",");

            float wSub, wTopic;

            float baseRate = (float) 0.95;
            // The subject factor decays by 0.95 per earlier node with the same subject. For
            // example, the third such node at a running weight of 0.98 gets 0.95² × 0.98 ≈ 0.884.
            wSub = subjectToTNodes.containsKey(subject) ?
                    (float) Math.pow(baseRate, subjectToTNodes.get(subject).size()) * weight
                    : weight;
            if (!subjectToTNodes.containsKey(subject)) {
                subjectToTNodes.put(subject, new ArrayList<TreeNode>());
            }
            subjectToTNodes.get(subject).add(tn);

            // question in the same topic of recent questions are less likely to be selected
            if (topicToTNodes.containsKey(topic)) {
                baseRate = 0.100000024f;
                // A repeated topic is penalised hard. A second occurrence gets 0.1 and a third
                // gets about 0.01.
                wTopic = (float) Math.pow(baseRate, topicToTNodes.get(topic).size());
            } else {
                baseRate = 0.39999998f;
                int sumTag = 0;
                for (String tag: tags) {
                    if (tagToTNodes.containsKey(tag)) {
                        sumTag += tagToTNodes.get(tag).size();
                    }
                }
                // Integer division floors the average tag count. For example, two tags seen 3 and
                // 0 times give 3 / 2 = 1, so the factor is 0.4.
                wTopic = (float) Math.pow(baseRate, sumTag / tags.length);
            }
            wSub = wSub * wTopic;

            if (!topicToTNodes.containsKey(topic)) {
                topicToTNodes.put(topic, new ArrayList<TreeNode>());
            }
            topicToTNodes.get(topic).add(tn);

            for (String tag : tags) {
                if (!tagToTNodes.containsKey(tag)) {
                    tagToTNodes.put(tag, new ArrayList<TreeNode>());
                }
                tagToTNodes.get(tag).add(tn);
            }

            tn.setWeight(wSub);
            // The running base weight drops by 0.01 per position, so earlier positions in the
            // shuffled order start slightly higher.
            weight -= 0.01f; // question appeared earlier has larger weight to be selected
        }

    }
}
