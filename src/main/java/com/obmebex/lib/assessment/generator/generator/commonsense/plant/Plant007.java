/*
 * Builds a drag-to-classify question in which four fruit pictures and four vegetable pictures are
 * sorted into two boxes. The constructor loads eight numbered fruit and eight numbered vegetable
 * assets, and turns fixed absolute coordinates into coordinates relative to the background panel.
 * generateParams picks four indices per side and serializes them, and applyParams maps those
 * indices to assets. createTemplate depends on leftAssets and rightAssets being set. It creates
 * the sprites, records which box each card belongs to, and lays everything out in one absolute
 * layout.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.DragClassifyGenerator;
import com.obmebex.lib.assessment.qon.template.drag.DragClassifyTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 植物 - 拖拽式分类 */
public class Plant007 extends DragClassifyGenerator {

	/**
	 * Params as JSON: leftAssetsNo indexes fruitAssets and rightAssetsNo indexes vegetableAssets,
	 * so each value must be below assetCount.
	 */
	public static class AssetSplitState {
		List<Integer>	leftAssetsNo;
		List<Integer>	rightAssetsNo;
	}

	private List<Asset>							leftAssets;
	private List<Asset>							rightAssets;
	/**
	 * Sizes fruitAssets, vegetableAssets and topSlotPositions, and assetCount / 2 sizes each
	 * side's slot array, so changing it needs coordinate literals of matching length below.
	 */
	private final int							assetCount	= 8;

	private final Asset							panelAsset;
	private final Asset							fruitIconAsset;
	private final Asset							vegetableIconAsset;
	private final Asset							boxAsset;
	private Asset[]								fruitAssets;
	private Asset[]								vegetableAssets;

	/**
	 * Width and height of the full-canvas button placed in dragPanel by createTemplate.
	 */
	private int									canvasWidth;
	private int									canvasHeight;

	// 回答容器的坐标
	private final Vector2						leftBoxPos;
	private final Vector2						rightBoxPos;

	// 拖拽选项及放置槽的坐标
	private final Vector2[]						topSlotPositions;
	private final Vector2[]						leftSlotPositions;
	private final Vector2[]						rightSlotPositions;

	// 背景面板的坐标
	private final Vector2						panelPos;
	private final Vector2						fruitIconPos;
	private final Vector2						vegetableIconPos;

	public Plant007() {
		// 素材
		panelAsset = new Asset( getGeneratorName(), "panel" );
		fruitIconAsset = new Asset( getGeneratorName(), "fruit_icon" );
		vegetableIconAsset = new Asset( getGeneratorName(), "vegetable_icon" );
		boxAsset = new Asset( getGeneratorName(), "box" );

		// 选项
		fruitAssets = new Asset[assetCount];
		vegetableAssets = new Asset[assetCount];
		// j runs one ahead of i, so index 0 loads "fruit_1" and index 7 loads "fruit_8": asset
		// names are 1-based while the arrays are 0-based.
		for ( int i = 0, j = 1; i < assetCount; i = j++ ) {
			fruitAssets[i] = new Asset( getGeneratorName(), "fruit_" + j );
			vegetableAssets[i] = new Asset( getGeneratorName(), "vegetable_" + j );
		}

		// ==配置坐标== //
		// 白板绝对位置
		int panelOffsetX = 195;
		int panelOffsetY = 112;

		// 放对框的坐标
		Vector2 leftBoxPos = new Vector2( 252, 384 );
		Vector2 rightBoxPos = new Vector2( 648, 384 );

		// 背景面板坐标
		Vector2 panelPos = new Vector2( 194, 106 );

		// icon的坐标
		Vector2 fruitIconPos = new Vector2( 344, 472 );
		Vector2 vegetableIconPos = new Vector2( 740, 470 );

		this.canvasWidth = 809;
		this.canvasHeight = 550;

		// 拖拽槽的坐标
		Vector2[] leftSlotPositions = new Vector2[] { //
				new Vector2( 264, 393 ), new Vector2( 400, 393 ), //
				new Vector2( 264, 530 ), new Vector2( 400, 530 ) } ;

		Vector2[] rightSlotPositions = new Vector2[] { new Vector2( 659, 393 ), new Vector2( 795, 393 ), //
				new Vector2( 659, 530 ), new Vector2( 795, 530 ) };
		
		Vector2[] topSlotPositions = new Vector2[] { //
				new Vector2( 199, 117  ), new Vector2( 303, 244 ), //
				new Vector2( 443, 114 ), new Vector2( 478, 240 ), //
				new Vector2( 629, 118 ), new Vector2( 653, 244 ), //
				new Vector2( 797, 239 ), new Vector2( 875, 115 ) };

		// 减去panel的绝对地址的偏移，才是实际需要的地址。
		Vector2 offsetVec = new Vector2( panelOffsetX, panelOffsetY );

		// Each absolute position is shifted by the panel offset (195, 112): the left box (252,
		// 384) becomes (57, 272) and the panel (194, 106) becomes (-1, -6). Vector2.sub changes
		// the vector it is called on, which is why each result is taken from a copy.
		this.panelPos = panelPos.cpy().sub( offsetVec.cpy() );
		this.fruitIconPos = fruitIconPos.cpy().sub( offsetVec.cpy() );
		this.vegetableIconPos = vegetableIconPos.cpy().sub( offsetVec.cpy() );
		this.leftBoxPos = leftBoxPos.cpy().sub( offsetVec.cpy() );
		this.rightBoxPos = rightBoxPos.cpy().sub( offsetVec.cpy() );

		// topslot
		this.topSlotPositions = new Vector2[assetCount];
		// In the constructor the unqualified array names are the local literal arrays, which
		// shadow the fields; only the this-qualified fields receive the shifted copies.
		for ( int i = 0; i < topSlotPositions.length; ++i ) {
			this.topSlotPositions[i] = topSlotPositions[i].cpy().sub( offsetVec.cpy() );
		}
		
		// lefSlot
		this.leftSlotPositions = new Vector2[assetCount / 2];
		for ( int i = 0; i < leftSlotPositions.length; ++i ) {
			this.leftSlotPositions[i] = leftSlotPositions[i].cpy().sub( offsetVec.cpy() );
		}

		// rightSlot
		this.rightSlotPositions = new Vector2[assetCount / 2];
		for ( int i = 0; i < rightSlotPositions.length; ++i ) {
			this.rightSlotPositions[i] = rightSlotPositions[i].cpy().sub( offsetVec.cpy() );
		}
	}

