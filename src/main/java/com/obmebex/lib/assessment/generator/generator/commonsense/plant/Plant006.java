/*
 * Builds a listen-and-pick-one question over pictures of produce. generateParams draws four names
 * and serializes them as JSON. applyParams restores them into plantNames, so it must run before
 * createOpening or createTemplate read that list. The opening speaks the first name, and the
 * template shows all four pictures in shuffled order while handing the template the list in its
 * original order, whose first sprite is built from that same spoken name.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickOneGenerator;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.opening.ListeningQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.pick.PickOneTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.speech.FormatResult;
import app.speech.Formatter;
import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 植物 - 拣选一
 */
public class Plant006 extends PickOneGenerator {

	/**
	 * JSON shape of the params: plants keeps the sampled order, and its entry 0 is the name spoken
	 * in the opening.
	 */
	public static class PlantListState {
		private List<String> plants;
	}

	private List<String> plantNames;
	private final String[]	fruitNames	= { "apple", "carrot", "grapes", "litchi", "mango", "peach",
			"peas", "pumpkin", "tomato", "watermelon" };

	@Override
	public QuestionOpening createOpening() {
		ListeningQuestionOpening opening = new ListeningQuestionOpening();
		// The answer is always element 0, so which name is asked is fixed by the order
		// generateParams stored.
		String answer = plantNames.get( 0 );
		FormatResult head = Formatter.format( getGeneratorName(), "listening" );
		FormatResult tail = Formatter.format( getGeneratorName(), answer );

		opening.setVoiceAssets( QonFactory.toVoicePaths( head.getParts() ) );
		opening.setDescription( head.getText() );
		opening.setListeningAssets( QonFactory.toVoicePaths( tail.getParts() ) );
		return opening;
	}

	@Override
	public String generateParams( String seed ) {
		ArgumentChecker.check( seed );
		List<String> result = ListUtil.sample( Arrays.asList( fruitNames ), 4 );
		// Redraws until the four names do not contain both "apple" and "peach"; e.g. [apple,
		// mango, peach, peas] is rejected while [apple, mango, peas, tomato] is kept. The seed is
		// only passed to ArgumentChecker and plays no part in the draw.
		while ( result.contains( "apple" ) && result.contains( "peach" ) ) {
			result = ListUtil.sample( Arrays.asList( fruitNames ), 4 );
		}
		PlantListState listState = new PlantListState();
		listState.plants = result;

		// 转JSON
		return new Json().toJson( listState, PlantListState.class );
	}

	@Override
	public void applyParams( String state ) {
		PlantListState listState = new Json().fromJson( PlantListState.class, state );
		plantNames = listState.plants;
		setupStaticQon( new Resource[] {} );
	}

	@Override
	public PickOneTemplate createTemplate() {
		PickOneTemplate template = new PickOneTemplate( qonFactory );
		template.setDescription( getQonKey() );

		List<SpriteEntity> entityList = new ArrayList<SpriteEntity>();
		String generatorName = getGeneratorName();
		for ( String name : plantNames ) {
			Asset asset = new Asset( generatorName, name );
			SpriteEntity entity = qonFactory.createSpriteFromTexture( asset.texture );
			entity.setGravity( 17 );
			entityList.add( entity );
		}
		// The shuffled copy only sets the on-screen order; entityList keeps plantNames order, so
		// applyEntities sees the sprite of the spoken name at index 0.
		List<SpriteEntity> shuffledEntityList = new ArrayList<SpriteEntity>( );
		shuffledEntityList.addAll( entityList );
		ArrayUtil.shuffle( shuffledEntityList );

		HorizontalLayout layout = new HorizontalLayout();
		layout.setGravity( 17 );

		template.contentPanel.addChild( layout); 

		for (SpriteEntity entity : shuffledEntityList) {
			
			entity.setMarginLeft( 20 );
			entity.setMarginRight( 20 );
			
			layout.addChild( entity );
		}

		template.applyEntities(entityList );
		template.bindPickingPanel(layout );
		return template;
	}
}
