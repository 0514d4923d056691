/*
 * Shows a dialog that lists cdkeys inside a frame, with one scrollable entry per key from the
 * cdkey service and a cancel button that dismisses the dialog. init builds the list from the
 * service's current data and starts a sync; when the sync succeeds, the list is rebuilt on the
 * render thread. The frame, list and cancel button share one entity set, so onAppear can slide
 * them in together. init must therefore run before onAppear.
 */
package com.obmebex.lib.gdx.core.ui.dialog.listcdkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.entity.UiDialogListcdkeyEntity;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import app.engine.core.data.SyncCallback;
import app.touch.click.ClickTouchHandler;
import app.gdx.base.tween.entity.core.AbstractTween;
import app.gdx.base.tween.entity.move.MoveTween;
import app.plugin.WebLauncher;

import java.util.ArrayList;
import java.util.List;

public class UiDialogListcdkeyWorld extends DialogWorld<UiDialogListcdkeyGame, UiDialogListcdkeyAsset> {

    private static final float DURATION_APPEAR = 0.75f;

    /**
     * Groups the frame, scroll view and cancel button so that a single move tween animates them as
     * one block.
     */
    private EntitySet entitySet;

    private ScrollView scrollView;

    public UiDialogListcdkeyWorld(UiDialogListcdkeyAsset asset) {
        super(asset);
    }

    private void addCancelButton() {
        SpriteEntity cancel = (SpriteEntity) findEntity("cancel");
        cancel.setVisibility(0);
        cancel.setZOrder(1);

        cancel.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f).block(0.2f));
        cancel.addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                game.dismiss();
            }
        });
        entitySet.add(cancel);
    }

    private void addFrame() {
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        frame.setVisibility(0);
        entitySet.add(frame);
    }

    private void addCdkeyList() {
        scrollView = new ScrollView(this);
        // Insets the view inside the frame by 35 on the left and right and by 20 on the top and
        // bottom. For example, a 600 by 400 frame at (100, 50) gives a 530 by 360 view at (135,
        // 70).
        scrollView.setWidth((int)findEntity("frame").getWidth() - 70);
        scrollView.setHeight((int)findEntity("frame").getHeight() - 40);
        scrollView.setPosition(findEntity("frame").getX() + 35, findEntity("frame").getY() + 20);
        scrollView.setGravity(17);
        addEntity(scrollView);
        // Needs scrollView assigned just above, because fillCdkeyList writes into it.
        fillCdkeyList();
        entitySet.add(scrollView);
    }

    private void fillCdkeyList() {
        List<Entity> cdkeyList = new ArrayList<>();
        List<CdkeyInfo> cdkeys = WebLauncher.cdkeyService.getCdkeys();
        // An empty key list yields an empty table. Every entry gets the same frame, title and
        // stats regions, and only the first two stats regions are used.
        for (int i = 0; i < cdkeys.size(); i++) {
            TextureRegion frameImage = asset.getTextureRegion("cdkey_frame");
            TextureRegion titleImage = asset.getTextureRegion("cdkey_title");
            TextureRegion[] statsImage = asset.getRegions("static.txt", "cdkey_stats").toArray(TextureRegion.class);
            cdkeyList.add(new UiDialogListcdkeyEntity(frameImage, titleImage, statsImage, cdkeys.get(i)));
        }

        final TableLayout layout = new TableLayout(cdkeyList, 1, 5.0f, 0.0f);

        // Cleared first so that a second fill does not stack a fresh table on the old content.
        scrollView.removeAllChildren();
        scrollView.addChild(layout);

        refreshLayout();
    }

    @Override
    public void onAppear() {
        enableInput();
        prepareAnimation();

        // 从屏幕外移入到原位置
        ((AbstractTween) new MoveTween(entitySet).from(entitySet.getX(), -entitySet.getHeight()).to(entitySet.getX(), entitySet.getY()).duration(DURATION_APPEAR)).start();
    }

    @Override
    public void init() {
        super.init();
        
        entitySet = new EntitySet();
        
        // These set visibility to 1, but addFrame and addCancelButton later set the same entities
        // to 0, so 0 is the value that stays.
        findEntity("frame").setVisibility(1);
        findEntity("cancel").setVisibility(1);

        // The list is built from the cache now and filled again once the sync answers.
        WebLauncher.cdkeyService.sync(new SyncCallback() {
            @Override
            public void onSuccess() {
                // postRunnable runs the refill on the render thread in a later frame. The refill
                // therefore comes after addCdkeyList below has created the scroll view, even if
                // sync answers at once.
                Gdx.app.postRunnable(() -> fillCdkeyList());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });

        addFrame();
        addCdkeyList();
        addCancelButton();
    }
}
