/*
 * Fixes BaseGenerator's template type to StickTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.StickTemplate;

public abstract class StickGenerator extends BaseGenerator<StickTemplate> {

}
