/*
 * Builds a drag-and-drop classification question with two boxes. generateParams picks 4 of the 8
 * human indices and 4 of the 8 animal indices with ListUtil.sample and serializes them with libGDX
 * Json. applyParams turns that string back into human assets for the left box and animal assets
 * for the right box, and createTemplate lays out the scene. The constructor converts all positions
 * from fixed pixel coordinates into offsets from one container origin. applyParams must run before
 * createTemplate, which reads the lists it fills, and the draggable sprites are shuffled into
 * fixed slots each time the template is built, so their arrangement is not stored in the params.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.body;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Body021 extends DragClassifyGenerator {

    // assets
    private final int slotCount = 8;
    private final Asset panelAsset = new Asset( getGeneratorName(), "panel" );
    private final Asset humanIconAsset = new Asset( getGeneratorName(), "human_icon" );
    private final Asset animalIconAsset = new Asset( getGeneratorName(), "animal_icon" );
    private final Asset boxAsset = new Asset( getGeneratorName(), "box" );
    /**
     * Filled in the constructor with assets named human_1..human_8 and animal_1..animal_8; an
     * index i from the params maps to the asset with suffix i + 1.
     */
    private Asset[] animalAssets = new Asset[slotCount], humanAssets = new Asset[ slotCount ];

    // asset infos
    private int stageWidth, stageHeight;

    // static positions
    private final Vector2 leftGroupOrigin, rightGroupOrigin;
    /**
     * One offset per draggable slot; slot i receives the i-th entity of the shuffled list, so at
     * most eight draggables can be placed.
     */
    private final Vector2[] slotPositions;
    /**
     * Four offsets per box for the fixed sprites placed inside each box.
     */
    private final Vector2[] leftGroupPositions, rightGroupPositions;
    private final Vector2 panelPosition;
    private final Vector2 humanIconPosition, animalIconPosition;

    // working assets
    private List<Asset> leftAssets, rightAssets;

    /**
     * Converts hard-coded stage coordinates into offsets from the container origin (195, 112):
     * leftGroupOrigin (252, 384) becomes (57, 272) and the panel origin (194, 106) becomes (-1,
     * -6). Each source vector is copied first, because libGDX Vector2.sub changes the vector it is
     * called on.
     */
    public Body021() {
        // init assets
        String mGeneratorName = getGeneratorName();
        for( int i = 0; i < slotCount; i++ ) {
            animalAssets[ i ] = new Asset( mGeneratorName, "animal_" + ( i + 1 ) );
            humanAssets[ i ] = new Asset( mGeneratorName, "human_" + ( i + 1 ) );
        }

        Vector2 mContainerOrigin = new Vector2(195, 112);
        Vector2 mPanelOrigin = new Vector2( 194, 106 );
        Vector2 leftGroupOrigin = new Vector2( 252, 384 );
        Vector2 rightGroupOrigin = new Vector2( 648, 384 );
        Vector2 humanIconOrigin = new Vector2( 344, 472 );
        Vector2 animalIconOrigin = new Vector2( 740, 470 );

        // slots
        stageWidth = 809; stageHeight = 550;
        Vector2[] leftGroupPositions = new Vector2[]{
                new Vector2( 264, 393 ),
                new Vector2( 400, 393 ),
                new Vector2( 264, 530 ),
                new Vector2( 400, 530 ),
        };
        Vector2[] rightGroupPositions = new Vector2[]{
                new Vector2( 659, 393 ),
                new Vector2( 795, 393 ),
                new Vector2( 659, 530 ),
                new Vector2( 795, 530 ),
        };
        // One center per slot; the array needs at least slotCount entries, or the slotPositions
        // loop below throws.
        Vector2[] assetCenters = new Vector2[]{
                new Vector2( 199, 117 ),
                new Vector2( 303, 244 ),
                new Vector2( 443, 114 ),
                new Vector2( 478, 240 ),
                new Vector2( 629, 118 ),
                new Vector2( 653, 244 ),
                new Vector2( 797, 239 ),
                new Vector2( 875, 115 ),
        };

        // calc positions
        this.leftGroupOrigin = leftGroupOrigin.cpy().sub( mContainerOrigin.cpy() );
        this.rightGroupOrigin = rightGroupOrigin.cpy().sub( mContainerOrigin.cpy() );
        this.slotPositions = new Vector2[ slotCount ];
        for( int i = 0; i < slotPositions.length; i++ ) {
            // For slot 0, (199, 117) minus (195, 112) gives (4, 5).
            this.slotPositions[ i ] = assetCenters[ i ].cpy().sub( mContainerOrigin.cpy() );
        }
        this.leftGroupPositions = new Vector2[ 4 ];
        for( int i = 0; i < leftGroupPositions.length; i++ ) {
            this.leftGroupPositions[ i ] = leftGroupPositions[ i ].cpy().sub( mContainerOrigin.cpy() );
        }
        this.rightGroupPositions = new Vector2[ 4 ];
        for( int i = 0; i < rightGroupPositions.length; i++ ) {
            this.rightGroupPositions[ i ] = rightGroupPositions[ i ].cpy().sub( mContainerOrigin.cpy() );
        }
        this.panelPosition = mPanelOrigin.cpy().sub( mContainerOrigin.cpy() );
        this.humanIconPosition = humanIconOrigin.cpy().sub( mContainerOrigin.cpy() );
        this.animalIconPosition = animalIconOrigin.cpy().sub( mContainerOrigin.cpy() );
    }

    /**
     * Serialized form of the selection. It is a static nested class so that libGDX Json reflection
     * can create it without an outer instance, and its field names become the JSON keys.
     */
    public static class Selection {
        List<Integer> leftAssetsNo;
        List<Integer> rightAssetsNo;
    }

    @Override
    public String generateParams( String seed ) {
        // The seed goes only to this check; the sampling below does not receive it.
        ArgumentChecker.check( seed );

        // select assets
        List<Integer> assetList = ListUtil.range( 0, slotCount );
        // The two samples are drawn independently from the same index range; applyParams uses the
        // left indices to select human images and the right indices to select animal images.
        List<Integer> leftAssetNo = ListUtil.sample( assetList, 4 );
        List<Integer> rightAssetNo = ListUtil.sample( assetList, 4 );

        // save selection
        Selection selection = new Selection();
        selection.leftAssetsNo = leftAssetNo;
        selection.rightAssetsNo = rightAssetNo;

        return new Json().toJson( selection, Selection.class );
    }

    @Override
    public void applyParams( String selection ) {
        // Expects a string shaped like the output of generateParams; every index must lie in 0..7,
        // or the array lookups below throw.
        Selection mSelection = new Json().fromJson( Selection.class, selection );

        List<Integer> leftAssetsNo = mSelection.leftAssetsNo;
        List<Integer> rightAssetsNo = mSelection.rightAssetsNo;

        leftAssets = new ArrayList<>();
        for ( Integer i : leftAssetsNo ) {
            // Index i selects human_(i + 1), so a left list of [2, 5, 0, 7] yields human_3,
            // human_6, human_1 and human_8.
            leftAssets.add( humanAssets[ i ] );
        }
        rightAssets = new ArrayList<>();
        for ( Integer i : rightAssetsNo ) {
            rightAssets.add( animalAssets[ i ] );
        }

        // Called only after both lists are set, since createTemplate dereferences them and would
        // hit null if it ran before applyParams.
        setupStaticQon();
    }

    /**
     * Assembles the question inside a padded AbsoluteLayout: two box sprites, one draggable sprite
     * per selected asset mapped to its target box, four fixed sprites per box, a panel and two
     * icons. It also sets the validation container map and the view's icon names.
     */
    @Override
    public DragClassifyTemplate createTemplate() {
        DragClassifyTemplate mQon = new DragClassifyTemplate( qonFactory );
        mQon.setDescriptionWithLimit( getQonKey(), 30 );

        // Both boxes share the box texture and differ only in position; the right box lands at
        // (648 - 195, 384 - 112) = (453, 272).
        Entity leftBox = qonFactory.createSpriteFromTexture( boxAsset.texture );
        leftBox.setProperty( "layout_x", leftGroupOrigin.x );
        leftBox.setProperty( "layout_y", leftGroupOrigin.y );

        Entity rightBox = qonFactory.createSpriteFromTexture( boxAsset.texture );
        rightBox.setProperty( "layout_x", rightGroupOrigin.x );
        rightBox.setProperty( "layout_y", rightGroupOrigin.y );

        // classifyMap sends each draggable entity's name to the name of the box it belongs in;
        // entityContainerMap does the same for the fixed sprites and is handed to validation.
        Map<String, String> classifyMap = new HashMap<>();
        Map<String, String> entityContainerMap = new HashMap<>();

        //添加左箱子元素
        List<Entity> leftEntities = new ArrayList<>();
        //添加前slotCount / 2个图片
        for ( int i = 0; i < leftAssets.size(); i++ ) {
            Entity dragEntity = qonFactory.createSpriteFromTexture( leftAssets.get( i ).texture );
            dragEntity.setGravity( 17 );
            leftEntities.add( dragEntity );
            classifyMap.put( dragEntity.getName(), leftBox.getName() );
        }
        //添加slotCount / 2个图片
        for ( int i = 0; i < rightAssets.size(); i++ ) {
            Entity dragEntity = qonFactory.createSpriteFromTexture( rightAssets.get( i ).texture );
            dragEntity.setGravity( 17 );
            // Right-side sprites also go into leftEntities, so before the shuffle that list holds
            // every draggable, human ones first.
            leftEntities.add( dragEntity );
            classifyMap.put( dragEntity.getName(), rightBox.getName() );
        }

        // A random permutation of positions 0..n-1 is applied through reorder; leftEntities keeps
        // its original order while shuffledEntities sets the on-screen order.
        List<Integer> indices = ListUtil.range( 0, leftEntities.size() );
        ArrayUtil.shuffle( indices );

        List<Entity> shuffledEntities = ListUtil.reorder( leftEntities, indices );

        List<Entity> rightEntities = new ArrayList<>();
        //添加前slotCount / 2个图案
        for ( int i = 0; i < leftGroupPositions.length; i++ ) {
            // The fixed sprites for the left box use the first four animal images by array
            // position, not the sampled indices; the loop bound comes from the four left group
            // positions.
            Entity dragEntity = qonFactory.createSpriteFromTexture( animalAssets[ i ].texture );
            dragEntity.setGravity( 17 );
            dragEntity.setVisibility( 1 );
            dragEntity.setProperty( "layout_x", leftGroupPositions[ i ].x );
            dragEntity.setProperty( "layout_y", leftGroupPositions[ i ].y );
            rightEntities.add( dragEntity );
            entityContainerMap.put( dragEntity.getName(), leftBox.getName() );
        }
        //添加slotCount / 2个图案
        for ( int i = 0; i < rightGroupPositions.length; i++ ) {
            // The right box gets the first four human images by array position, each entered in
            // entityContainerMap under the right box's name.
            Entity dragEntity = qonFactory.createSpriteFromTexture( humanAssets[ i ].texture );
            dragEntity.setGravity( 17 );
            dragEntity.setVisibility( 1 );
            dragEntity.setProperty( "layout_x", rightGroupPositions[ i ].x );
            dragEntity.setProperty( "layout_y", rightGroupPositions[ i ].y );
            rightEntities.add( dragEntity );
            entityContainerMap.put( dragEntity.getName(), rightBox.getName() );
        }

        // Receives the unshuffled draggable list, the fixed sprites, the shuffled list and the
        // classification map.
        mQon.setClassifyData( leftEntities, rightEntities, shuffledEntities, classifyMap );

        // 添加游戏背景的资源
        Entity background = qonFactory.createPlaceholder();
        // The placeholder fixes the drag panel area at 809 by 550 and is added before the layout.
        background.setWidth( stageWidth );
        background.setHeight( stageHeight );
        mQon.dragPanel.addChild( background );
        // 设置游戏子元素布局层
        AbsoluteLayout layout = new AbsoluteLayout();
        layout.setPadding( 15 );
        mQon.dragPanel.addChild( layout );

        // Panel, boxes and icons are positioned through layout_x and layout_y, like every other
        // child of this layout.
        Entity panel = qonFactory.createSpriteFromTexture( panelAsset.texture );
        panel.setProperty( "layout_x", panelPosition.x );
        panel.setProperty( "layout_y", panelPosition.y );
        layout.addChild( panel );

        // 左右箱子
        layout.addChild( leftBox );
        layout.addChild( rightBox );

        // icon
        Entity humanIcon = qonFactory.createSpriteFromTexture( humanIconAsset.texture );
        humanIcon.setProperty( "layout_x", humanIconPosition.x );
        humanIcon.setProperty( "layout_y", humanIconPosition.y );
        layout.addChild( humanIcon );

        Entity animalIcon = qonFactory.createSpriteFromTexture( animalIconAsset.texture );
        animalIcon.setProperty( "layout_x", animalIconPosition.x );
        animalIcon.setProperty( "layout_y", animalIconPosition.y );
        layout.addChild( animalIcon );

        // 设置位置
        for( int i = 0; i < shuffledEntities.size(); i++ ) {
            Entity entity = shuffledEntities.get( i );
            // The i-th shuffled draggable takes slot i; for example, index 1 sits at (303 - 195,
            // 244 - 112) = (108, 132). More than eight draggables would run past slotPositions.
            entity.setProperty( "layout_x", slotPositions[ i ].x );
            entity.setProperty( "layout_y", slotPositions[ i ].y );

            layout.addChild( entity );
        }
        // Fixed sprites already carry their positions from the group loops, so they are only
        // attached here.
        for( int i = 0; i < rightEntities.size(); i++ ) {
            Entity entity = rightEntities.get( i );
            layout.addChild( entity );
        }

        mQon.dragPanel.setGravity( 17 );

        // validation : define the container in validation
        mQon.validation.setEntityContainerMap(entityContainerMap);

        // view
        mQon.view.setIconNames( new ArrayList<>( Arrays.asList(
                humanIcon.getName(),
                animalIcon.getName()
        )));
        mQon.view.setAutoMatched( false );

         return mQon;
    }
}