	@Override
	public String generateParams( String seed ) {
		ArgumentChecker.check( seed );

		List<Integer> indexesAll = ListUtil.range( 0, this.assetCount );

		// Both sides sample four from the same index list independently. Overlap between them is
		// harmless because left values index fruit assets and right values index vegetable assets.
		// The seed is only checked, not used for the draw.
		List<Integer> leftAssetsIdx = ListUtil.sample( indexesAll, 4 );
		List<Integer> rightAssetsIdx = ListUtil.sample( indexesAll, 4 );

		// 生成序列化对象
		AssetSplitState state = new AssetSplitState();
		state.leftAssetsNo = leftAssetsIdx;
		state.rightAssetsNo = rightAssetsIdx;

		// 转JSON
		return new Json().toJson( state, AssetSplitState.class );
	}

	@Override
	public void applyParams( String state ) {
		AssetSplitState splitState = new Json().fromJson( AssetSplitState.class, state );
		List<Integer> idxFruits = splitState.leftAssetsNo;
		List<Integer> idxVegs = splitState.rightAssetsNo;

		leftAssets = new ArrayList<Asset>();
		// A value at or beyond assetCount throws ArrayIndexOutOfBoundsException here, so stored
		// params must match the array size.
		for ( int v : idxFruits ) {
			leftAssets.add( fruitAssets[v] );
		}

		rightAssets = new ArrayList<Asset>();
		for ( int v : idxVegs ) {
			rightAssets.add( vegetableAssets[v] );
		}

		setupStaticQon( new Resource[] {} );
	}

