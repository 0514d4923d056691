/*
 * Fixes BaseGenerator's template type to MatchLineTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.MatchLineTemplate;

public abstract class MatchLineGenerator extends BaseGenerator<MatchLineTemplate> {

}
