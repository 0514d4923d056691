/*
 * Fixes BaseGenerator's template type to PickOneTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;

public abstract class PickOneGenerator extends BaseGenerator<PickOneTemplate> {

}
