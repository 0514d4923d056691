/*
 * Fixes BaseGenerator's template type to ChoiceGridTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.ChoiceGridTemplate;

public abstract class ChoiceGridGenerator extends BaseGenerator<ChoiceGridTemplate> {
}
