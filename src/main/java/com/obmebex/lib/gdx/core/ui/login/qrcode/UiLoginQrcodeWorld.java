/*
 * Sets up the QR-code login screen. init creates an empty entity list, clears the loaded flag and
 * requests the "yangyang" region from the asset. onEnter only enables input, while onResume and
 * update defer to the base class.
 */
package com.obmebex.lib.gdx.core.ui.login.qrcode;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;

import app.touch.click.ClickTouchHandler;
import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;

public class UiLoginQrcodeWorld extends JadeWorld {

    private static final float SCALE_SMALL = 0.6f;
    private static final float SCALE_LARGE = 1.0f;

    private List<Entity> entities;
    private SpriteEntity spriteEntity;

    private boolean loaded;
    private EntitySet entitySet;
    private String name;

    public UiLoginQrcodeWorld(UiLoginQrcodeAsset asset) {
        super(asset);
    }


    /**
     * Places cancel in grid column 0, row 0 and appends it to entities, so it can only run after
     * init has created that list; a click goes back through the scheduler.
     */
    private void bindCancelButton() {
        SpriteEntity cancelButton = (SpriteEntity) this.findEntity("cancel");
        cancelButton.setGridColumn(0);
        cancelButton.setGridRow(0);
        this.entities.add(cancelButton);

        cancelButton.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
        cancelButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                WebLauncher.scheduler.goBack();
            }
        });
    }

    private void loadYangyang() {
        this.asset.getRegion("yangyang");
    }

    /**
     * Unlike onResume and update, onEnter does not call its super method and only enables input.
     */
    @Override
    public void onEnter() {
        this.enableInput();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
    }

    @Override
    public void init() {
        super.init();

        this.entities = new ArrayList<>();
        this.loaded = false;

        this.loadYangyang();
    }

}
