package com.obmebex.lib.assessment.widget.input;

import com.obmebex.gdx.text.TextEntity;

/**
 * An entity of a question layout that takes typed input and shows it in a text entity.
 */
public interface TextInput {

    /**
     * The text entity that shows the input typed so far.
     */
    public TextEntity getTextEntity();
}
