/*
 * Builds a drag-to-match question with four draggable pictures and four numbered slots on a
 * background panel. The constructor loads the slot and panel assets and converts fixed positions
 * into coordinates relative to the panel origin. generateParams picks one of four picture sets,
 * and applyParams loads that set into answerAssets. createTemplate needs answerAssets set first.
 * It places the pictures and slots and passes them to the template together with a shuffled copy
 * of the pictures.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragMatchGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragMatchTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 植物 - 拖拽匹配
 */
public class Plant009 extends DragMatchGenerator {
    // 边槽数量
    private final int											slotCount		= 4;

    // 拖放数量
    private final int											itemCount		= 4;

    // 边槽坐标
    private Vector2[]											slotPositions	= new Vector2[slotCount];

    // 拖放坐标
    private Vector2[]											itemPositions	= new Vector2[itemCount];

    // 边槽资源
    private final Asset[]									grooveAssets;

    private Asset												panelAsset;

    /**
     * Relative to the origin (72, 106), the panel at (182, 214) is placed at (110, 108).
     */
    private final Vector2										panelPos;

    public Plant009() {

        // 资源
        this.grooveAssets = AssetArrays.buildNumberedAssets( getGeneratorName(), "groove%d", 1, 4, true );
        this.panelAsset = new Asset( getGeneratorName(), "panel" );

        // ==配置坐标== //

        // 白板绝对位置
        Vector2 vecPanelAbsolute = new Vector2( 182, 214 );
        // 背景左上角定点
        Vector2 panelOrigin = new Vector2( 72, 106 );

        // 背景面板坐标
        this.panelPos = vecPanelAbsolute.cpy().sub( panelOrigin.cpy() );

        // grooves
        // 1
        Vector2[] grooves = new Vector2[slotCount];
        grooves[0] = new Vector2( 275, 129 );

        // 2
        grooves[1] = new Vector2( 485, 299 );

        // 3
        grooves[2] = new Vector2( 275, 448 );

        // 4
        grooves[3] = new Vector2( 72, 299 );

        // Slots use the same origin, e.g. the second groove (485, 299) becomes (413, 193) and the
        // fourth (72, 299) becomes (0, 193).
        for ( int i = 0; i < slotCount; i++ ) {
            // 边槽坐标 - 背景定点坐标 = 相对于背景定点的坐标
            this.slotPositions[i] = grooves[i].cpy().sub( panelOrigin.cpy() );
        }

        // items
        Vector2[] items = new Vector2[itemCount];
        items[0] = new Vector2( 928, 106 );

        // 2
        items[1] = new Vector2( 705, 238 );

        // 3
        items[2] = new Vector2( 981, 323 );

        // 4
        items[3] = new Vector2( 761, 452 );

        // The items get the same shift, so the first item (928, 106) lands at (856, 0).
        for ( int i = 0; i < this.itemCount; ++i ) {
            // 拖放坐标 - 背景定点坐标 = 相对于背景定点的坐标
            this.itemPositions[i] = items[i].cpy().sub( panelOrigin.cpy() );
        }

    }

    /**
     * Only the chosen set index is serialized; the seed argument is not read.
     */
    @Override
    public String generateParams( String seed ) {

        // 选择第几组拖放
        int r = ArrayUtil.randomInt( 4 );

        AssetIndexState indexState = new AssetIndexState();
        indexState.assetIndex = r;

        return new Json().toJson( indexState, AssetIndexState.class );

    }

    @Override
    public void applyParams( String state ) {

        AssetIndexState indexState = new Json().fromJson( AssetIndexState.class, state );
        // One is added to the stored index, so index 2 gives the name pattern "3/%d". answerAssets
        // stays null until this runs.
        int answerAssetIdx = indexState.assetIndex;

        // 指定选择的拖拽放置的一组素材
        this.answerAssets = AssetArrays.buildNumberedAssets( getGeneratorName(), ( answerAssetIdx + 1 ) + "/%d", 1, 4, true );

        setupStaticQon( new Resource[] {} );

    }

    @Override
    public DragMatchTemplate createTemplate() {

        DragMatchTemplate template = new DragMatchTemplate( qonFactory, -1 );
        template.setDescription( getQonKey() );

        // 拖放的礼物
        List<SpriteEntity> gifts = new ArrayList<SpriteEntity>();
        SpriteEntity gift;
        // Picture i is drawn from answerAssets[i] and placed at itemPositions[i], so both arrays
        // need itemCount entries.
        for ( int i = 0; i < this.itemCount; i++ ) {
            gift = qonFactory.createSpriteFromTexture( this.answerAssets[i].texture );
            gift.setProperty( "layout_x", this.itemPositions[i].x );
            gift.setProperty( "layout_y", this.itemPositions[i].y );
            gifts.add( gift );
        }

        // 边槽素材
        SpriteEntity slot;
        List<SpriteEntity> slots = new ArrayList<SpriteEntity>();
        for ( int i = 0; i < slotCount; i++ ) {
            // Slots and the panel are built from the asset's atlas, while the pictures use
            // texture. Each slot also gets a 1-based "index" property.
            slot = qonFactory.createSpriteFromTexture( this.grooveAssets[i].atlas );
            slot.setProperty( "layout_x", this.slotPositions[i].x );
            slot.setProperty( "layout_y", this.slotPositions[i].y );

            // 边槽序号，从1开始
            slot.setProperty( "index", i + 1 );
            slots.add( slot );
        }

        // 设置结果according to index
        List<Integer> indexes = ListUtil.range( 0, 4 );
        // The literal 4 has to equal itemCount, since reorder permutes the four gifts. resultGifts
        // holds the same sprites as gifts in a random order that is made on each createTemplate
        // call and is not stored in the params.
        ArrayUtil.shuffle( indexes );
        List<SpriteEntity> resultGifts = ListUtil.reorder( gifts, indexes );

        template.setMatchEntities(gifts, slots, resultGifts );

        // 按钮
        Entity btn = qonFactory.createButton();
        // The 1099 by 529 button goes into dragPanel before the layout holding the panel, slots
        // and pictures.
        btn.setWidth( 1099 );
        btn.setHeight( 529 );

        btn.setGravity( 17 );
        template.dragPanel.addChild( btn );

        AbsoluteLayout layout = new AbsoluteLayout();
        template.dragPanel.addChild( layout );

        Entity panel = qonFactory.createSpriteFromTexture( this.panelAsset.atlas );
        panel.setProperty( "layout_x", this.panelPos.x );
        panel.setProperty( "layout_y", this.panelPos.y );

        layout.addChild( panel );

        for ( SpriteEntity stamp : slots ) {
            layout.addChild( stamp );
        }
        for ( SpriteEntity gift2 : gifts ) {
            layout.addChild( gift2 );
        }
        template.dragPanel.setGravity( 17 );

        return template;
    }

    /**
     * Params as JSON: assetIndex is the 0-based set number that applyParams turns into a 1-based
     * name prefix.
     */
    public static class AssetIndexState {
        int	assetIndex;
    }

    /**
     * Filled by applyParams with the chosen set's pictures and read by index in createTemplate.
     */
    private Asset[]	answerAssets;

}
