/*
 * Fixes BaseGenerator's template type to DragClassifyTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;

public abstract class DragClassifyGenerator extends BaseGenerator<DragClassifyTemplate> {

}
