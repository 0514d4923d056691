/*
 * Fixes BaseGenerator's template type to DragPlaceTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.drag.DragPlaceTemplate;

public abstract class DragPlaceGenerator extends BaseGenerator<DragPlaceTemplate> {

}
