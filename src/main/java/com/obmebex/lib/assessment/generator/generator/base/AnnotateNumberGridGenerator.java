/*
 * Fixes BaseGenerator's template type to AnnotateNumberGridTemplate, so createTemplate must return
 * one; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.AnnotateNumberGridTemplate;

public abstract class AnnotateNumberGridGenerator extends BaseGenerator<AnnotateNumberGridTemplate> {

}
