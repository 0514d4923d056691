/*
 * Builds the on-screen layout of a small system of equations from AlgebraData: one horizontal row
 * per formula, stacked in a vertical layout, then a final row asking for the value of the named
 * variable. buildBlankView writes every slot as text. buildFilledView and findAnswer pair the
 * variables with the given assets by position, so that symbols can be drawn as images. createLabel
 * gives all text one size, color and font.
 */
package algebra.view;

import app.assessment.model.IntPair;
import app.algebra.equation.model.AlgebraData;
import app.entity.util.Log2;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.resource.Asset;

import java.util.HashMap;
import java.util.Map;

public class AlgebraViewBuilder {

	private static final String TAG = "AlgebraViewManager";

	public AlgebraViewBuilder() {

	}
	
	/**
	 * Each row alternates the symbol text at (i, j) with strings.get(j), then ends with the symbol
	 * at index integers.size() - 1. For strings ["+", "="] and three integers, the row reads s0 +
	 * s1 = s2.
	 */
	public ContainerEntity buildBlankView(QonFactory factory, AlgebraData algebraData) {

		ContainerEntity lineEntity;
		ContainerEntity superEntity = new VerticalLayout();
		for (int i = 0; i < algebraData.getFormulas().size(); i++) {
			lineEntity = new HorizontalLayout();
			for (int j = 0; j < algebraData.getFormulas().get(i).strings.size(); j++) {
				lineEntity.addChild(factory.createText(createLabel(algebraData.getSymbolText(new IntPair(i, j)))));
				lineEntity.addChild(factory.createText(createLabel(algebraData.getFormulas().get(i).strings.get(j))));
			}

			lineEntity.addChild(factory.createText(createLabel(algebraData.getSymbolText(new IntPair(i, algebraData.getFormulas().get(i).integers.size() - 1)))));
			for (Entity entity : lineEntity.getChildren()) { entity.setGravity(17); } // horizontal and vertical align
			superEntity.addChild(lineEntity);
		}
		
		lineEntity = new HorizontalLayout();
		lineEntity.addChild(factory.createText(createLabel(algebraData.getName())));
		lineEntity.addChild(factory.createText(createLabel(" = ?")));
		for (Entity entity : lineEntity.getChildren()) { entity.setGravity(17); }
		superEntity.addChild(lineEntity);
		
		// Every row except the first gets a top margin of 40, spacing the rows apart without a gap
		// above the first.
		for (int i = 0; i < superEntity.getChildren().size(); i++) {
			if (i != 0) {
				superEntity.getChildren().get(i).setMarginTop(40);
			}
		}
		return superEntity;
		
	}

	public ContainerEntity buildFilledView(QonFactory factory, AlgebraData algebraData, Asset[] assets) {
		
		if (assets.length < algebraData.getVariables().size()) {
			Log2.info(TAG, "assets size is smaller than unknowns");
			return null;
		}
		
		Map<String, Asset> map = new HashMap<String, Asset>();
		
		// Variable i is paired with assets[i] for each formula index i, so both the variables and
		// the assets need at least as many entries as there are formulas.
		for (int i = 0; i < algebraData.getFormulas().size(); i++) {
			map.put(algebraData.getVariables().get(i).getName(), assets[i]);
		}
		
		ContainerEntity lineEntity;
		ContainerEntity superEntity = new VerticalLayout();
		for (int i = 0; i < algebraData.getFormulas().size(); i++) {
			lineEntity = new HorizontalLayout();
			for (int j = 0; j < algebraData.getFormulas().get(i).strings.size(); j++) {
				Entity s;
				IntPair intPair = new IntPair(i,j);
				// Slots holding a symbol are drawn as that variable's asset texture at scale 0.2,
				// so the symbol text must be a name present in the map; other slots stay text. The
				// last slot of each row is always text.
				if (!algebraData.hasSymbol(intPair)) {
					s = factory.createText(createLabel(algebraData.getSymbolText(intPair)));
				}
				else {
					SpriteEntity sprite = factory.createSpriteFromTexture(map.get(algebraData.getSymbolText(intPair)).texture);
					sprite.setScale(0.2f);
					sprite.setScaleEnabled(true);
					s = sprite;
				}
				lineEntity.addChild(s);
				lineEntity.addChild(factory.createText(createLabel(algebraData.getFormulas().get(i).strings.get(j))));
			}
			
			int index = algebraData.getFormulas().get(i).integers.size() - 1;
			lineEntity.addChild(factory.createText(createLabel(algebraData.getSymbolText(new IntPair(i, index)))));
			
			for (Entity entity : lineEntity.getChildren()) {
				entity.setGravity(17);
				entity.setMarginLeft(10);
			} // horizontal and vertical align
			lineEntity.setMarginBottom(20);

			superEntity.addChild(lineEntity);
		}
		lineEntity = new HorizontalLayout();
		// getName() must be one of the mapped variable names; otherwise map.get returns null and
		// .texture fails.
		SpriteEntity s = factory.createSpriteFromTexture(map.get(algebraData.getName()).texture);
		s.setScale(0.2f);
		s.setScaleEnabled(true);
		lineEntity.addChild(s);
		lineEntity.addChild(factory.createText(createLabel(" = ?")));
		for (Entity entity : lineEntity.getChildren()) {
			entity.setGravity(17);

		}
		superEntity.addChild(lineEntity);
		
		return superEntity;
	}
	
	/**
	 * Rebuilds the same name-to-asset pairing as buildFilledView and returns the asset for
	 * getName(), or null when that name is not among the mapped variables.
	 */
	public Asset findAnswer(AlgebraData algebraData, Asset[] assets) {
		Map<String, Asset> map = new HashMap<String, Asset>();
		
		for (int i = 0; i < algebraData.getFormulas().size(); i++) {
			map.put(algebraData.getVariables().get(i).getName(), assets[i]);
		}
		
		return map.get(algebraData.getName());
	}
	
	private TextAttributes createLabel(String s) {
		return new TextAttributes(s, 80, 0x6495edff, "shared/font/arial.ttf");
	}

}
