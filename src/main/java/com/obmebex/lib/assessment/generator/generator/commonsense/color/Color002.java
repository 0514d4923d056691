/*
 * Builds a pick-many question over coloured images. One of four colors is the answer category;
 * some images of that color are the correct picks, and images of the other colors fill the
 * remaining choices. generateParams stores image indices and the category as JSON, and applyParams
 * turns them into assets named like red_3 and passes the category's color to setupStaticQon.
 * createTemplate shuffles the sprites into eight fixed slots on a panel, and the correct sprites
 * travel as the same object references in two lists, so the shuffle does not lose track of them.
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
import com.obmebex.lib.assessment.generator.generator.base.PickManyGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.color.palette.ColorMapper;
import com.obmebex.lib.assessment.qon.template.pick.PickManyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.assessment.model.IntPair;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.List;

public class Color002 extends PickManyGenerator {
    // assets
    private final String redName = "red", greenName = "green", blueName = "blue", yellowName = "yellow";
    // name, count
    private final Integer[] colorCounts = new Integer[]{ 6, 6, 6, 6 };
    /**
     * Array position is the category id stored in params: 0 red, 1 green, 2 blue, 3 yellow.
     * colorCounts lines up with it by index, giving six images per color.
     */
    private final String[] colorNames = new String[]{ redName, greenName, blueName, yellowName };
    /**
     * Answers plus distractors total this count, which must not exceed the eight slot positions.
     */
    private final int choiceCount = 8;
    private final Asset panelAsset = new Asset( getGeneratorName(), "panel" );

    // working assets
    private Asset[] answerAssets, distractorAssets;

    // positions
    private Vector2[] slotPositions = new Vector2[ 8 ];

    /**
     * Serialized params; each distractor keeps a color id and an image index, so it can come from
     * any color other than the answer.
     */
    public static class PickData {
        List<Integer> answers;
        List<IntPair> distractors;
        int category;
    }

    /**
     * Turns stage coordinates into offsets from the container origin (169, 120); the first slot
     * (300, 142) becomes (131, 22).
     */
    public Color002() {
        Vector2 mContainerOrigin = new Vector2( 169, 120 );
        Vector2[] questionContainerPositions = new Vector2[] {
            new Vector2( 300, 142 ),
            new Vector2( 191, 319 ),
            new Vector2( 371, 464 ),
            new Vector2( 525, 164 ),
            new Vector2( 566, 368 ),
            new Vector2( 745, 135 ),
            new Vector2( 846, 305 ),
            new Vector2( 776, 474 )
        };

        // calc positions
        for( int i = 0; i < slotPositions.length; i++ ) {
            this.slotPositions[ i ] = questionContainerPositions[ i ].cpy().sub( mContainerOrigin.cpy() );
        }
    }

    @Override
    public String generateParams( String seed ) {
        // The seed is only passed to this check.
        ArgumentChecker.check( seed );

        // 答案数量
        int answerCount = ArrayUtil.randomInt( 2, 2, true );

        // 答案类别
        int answerType = ArrayUtil.randomInt( colorNames.length );

        // 创建答案
        List<Integer> answerList = ListUtil.range( 0, colorCounts[ answerType ] );

        // 创建选项
        List<IntPair> distractorList = new ArrayList<>();
        // Pools every image of every other color; with green (1) as the answer, this gives 18
        // pairs drawn from red, blue and yellow.
        for( int i = 0; i < colorNames.length; i++ ) {
            if( i != answerType ) {
                for( int j = 0; j < colorCounts[ i ]; j++ ) {
                    distractorList.add( new IntPair( i, j ) );
                }
            }
        }
        // Answers are image indices within the answer color; distractors take the rest of the
        // eight choices, for example 8 - 2 = 6 pairs.
        answerList = ListUtil.sample( answerList, answerCount );
        distractorList = ListUtil.sample( distractorList, choiceCount - answerCount );

        // save selection
        PickData pickData = new PickData();
        pickData.answers = answerList;
        pickData.distractors = distractorList;
        pickData.category = answerType;

        return new Json().toJson( pickData, PickData.class );
    }

    @Override
    public void applyParams( String selection ) {
        PickData data = new Json().fromJson( PickData.class, selection );
        List<Integer> answerList = data.answers;
        List<IntPair> distractorList = data.distractors;
        int answerType = data.category;

        String mGeneratorName = getGeneratorName();

        answerAssets = new Asset[ answerList.size() ];
        distractorAssets = new Asset[ distractorList.size() ];

        for( int i = 0; i < answerAssets.length; i++ ) {
            // Indices are stored zero-based and assets are named one-based, so category 2 with
            // index 3 loads blue_4.
            answerAssets[ i ] = new Asset( mGeneratorName, colorNames[ answerType ] + "_" + ( answerList.get( i ) + 1 ) );
        }
        for( int i = 0; i < distractorAssets.length; i++ ) {
            distractorAssets[ i ] = new Asset( mGeneratorName, colorNames[ distractorList.get( i ).first ] + "_" + ( distractorList.get( i ).second + 1 ) );
        }

        // The answer category's name is mapped through ColorMapper before being handed to
        // setupStaticQon.
        setupStaticQon( ColorMapper.findColor( colorNames[ answerType ] ) );
    }

    /**
     * Requires applyParams to have filled answerAssets and distractorAssets; the panel is added to
     * the container first, followed by the shuffled sprites.
     */
    @Override
    public PickManyTemplate createTemplate() {
        // Qon
        PickManyTemplate mQon = new PickManyTemplate( qonFactory );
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
        List<SpriteEntity> correctEntities = new ArrayList<>();
        // Each answer sprite goes into both lists as the same object, so correctEntities still
        // identifies it after entities is shuffled.
        for( Asset asset : answerAssets ) {
            Entity answerEntity = qonFactory.createSpriteFromTexture( asset.texture );
            answerEntity.setGravity( 17 ); // 对齐中点
            correctEntities.add( ( SpriteEntity ) answerEntity );
            entities.add( ( SpriteEntity ) answerEntity );
        }
        for( Asset asset : distractorAssets ) {
            Entity distractorEntity = qonFactory.createSpriteFromTexture( asset.texture );
            distractorEntity.setGravity( 17 );
            entities.add( ( SpriteEntity ) distractorEntity );
        }

        // 乱序
        ArrayUtil.shuffle( entities );

        // 布局
        for( SpriteEntity entity : entities ) {
            // indexOf gives the sprite's place in the shuffled list, so the n-th sprite lands on
            // slotPositions[n]; the shuffle happens at build time and is not part of the params.
            int index = entities.indexOf( entity );
            entity.setProperty( "layout_x", slotPositions[ index ].x );
            entity.setProperty( "layout_y", slotPositions[ index ].y );

            questionContainer.addChild( entity );
        }

        // 设置可选择的问题元素
        mQon.applyEntities( entities, correctEntities );
        // 绑定可选择的问题元素在面板中的位置
        mQon.bindPickingPanel( questionContainer );

        mQon.view.setFrameType( 0 );

        return mQon;
    }
}
