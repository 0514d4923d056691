package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.SpotDiffTemplate;

/**
 * 找不同类题型
 */
public abstract class SpotDiffGenerator extends BaseGenerator<SpotDiffTemplate> {

}
