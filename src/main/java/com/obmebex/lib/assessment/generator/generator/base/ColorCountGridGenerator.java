/*
 * Fixes BaseGenerator's template type to ColorCountGridTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.ColorCountGridTemplate;

public abstract class ColorCountGridGenerator extends BaseGenerator<ColorCountGridTemplate> {
}
