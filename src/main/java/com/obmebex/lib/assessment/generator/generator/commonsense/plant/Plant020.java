/*
 * Plant question whose behaviour comes entirely from PickOneCategoryGenerator.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.obmebex.lib.assessment.generator.generator.customize.PickOneCategoryGenerator;

public class Plant020 extends PickOneCategoryGenerator {}
