/*
 * Checks that TopicCatalog's two lookups agree: every subject listed under MATH, COMMONSENSE,
 * CHINESE or TEST maps back to that category through getCategoryOfSubject, while getCategory keeps
 * its own, separate grouping of names.
 */
package com.obmebex.lms.assessment.ui.topic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TopicCatalogTest {

    @Test
    public void subjectsBelongToTheCategoryWhoseListHoldsThem() {
        for (String category : new String[] {TopicCatalog.MATH, TopicCatalog.COMMONSENSE,
                TopicCatalog.CHINESE, TopicCatalog.TEST}) {
            for (String subject : TopicCatalog.getSubjects(category)) {
                // The subject is the failure message, so a failing run names the subject that maps
                // elsewhere.
                assertEquals(subject, category, TopicCatalog.getCategoryOfSubject(subject));
            }
        }
        assertNull(TopicCatalog.getCategoryOfSubject("unknown"));
        assertNull(TopicCatalog.getSubjects("unknown"));
    }

    @Test
    public void categoryMapKeepsItsOwnGrouping() {
        assertEquals(TopicCatalog.LOGIC, TopicCatalog.getCategory(TopicCatalog.PATTERN));
        assertEquals(TopicCatalog.SHAPE, TopicCatalog.getCategory(TopicCatalog.SHAPE));
        assertEquals(TopicCatalog.MATH, TopicCatalog.getCategory(TopicCatalog.ADDSUB));
        assertEquals(TopicCatalog.CHINESE, TopicCatalog.getCategory(TopicCatalog.ZHGROUP));
        // getCategory gives null for TEST01: its map has no entry for that name.
        assertNull(TopicCatalog.getCategory(TopicCatalog.TEST01));
        assertArrayEquals(TopicCatalog.TEST_SUBJECTS, TopicCatalog.getSubjects(TopicCatalog.TEST));
    }
}