	@Override
	public DragClassifyTemplate createTemplate() {
		DragClassifyTemplate template = new DragClassifyTemplate( qonFactory );
		template.setDescriptionWithLimit(getQonKey(), 30 );

		// 根据坐标调整你的放对的框的位置
		Entity leftBox = qonFactory.createSpriteFromTexture( boxAsset.texture );
		leftBox.setProperty( "layout_x", leftBoxPos.x );
		leftBox.setProperty( "layout_y", leftBoxPos.y );

		Entity rightBox = qonFactory.createSpriteFromTexture( boxAsset.texture );
		rightBox.setProperty( "layout_x", rightBoxPos.x );
		rightBox.setProperty( "layout_y", rightBoxPos.y );

		// 用于validation
		Map<String, String> slotContainer = new HashMap<String, String>();
		// slotContainer maps each draggable card id to the id of the box it belongs in and goes to
		// setClassifyData; entityContainer does the same for the slot sprites and goes to
		// template.validation.
		Map<String, String> entityContainer = new HashMap<String, String>();


		// 所有需要拖放的选项的容器
		List<Entity> entityCards = new ArrayList<Entity>();

		// 制作需要拖拽的选项
		Entity obj;
		// 水果
		for ( int i = 0; i < this.leftAssets.size(); ++i ) {
			// Fruits are added before vegetables, so entityCards holds the four fruits and then
			// the four vegetables, and setClassifyData receives this order as its first list.
			obj = qonFactory.createSpriteFromTexture( this.leftAssets.get( i ).texture );
			obj.setGravity( 17 );
			// 所有内容都放入容器
			entityCards.add( obj );
			slotContainer.put( obj.getId(), leftBox.getId() );

		}
		// 蔬菜
		for ( int i = 0; i < this.rightAssets.size(); ++i ) {
			obj = qonFactory.createSpriteFromTexture( this.rightAssets.get( i ).texture );
			obj.setGravity( 17 );
			// 所有内容都放入容器
			entityCards.add( obj );
			slotContainer.put( obj.getId(), rightBox.getId() );
		}

		// 打乱显示顺序
		List<Integer> randIdx = ListUtil.range( 0, entityCards.size() );
		// Shuffling an index list and reordering leaves entityCards in its original order while
		// entityCardsRand gives the display order. The permutation is not part of the params, so
		// every createTemplate call lays the cards out afresh.
		ArrayUtil.shuffle( randIdx );
		List<Entity> entityCardsRand = ListUtil.reorder( entityCards, randIdx );

		// 放置选项
		List<Entity> entityTopSlots = new ArrayList<Entity>();
		// These slot sprites use fruitAssets[0..3] and vegetableAssets[0..3] by position, whatever
		// indices the params chose, and each gets value 1.
		for ( int i = 0; i < this.leftSlotPositions.length; ++i ) {
			obj = qonFactory.createSpriteFromTexture( this.fruitAssets[i].texture );
			obj.setGravity( 17 );
			obj.setValue( 1 );
			obj.setProperty( "layout_x", this.leftSlotPositions[i].x );
			obj.setProperty( "layout_y", this.leftSlotPositions[i].y );
			entityTopSlots.add( obj );
			entityContainer.put( obj.getId(), leftBox.getId() );
			
		}
		
		for ( int i = 0; i < this.rightSlotPositions.length; ++i ) {
			obj = qonFactory.createSpriteFromTexture( this.vegetableAssets[i].texture );
			obj.setGravity( 17 );
			obj.setValue( 1 );
			obj.setProperty( "layout_x", this.rightSlotPositions[i].x );
			obj.setProperty( "layout_y", this.rightSlotPositions[i].y );
			entityTopSlots.add( obj );
			entityContainer.put( obj.getId(), rightBox.getId() );

		}		

		template.setClassifyData(entityCards, entityTopSlots, entityCardsRand, slotContainer );

		// 按钮
		Entity btn = qonFactory.createButton();
		// The button covers the whole 809 by 550 canvas and goes into dragPanel before the layout.
		btn.setWidth( this.canvasWidth );
		btn.setHeight( this.canvasHeight );
		template.dragPanel.addChild( btn );

		AbsoluteLayout layout = new AbsoluteLayout();
		layout.setMarginTop( 15 );
		template.dragPanel.addChild( layout );

		Entity obj2 = qonFactory.createSpriteFromTexture( this.panelAsset.texture );
		obj2.setProperty( "layout_x", this.panelPos.x );
		obj2.setProperty( "layout_y", this.panelPos.y );
		layout.addChild( obj2 );

		layout.addChild( leftBox );
		layout.addChild( rightBox );
		
		// 图标
		Entity fruitIcon = qonFactory.createSpriteFromTexture( this.fruitIconAsset.texture );
		fruitIcon.setProperty( "layout_x", this.fruitIconPos.x );
		fruitIcon.setProperty( "layout_y", this.fruitIconPos.y );
		layout.addChild( fruitIcon );
		
		Entity vegetableIcon = qonFactory.createSpriteFromTexture( this.vegetableIconAsset.texture );
		vegetableIcon.setProperty( "layout_x", this.vegetableIconPos.x );
		vegetableIcon.setProperty( "layout_y", this.vegetableIconPos.y );
		layout.addChild( vegetableIcon );

		// 拖拽选项
		for ( int i = 0; i < entityCardsRand.size(); ++i ) {
			// The i-th card in display order takes the i-th of the eight top positions, which
			// needs at most eight cards; four plus four fits exactly.
			obj2 = entityCardsRand.get( i );

			obj2.setProperty( "layout_x", this.topSlotPositions[i].x );
			obj2.setProperty( "layout_y", this.topSlotPositions[i].y );

			layout.addChild( obj2 );
		}

		
		// 放置槽中的选项
		for ( int i = 0; i < entityTopSlots.size(); ++i ) {
			layout.addChild( entityTopSlots.get(i) );
		}
		
		template.dragPanel.setGravity( 17 );

		template.validation.setEntityContainerMap( entityContainer );
		// Icon ids are listed fruit first, then vegetable, the same left-then-right order used for
		// the boxes.
		template.view.setIconNames( new ArrayList<String>( Arrays.asList( fruitIcon.getId(), vegetableIcon.getId() ) ) );

		template.view.setAutoMatched( false );

		return template;
	}

}
