/*
 * Fixes BaseGenerator's template type to MatchReverseTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.MatchReverseTemplate;

public abstract class MatchReverseGenerator extends BaseGenerator<MatchReverseTemplate> {

}
