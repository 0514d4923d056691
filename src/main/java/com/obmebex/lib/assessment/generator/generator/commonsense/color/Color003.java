/*
 * Builds a choice-circle question about six coloured images. generateParams samples six (color,
 * image) pairs from five colors of six images each and counts how many distinct colors they cover.
 * It stores the pairs plus the number choices that IntSequences.sequenceAround returns for that
 * count. applyParams rebuilds the image assets and keeps the choices, and createTemplate places
 * the images in six shuffled slots on a panel and adds one text entity per choice. applyParams
 * must run before createTemplate.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.generator.generator.base.ChoiceCircleGenerator;
import com.obmebex.lib.assessment.qon.template.ChoiceCircleTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.assessment.model.IntPair;
import app.sequence.IntSequences;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Color003 extends ChoiceCircleGenerator {

    // assets
    private final String redName = "red", greenName = "green", blueName = "blue", yellowName = "yellow", purpleName = "purple";
    private final String[] colorNames = new String[]{ redName, greenName, blueName, yellowName, purpleName };
    /**
     * Images per color; with five colors, the pool has 30 pairs.
     */
    private final int colorCount = 6;
    private final Asset panelAsset = new Asset( getGeneratorName(), "panel" );
    private Asset[] colorAssets;

    /**
     * Number of images shown; it matches the six slot positions, so the sample size and the
     * position array must change together.
     */
    private final int choiceCount = 6;
    private List<Integer> choiceIndices;

    // positions
    private Vector2[] slotPositions = new Vector2[ choiceCount ];
    private static final int columns = 4;

    public static class ChoiceData{
        List<IntPair> colors;
        List<Integer> choices;
    }

    /**
     * Offsets are taken from the panel origin (277, 109); the first image at (318, 141) becomes
     * (41, 32).
     */
    public Color003() {
        Vector2 mPanelOrigin = new Vector2( 277, 109 );
        Vector2[] colorPositions = new Vector2[] {
            new Vector2( 318, 141 ),
            new Vector2( 334, 334 ),
            new Vector2( 523, 166 ),
            new Vector2( 741, 124 ),
            new Vector2( 762, 323 ),
            new Vector2( 550, 355 )
        };

        // calc positions
        for( int i = 0; i < slotPositions.length; i++ ) {
            this.slotPositions[ i ] = colorPositions[ i ].cpy().sub( mPanelOrigin.cpy() );
        }
    }

    @Override
    public String generateParams( String seed ) {
        ArgumentChecker.check( seed );

        List<IntPair> colorPairs = new ArrayList<>();
        for( int i = 0; i < colorNames.length; i++ ) {
            for( int j = 0; j < colorCount; j++ ) {
                colorPairs.add( new IntPair( i, j ) );
            }
        }
        // Draws six of the 30 pairs; because each color has exactly six images, all six can share
        // one color.
        colorPairs = ListUtil.sample( colorPairs, choiceCount );

        // Counting distinct color ids gives a value from 1 to 5; for example, pairs with colors 0,
        // 0, 2, 3, 3, 1 give 4.
        Set<Integer> uniqueColorIds = new HashSet<>();
        for( IntPair color : colorPairs ) {
            uniqueColorIds.add( color.first );
        }
        List<Integer> choices = IntSequences.sequenceAround( uniqueColorIds.size() );

        // save selection
        ChoiceData data = new ChoiceData();
        data.colors = colorPairs;
        data.choices = choices;

        return new Json().toJson( data, ChoiceData.class );
    }

    @Override
    public void applyParams( String selection ) {
        ChoiceData data = new Json().fromJson( ChoiceData.class, selection );
        // Kept for createTemplate, which adds one labelled choice per entry.
        choiceIndices = data.choices;
        List<IntPair> colorPairs = data.colors;
        String mGeneratorName = getGeneratorName();

        colorAssets = new Asset[ colorPairs.size() ];
        for( int i = 0; i < colorAssets.length; i++ ) {
            // Asset names are one-based, so pair (4, 0) loads purple_1.
            colorAssets[ i ] = new Asset( mGeneratorName, colorNames[ colorPairs.get( i ).first ] + "_" + ( colorPairs.get( i ).second + 1 ) );
        }

        setupStaticQon();
    }

    @Override
    public ChoiceCircleTemplate createTemplate() {
        ChoiceCircleTemplate mQon = new ChoiceCircleTemplate( qonFactory, columns, 1 );
        mQon.setDescription( getQonKey() );

        // question panel
        HorizontalLayout questionLine = new HorizontalLayout();
        questionLine.setGravity( 17 );
        mQon.contentPanel.addChild( questionLine );

        //图片放置面板
        AbsoluteLayout questionContainer = new AbsoluteLayout();
        questionContainer.setGravity( 17 );
        questionLine.addChild( questionContainer );

        // add static entities
        questionContainer.addChild( qonFactory.createSpriteFromTexture( panelAsset.texture ) );

        // add cubes
        List<SpriteEntity> entities = new ArrayList<>();
        // Sprites are created in stored pair order and then shuffled, so the on-screen arrangement
        // is chosen at build time and not kept in the params.
        for( Asset asset : colorAssets ) {
            Entity cube = qonFactory.createSpriteFromTexture( asset.texture );
            cube.setGravity( 17 );
            entities.add( ( SpriteEntity ) cube );
        }

        // 乱序
        ArrayUtil.shuffle( entities );

        // 布局
        for( SpriteEntity entity : entities ) {
            // indexOf yields the sprite's shuffled position, which selects its slot.
            int index = entities.indexOf( entity );
            entity.setProperty( "layout_x", slotPositions[ index ].x );
            entity.setProperty( "layout_y", slotPositions[ index ].y );

            questionContainer.addChild( entity );
        }
        
        // Builds one text entity per stored choice value, in the stored order, from the value's
        // String.valueOf form.
        List choices = new ArrayList<>();

        for (Integer i : choiceIndices) {
            choices.add(qonFactory.createDefaultTextEntity(String.valueOf(i)));
        }

        mQon.setChoices(choices);

        return mQon;
    }
}
