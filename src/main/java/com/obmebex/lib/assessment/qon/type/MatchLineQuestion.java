/*
 * Validates a line-matching question. pairs maps each source key to its expected destination, and
 * input holds the drawn lines in the same form. setAnswer and getAnswer act on pairs, while src
 * and dst only carry the two column labels. An answer is correct when every expected pair is
 * present and equal in input.
 */
package com.obmebex.lib.assessment.qon.type;

import java.util.HashMap;
import java.util.Set;

public class MatchLineQuestion implements QuestionValidation<HashMap<String, String>, HashMap<String, String>> {
    private String[] src;
    private String[] dst;

    private HashMap<String, String> pairs;
    private HashMap<String, String> input;


    public void setPairs(HashMap<String, String> pairs) {
        this.pairs = pairs;
    }

    @Override
    public boolean isCorrect() {
        // Only the keys of pairs are checked, so extra entries in input do not fail. Example: with
        // pairs {a=1,b=2}, input {a=1,b=2,c=3} passes, {a=1} fails on the missing b, and {a=2,b=2}
        // fails on a.
        if (input != null) {
            Set<String> keys = pairs.keySet();
            for (String key : keys) {
                if (!input.containsKey(key)) {
                    return false;
                }
                // input.get(key) is dereferenced, so a key mapped to null in input throws; pairs
                // must be set before checking.
                if (input.containsKey(key) && !input.get(key).equals(pairs.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public String[] getDst() {
        return dst;
    }

    public HashMap<String, String> getPairs() {
        return pairs;
    }

    public String[] getSrc() {
        return src;
    }

    @Override
    public boolean hasInput() {
        // An empty map counts as no input, so getResult reports -1 rather than a wrong answer.
        if (input != null && input.size()>0) {
            return true;
        }
        return false;
    }

    @Override
    public HashMap<String, String> getInput() {
        return input;
    }

    @Override
    public void setAnswer(HashMap<String, String> answer) {
        this.pairs = answer;
    }

    @Override
    public void setInput(HashMap<String, String> input) {
        this.input = input;
    }

    public void setDst(String... dst) {
        this.dst = dst;
    }

    @Override
    public HashMap<String, String> getAnswer() {
        return pairs;
    }

    public void setSrc(String... src) {
        this.src = src;
    }

    @Override
    public String getType() {
        return "match.line";
    }
}
