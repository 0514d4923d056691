/*
 * Fixes BaseGenerator's template type to PickDiffTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;

public abstract class PickDiffGenerator extends BaseGenerator<PickDiffTemplate> {

}
