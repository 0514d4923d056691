/*
 * Fixes BaseGenerator's template type to InputTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.InputTemplate;

public abstract class InputGenerator extends BaseGenerator<InputTemplate> {

}
