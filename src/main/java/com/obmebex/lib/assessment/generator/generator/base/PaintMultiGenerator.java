/*
 * Fixes BaseGenerator's template type to PaintMultiTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.PaintMultiTemplate;

public abstract class PaintMultiGenerator extends BaseGenerator<PaintMultiTemplate> {

}
