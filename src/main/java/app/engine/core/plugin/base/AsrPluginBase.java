/*
 * Holds the state shared by the speech-recognition plugins and answers phrase queries from two
 * maps: alternatives maps a phrase to its other spellings, and weights maps a phrase to its score.
 * score looks for a whole-utterance match through findPhrase, while parse looks for substrings.
 * buildResult stores each session's result in lastResult, which isCompleted reads together with
 * isActive. Subclasses set active and call buildResult when a session ends.
 */
package app.engine.core.plugin.base;

import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.AsrToken;
import com.obmebex.gdx.asr.session.AsrSessionListener;

import app.plugin.AsrPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the speech recognisers: the active flag, the session timeouts, the session
 * listener, and the alternative spellings and weights of the phrases that score and parse use.
 */
public abstract class AsrPluginBase implements AsrPlugin {

    /**
     * Session timeouts, in seconds.
     */
    public static class Config {

        /** Silence after speech that ends the session. */
        public float silenceTimeout = 1f;

        /** Silence before any speech that ends the session. */
        public float noInputTimeout = 3f;

        /** Longest session. */
        public float maxTimeout = 10f;
    }

    protected Config config = new Config();

    protected boolean active = false;

    protected AsrSessionListener sessionListener;

    protected AsrResult lastResult;

    /**
     * Never null, because the setter replaces null with an empty map; otherwise the caller's map
     * object itself is stored.
     */
    protected Map<String, List<String>> alternatives = new HashMap<String, List<String>>();

    protected Map<String, Float> weights = new HashMap<String, Float>();

    @Override
    public AsrSessionListener getSessionListener() {
        return sessionListener;
    }

    @Override
    public void setSessionListener(AsrSessionListener listener) {
        this.sessionListener = listener;
    }

    /**
     * A session is completed once it has ended with a result.
     */
    @Override
    public boolean isCompleted() {
        // False before the first session, since lastResult starts null, and false again while a
        // session is active.
        return !isActive() && lastResult != null;
    }

    /**
     * The weight of the phrase that the utterance is or is an alternative of (1 where no weight
     * is set); 0 when it matches no phrase.
     */
    @Override
    public float score(String utterance) {
        String phrase = findPhrase(utterance);
        if (phrase == null) {
            return 0f;
        }
        Float weight = weights.get(phrase);
        // With alternatives {"yes": ["yeah"]} and weights {"yes": 0.5}, "yeah" finds "yes" and
        // scores 0.5, while "yep" finds nothing and scores 0.
        return weight == null ? 1f : weight;
    }

    /**
     * The phrases whose text or one of whose alternatives occurs in the utterance, in the order
     * of the alternatives map.
     */
    @Override
    public List<String> parse(String utterance) {
        List<String> found = new ArrayList<String>();
        if (utterance == null) {
            return found;
        }
        // A phrase is listed at most once, because a match on its key skips its alternatives and
        // the first matching alternative breaks the inner loop.
        for (Map.Entry<String, List<String>> entry : alternatives.entrySet()) {
            if (utterance.contains(entry.getKey())) {
                found.add(entry.getKey());
                continue;
            }
            if (entry.getValue() == null) {
                continue;
            }
            for (String alternative : entry.getValue()) {
                // Empty alternatives are skipped because every string contains the empty string,
                // which would make every phrase match.
                if (alternative != null && !alternative.isEmpty() && utterance.contains(alternative)) {
                    found.add(entry.getKey());
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void setAlternatives(Map<String, List<String>> alternatives) {
        this.alternatives = alternatives == null ? new HashMap<String, List<String>>() : alternatives;
    }

    @Override
    public void setWeights(Map<String, Float> weights) {
        this.weights = weights == null ? new HashMap<String, Float>() : weights;
    }

    @Override
    public Map<String, List<String>> getAlternatives() {
        return alternatives;
    }

    @Override
    public Map<String, Float> getWeights() {
        return weights;
    }

    /**
     * Builds the result of a session from its candidate texts, each with confidence 1; the first
     * candidate is the best one. No candidates give the empty result.
     */
    protected AsrResult buildResult(String[] candidates) {
        AsrResult result;
        if (candidates == null || candidates.length == 0) {
            result = AsrResult.EMPTY;
        } else {
            AsrToken[] tokens = new AsrToken[candidates.length];
            for (int i = 0; i < candidates.length; i++) {
                tokens[i] = new AsrToken(candidates[i], 1f);
            }
            // The first token is passed both as the best token and as the first of the full list.
            result = new AsrResult(tokens[0], tokens);
        }
        // The empty result is stored as well, so a session that heard nothing still counts as
        // completed once it is inactive.
        lastResult = result;
        return result;
    }

    /**
     * Only a whole-utterance match counts: the key first, then its alternatives, at the first
     * entry the map yields; a phrase that has only a weight matches itself.
     */
    private String findPhrase(String utterance) {
        if (utterance == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : alternatives.entrySet()) {
            if (utterance.equals(entry.getKey())) {
                return entry.getKey();
            }
            if (entry.getValue() != null && entry.getValue().contains(utterance)) {
                return entry.getKey();
            }
        }
        if (weights.containsKey(utterance)) {
            return utterance;
        }
        return null;
    }
}
