/*
 * Fixes BaseGenerator's template type to PaintPaletteTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.PaintPaletteTemplate;

public abstract class PaintPaletteGenerator extends BaseGenerator<PaintPaletteTemplate> {

}
