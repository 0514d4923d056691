/*
 * Debug control row laid out horizontally with four text buttons labelled previous question, next
 * question, go to and regenerate. initButtons casts the world to BaseAssessmentWorld to get its
 * Source Han font, so it must be called after the console belongs to such a world, or the cast
 * fails.
 */
package com.obmebex.lms.assessment.ui.developer;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lms.assessment.BaseAssessmentWorld;

import app.touch.click.ClickTouchHandler;

public class AssessmentDeveloperConsole extends HorizontalLayout {

	private TextEntity btnPrevious;
	private TextEntity btnNext;
	private TextEntity btnGoTo;
	private TextEntity btnRemake;

	public AssessmentDeveloperConsole () {

	}

	/**
	 * 创建调试按钮
	 */
	public void initButtons () {
		// Only the first label is given size 18 and black; the other three are built from the font
		// alone.
		FontHandle sourceHanFont = ( (BaseAssessmentWorld) getWorld() ).sourceHanFont;
		btnPrevious = new TextEntity("上一题", 18, Color.BLACK, sourceHanFont);
		btnPrevious.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick (Entity entity) {
			}
		});

		btnNext = new TextEntity("下一题", sourceHanFont);
		btnNext.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick (Entity entity) {
			}
		});

		btnGoTo = new TextEntity("跳到", sourceHanFont);
		btnGoTo.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick (Entity entity) {
			}
		});

		btnRemake = new TextEntity("重新生成", sourceHanFont);
		btnRemake.addTouchListener(new ClickTouchHandler() {

			@Override
			public void onClick (Entity entity) {
			}
		});
	}

	public void onStart () {

	}

	public void onStop () {

	}

	public void onRefresh () {

	}

	public void onReset () {

	}

	public void setMessage (String s) {

	}

	public void setEnabled (boolean isEnabled) {

	}

}
