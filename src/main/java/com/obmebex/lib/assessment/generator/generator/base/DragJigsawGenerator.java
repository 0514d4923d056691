/*
 * Fixes BaseGenerator's template type to DragJigsawTemplate; adds no members.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.obmebex.lib.assessment.qon.template.drag.DragJigsawTemplate;

public abstract class DragJigsawGenerator extends BaseGenerator<DragJigsawTemplate> {

}
