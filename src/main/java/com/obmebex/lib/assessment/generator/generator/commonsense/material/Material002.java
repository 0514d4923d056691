/*
 * Declares a pick-one category question whose behaviour comes entirely from
 * PickOneCategoryGenerator.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.material;

import com.obmebex.lib.assessment.generator.generator.customize.PickOneCategoryGenerator;

public class Material002 extends PickOneCategoryGenerator {
}
