/*
 * Base for question banks: subclasses fill the public items list in their constructors, and
 * getItems returns that same list, not a copy.
 */
package com.obmebex.lib.assessment.generator.data.exam;

import com.obmebex.gdx.proguard.ProguardKeep;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 *
 */
public class ExamDataBase implements ProguardKeep {

    public List<ExamEntry> items = new ArrayList<ExamEntry>();

    public List<ExamEntry> getItems() {
        return items;
    }

}
