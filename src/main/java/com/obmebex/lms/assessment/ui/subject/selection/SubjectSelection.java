/*
 * Holds one shared, lazily created object with the chosen subject name, which starts at the first
 * of UiSubjectWorld.SUBJECT_NAMES, and a progress value that starts at zero.
 */
package com.obmebex.lms.assessment.ui.subject.selection;

import com.obmebex.lms.assessment.ui.subject.UiSubjectWorld;

public class SubjectSelection {

    private static SubjectSelection instance;

    public String subjectName = UiSubjectWorld.SUBJECT_NAMES[0];

    public float progress = 0;

    public static SubjectSelection getInstance() {
        if (instance == null) {
            instance = new SubjectSelection();
        }
        return instance;
    }
}
