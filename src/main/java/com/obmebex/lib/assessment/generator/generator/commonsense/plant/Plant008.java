/*
 * Builds a spot-the-odd-one question laid out as three rows of four pictures. Each row mixes two
 * categories, three pictures from one and one from the other. generateParams marks which items of
 * the six categories appear in a 6×6 grid of 0/1 flags, and applyParams stores that grid.
 * createTemplate reads the grid to fill the rows, collects each row's single-picture item as an
 * answer, and places the sprites, shuffled within each row, on a fixed grid.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.plant;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.gdx.util.ListUtil;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.assessment.generator.generator.base.PickDiffGenerator;
import com.obmebex.lib.assessment.qon.template.pick.PickDiffTemplate;
import com.obmebex.lib.assessment.resource.Asset;

import app.resource.Resource;
import app.core.util.check.ArgumentChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 植物 - 圈异同 */
public class Plant008 extends PickDiffGenerator {

	public static class ResourceIndexState {
		int[][]	resourceIdx;
	}

	private final int					columnCount		= 4;
	private final int					rowCount		= 3;

	private final int					categoryCount	= 6;				// 品种
	private final int					itemsPerCategory		= 6;			// 每品种物品数
	/**
	 * categoryAssets[c][i] holds item i+1 of category c, built from names like "fruit/1" up to
	 * "food/6".
	 */
	private Asset[][]					categoryAssets	= new Asset[categoryCount][itemsPerCategory];

	// 通用
	private Asset						panelAsset		= new Asset( getGeneratorName(), "panel" );

	private String						instructionText	= "在每组中圈出不同的";
	/**
	 * Indexed [column][row], while itemWrap is [row][column]; e.g. column 1, row 2 is
	 * (251+184−216, 116+372−112) = (219, 376) relative to the panel.
	 */
	private Vector2[][]					itemPositions	= new Vector2[columnCount][rowCount];

	private int[][]						resourceIndexes;

	// constructor
	public Plant008( ) {
		Vector2 panelPos = new Vector2( 216, 112 );

		float[] xBase = new float[columnCount];
		float[] yBase = new float[rowCount];

		for ( int i = 0; i < columnCount; ++i ) {
			xBase[i] = 251 + 184 * i;
		}
		for ( int i = 0; i < rowCount; ++i ) {
			yBase[i] = 116 + 186 * i;
		}

		for ( int i = 0; i < columnCount; ++i ) {
			for ( int j = 0; j < rowCount; ++j ) {
				this.itemPositions[i][j] = new Vector2( xBase[i] - panelPos.x, yBase[j] - panelPos.y );
			}
		}

		String[] catTitles = new String[] { "fruit", "vegetable", "tree", //
				"flower", "plant", "food" };
		String category;
		String fmt;

		String generatorName = getGeneratorName();
		for ( int i = 0; i < categoryCount; ++i ) {
			// j is the 0-based array slot and k the 1-based asset number, always one ahead of j.
			for ( int j = 0, k = 1; j < itemsPerCategory; j = k++ ) {
				category = catTitles[i];
				fmt = category + "/" + k;
				this.categoryAssets[i][j] = new Asset( generatorName, fmt );
			}
		}
	}

	@Override
	public String generateParams( String seed ) {
		ArgumentChecker.check( seed );

		int[][] imageIndexes = new int[6][6];

		for ( int i = 0; i < 6; i++ ) {
			for ( int j = 0; j < 6; j++ ) {
				imageIndexes[i][j] = 0;
			}
		}

		List<Integer> allIndexes = ListUtil.range( 0, 6 );

		// 素材选择
		for ( int i = 0; i < 3; ++i ) {
			// Categories 2i and 2i+1 share row i. With rand 0, category 2i gets three flags and
			// 2i+1 gets one; with rand 1 they swap, e.g. i=1, rand=1 gives idx1=3, idx2=2. Each
			// row thus gets four flags, matching columnCount.
			int rand = ArrayUtil.randomInt( 2 );
			int idx1 = i * 2 + rand, idx2 = i * 2 + 1 - rand;

			List<Integer> chooseThree = ListUtil.sample( allIndexes, 3 );
			List<Integer> chooseTwo = ListUtil.sample( allIndexes, 1 );

			for ( int i1 : chooseThree ) {
				imageIndexes[idx1][i1] = 1;
			}

			for ( int i2 : chooseTwo ) {
				imageIndexes[idx2][i2] = 1;
			}
		}

		// 生成素材序列化对象
		ResourceIndexState indexState = new ResourceIndexState();
		indexState.resourceIdx = imageIndexes;

		return new Json().toJson( indexState, ResourceIndexState.class );
	}

