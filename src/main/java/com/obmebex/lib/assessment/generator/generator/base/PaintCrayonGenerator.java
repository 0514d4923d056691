/*
 * Fixes BaseGenerator's template type to PaintCrayonTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.PaintCrayonTemplate;

public abstract class PaintCrayonGenerator extends BaseGenerator<PaintCrayonTemplate> {

}
