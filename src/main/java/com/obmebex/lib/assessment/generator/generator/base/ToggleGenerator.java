package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.ToggleTemplate;

/**
 * Fixes BaseGenerator's template type to ToggleTemplate; adds no members.
 */
public abstract class ToggleGenerator extends BaseGenerator<ToggleTemplate> {

}
