/*
 * Builds a back button that registers itself with the question world, sends each click to the
 * world's back handling, and places itself at a fixed scaled position as the first child of the
 * world's root.
 */
package com.obmebex.lms.assessment.question.base.entity.back;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.assessment.question.base.QuestionBaseWorld;

import app.touch.click.ClickTouchHandler;

/**
 * 回退按钮
 */
public class BackButton extends ButtonEntity {

    protected QuestionBaseWorld world;

    public BackButton(TextureRegion normalTexture, TextureRegion hotTexture, QuestionBaseWorld world) {
        super(0, 0, normalTexture, hotTexture);
        this.world = world;
        world.addEntity(this);

        addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                BackButton.this.world.onBackPressed();
            }
        });

        setScale(0.8f);
        // The position is given in tenths: 655 / 10f = 65.5 and 625 / 10f = 62.5.
        setPosition(655 / 10f, 625 / 10f);
        // Index 0 puts the button first among the root's children. This is separate from addEntity
        // above, which registers it with the world.
        world.getRoot().addChild(0, this);

        // SES模式下使用状态1
        if (DebugConfig.channel.equals("SES")) {
            setVisibility(1);
        }
    }
}
