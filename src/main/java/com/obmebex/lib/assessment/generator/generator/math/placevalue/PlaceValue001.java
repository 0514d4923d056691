package com.obmebex.lib.assessment.generator.generator.math.placevalue;

import com.obmebex.lib.assessment.generator.generator.math.counting.Counting007;

/**
 * 这道题作废。
 */
@Deprecated
public class PlaceValue001 extends Counting007 {
}
