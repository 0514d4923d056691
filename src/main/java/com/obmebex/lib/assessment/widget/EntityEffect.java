/*
 * Holds integer effect codes; zero, the empty effect, is the only one defined.
 */
package com.obmebex.lib.assessment.widget;

public class EntityEffect {

    /**
     * 默认，空效果
     */
    public static final int NONE = 0;

}
