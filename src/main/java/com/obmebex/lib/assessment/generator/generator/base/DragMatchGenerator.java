/*
 * Fixes BaseGenerator's template type to DragMatchTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;

public abstract class DragMatchGenerator extends BaseGenerator<DragMatchTemplate> {

}
