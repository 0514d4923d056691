/*
 * Fixes BaseGenerator's template type to ChoiceBlockTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.ChoiceBlockTemplate;

public abstract class ChoiceBlockGenerator extends BaseGenerator<ChoiceBlockTemplate> {

}
