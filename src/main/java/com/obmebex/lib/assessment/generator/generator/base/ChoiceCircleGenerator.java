/*
 * Fixes BaseGenerator's template type to ChoiceCircleTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;

public abstract class ChoiceCircleGenerator extends BaseGenerator<ChoiceCircleTemplate> {
}
