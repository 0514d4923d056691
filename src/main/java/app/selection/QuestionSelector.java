package app.selection;

import app.tree.node.TreeNode;

import java.util.List;

/**
 * Picks an ordered list of questions out of a pool of question nodes.
 */
public interface QuestionSelector {
    /**
     * Select a list of questions from the given pool.
     * @param pool set of questions to be selected from
     * @param length length of the list to be generated
     * @param context selection context
     * @return selected questions, sorted by difficulty
     */
    List<TreeNode> select(final List<TreeNode> pool, int length, SelectionContext context);
}
