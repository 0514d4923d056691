/*
 * Thin subclass of Bundle2 whose constructors pass straight to the parent, and which exposes the
 * backing map itself through getValues.
 */
package app.assessment.generator.bundle;

import java.util.HashMap;

/**
 * Assessment
 *
 * 模拟Bundle类
 *
 */
public class AssessmentBundle extends Bundle2 {

    public AssessmentBundle() {
        super();
    }

    public AssessmentBundle(HashMap<String, Object> hashMap) {
        super(hashMap);
    }

    public AssessmentBundle(Bundle2 bundle) {
        super(bundle);
    }

    public AssessmentBundle(String str) {
        super(str);
    }

    public HashMap<String, Object> getValues() {
        return values;
    }
}