	@Override
	public void applyParams( String state ) {
		ResourceIndexState indexState = new Json().fromJson( ResourceIndexState.class, state );
		int[][] imageIndexes = indexState.resourceIdx;

		resourceIndexes = imageIndexes;

		setupStaticQon( new Resource[] {} );
	}

	@Override
	public PickDiffTemplate createTemplate() {
		PickDiffTemplate template = new PickDiffTemplate( qonFactory );
		template.setDescription( getQonKey() );

		// resource index
		int idx = 0;

		// 所有内容都放入这个容器
		AbsoluteLayout layout = new AbsoluteLayout();
		layout.setGravity( 17 );
		template.contentPanel.addChild( layout );
		layout.addChild( qonFactory.createSpriteFromTexture( this.panelAsset.texture ) );
		// =========品种图片====
		List<SpriteEntity> answersShuffle = new ArrayList<SpriteEntity>();
		SpriteEntity[][] itemWrap = new SpriteEntity[rowCount][columnCount];
		SpriteEntity entity;

		for ( int catIdx = 0; catIdx < categoryCount; ++catIdx ) {

			// Resetting idx only on even categories lets each category pair write into row
			// catIdx/2 one after the other. A pair must hold exactly four flags in total, or
			// itemWrap overflows or keeps null cells that fail when laid out below.
			if ( ( catIdx ) % 2 == 0 ) {
				idx = 0;
			}

			int ansCount = 0;
			for ( int itemIdx = 0; itemIdx < itemsPerCategory; ++itemIdx ) {
				if ( resourceIndexes[catIdx][itemIdx] == 1 ) {
					entity = qonFactory.createSpriteFromTexture( categoryAssets[catIdx][itemIdx].texture );
					itemWrap[catIdx / 2][idx] = entity;
					idx++;
					ansCount++;
				}

				// After a category's last item, a count of one means its only picture, written at
				// idx-1, is that row's odd one out.
				if ( itemIdx == itemsPerCategory - 1 ) {
					if ( ansCount == 1 ) {
						answersShuffle.add( itemWrap[catIdx / 2][idx - 1] );
					}
				}
			}
		}

		SpriteEntity[][] itemWrapShuffle = new SpriteEntity[rowCount][columnCount];

		// 先从左到右乱序
		for ( int i = 0; i < itemWrap.length; ++i ) {
			// Copying into a new ArrayList keeps the shuffle from writing through Arrays.asList
			// into itemWrap. itemWrap therefore keeps category order for applyEntities, and only
			// the display is shuffled per row.
			List<SpriteEntity> partShuffle = new ArrayList<SpriteEntity>( Arrays.asList( itemWrap[i] ) );
			ArrayUtil.shuffle( partShuffle );
			itemWrapShuffle[i] = partShuffle.toArray( new SpriteEntity[0] );
		}

		// 再按照从上到下排序
		for ( int row = 0; row < rowCount; ++row ) {

			for ( int col = 0; col < columnCount; ++col ) {
				entity = itemWrapShuffle[row][col];
				entity.setProperty( "layout_x", this.itemPositions[col][row].x );
				entity.setProperty( "layout_y", this.itemPositions[col][row].y );
				layout.addChild( entity );
			}

		}

		template.applyEntities(itemWrap, answersShuffle );
		template.bindPickingPanel(layout );

		template.view.setFrameType( 0 );

		return template;
	}

}
