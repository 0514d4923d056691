/*
 * A node of the subject/topic/question tree. It holds a key, a parent link and a child list, and
 * for questions also a difficulty, a selection weight and a tag array that selectors read by
 * index.
 */
package app.tree.node;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
	public static final String SUBJECT_PREFIX = "subject:";
	public static final String TOPIC_PREFIX = "topic:";
	public static final String QUESTION_PREFIX = "question:";
	public static final int LEVEL_SUBJECT = 0;
	public static final int LEVEL_TOPIC = 1;
	public static final int LEVEL_QUESTION = 2;

    private String key;

	private float difficulty;

	/**
	 * representing how likely the question will be selected
	 */
	private float weight;

    private TreeNode parent;
    private List<TreeNode> children;

	/**
	 * Store all the needed building configuration of question.
	 */
	private String[] tags;

    /**
     * Leaves children null. addChild and getChildKeys then fail until setChildren supplies a list,
     * while findChild and getChildCount guard against null.
     */
    public TreeNode() {
    }

    /**
     * Looks for the key formed as key + ":" + aChildKey by a depth-first search. Each child is
     * checked before its own subtree, and null comes back if nothing matches.
     */
    public TreeNode findChild(String key, String aChildKey) {
        String childKey = key + ":" + aChildKey;
    	TreeNode node = null;
        if (children != null) {
        	for (TreeNode aChild : children) {
                if (aChild.key.equals(childKey)) {
                	return aChild;
				} else {
                	// recursive search in the child's subtree
					node = aChild.findChild(key, aChildKey);
                	if (node != null) {
						return node;
					}
				}
			}
		}
		return node;
    }

    public List<TreeNode> getChildren() {
    	return children;
    }

    public List<String> getChildKeys() {
    	List<String> ret = new ArrayList<>();
        for (TreeNode child : children) {
        	ret.add(child.getKey());
		}
    	return ret;
	}

    public float getDifficulty() {
        return difficulty;
    }

    public String getKey() {
        return key;
    }

    public TreeNode getParent() {
        return parent;
    }

	public float getWeight() {
		return weight;
	}

	public int getChildCount() {
    	int ret = 0;
		if (children != null) {
			ret = children.size();
		}
    	return ret;
	}

    public TreeNode(String key, TreeNode parent) {
        this.key = key;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void addChild(TreeNode aChild) {
        this.children.add(aChild);
    }

    /**
     * Replaces the list reference itself, so later addChild calls write into the caller's list.
     */
    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    public String[] getTags() {
		return tags;
	}

	/**
	 * Stores the varargs array as given. AssessmentTreeManager passes config, interactionType and
	 * tags in that order.
	 */
	public void setTags(String... tags) {
		this.tags = tags;
	}
}
