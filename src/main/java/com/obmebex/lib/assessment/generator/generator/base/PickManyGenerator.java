/*
 * Fixes BaseGenerator's template type to PickManyTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;

public abstract class PickManyGenerator extends BaseGenerator<PickManyTemplate> {

}
