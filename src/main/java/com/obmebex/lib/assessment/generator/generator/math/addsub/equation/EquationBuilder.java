/*
 * Builds a framed, centred equation line of the form a + b = ? over a background sprite taken from
 * the given asset's atlas. All five text pieces share one font, size 45 and one colour.
 */
package com.obmebex.lib.assessment.generator.generator.math.addsub.equation;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.resource.Asset;

import app.algebra.sum.PairSum;

public class EquationBuilder {
 public FrameLayout buildEquation(QonFactory f, PairSum eq, Asset asset) {

  var svg = new FrameLayout();
  svg.setGravity(17);
  svg.setMargin(15);

  var bg = f.createSprite("equation_bg",asset.atlas);
  bg.setGravity(17);
  svg.addChild(bg);

  var line = new HorizontalLayout();
  line.setGravity(17);
  var n_firstAddend = f.createText("num_addend",String.valueOf(eq.firstAddend) ,45,new Color(0x6B5C9FFF),"shared/font/arial.ttf");
  n_firstAddend.setGravity(17);
  line.addChild(n_firstAddend);
  // A single-space text follows each addend, named amount1 and amount2, to keep a slot after each
  // number. For 3 + 4 the pieces read "3", " ", " + 4", " ", " = ?".
  var p_ans = f.createText("amount1", " " ,45,new Color(0x6B5C9FFF),"shared/font/arial.ttf");
  p_ans.setGravity(17);
  line.addChild(p_ans);
  var n_secondorAddend = f.createText("num_summand"," + " + String.valueOf(eq.secondAddend) ,45,new Color(0x6B5C9FFF),"shared/font/arial.ttf");
  n_secondorAddend.setGravity(17);
 line.addChild(n_secondorAddend);
    var p_secondans = f.createText("amount2", " " ,45,new Color(0x6B5C9FFF),"shared/font/arial.ttf");
    p_secondans.setGravity(17);
    line.addChild(p_secondans);
    var n_equal = f.createText("equation_mark", " = ?",45,new Color(0x6B5C9FFF),"shared/font/arial.ttf");
    n_equal.setGravity(17);
    line.addChild(n_equal);
    svg.addChild(line);
    svg.setGravity(17);
    return svg;
}
}
