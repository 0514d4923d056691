/*
 * Builds one tappable topic button whose image is loaded from the topic asset directory as
 * subjectId/topicId.png. A tap goes to an IapUnit, which asks the IapHandler to buy the topic's
 * bundle and, on success, opens the topic. A status sprite is laid over the button, and draw calls
 * refreshStatus every frame so the overlay follows the unit's state. The world and asset are taken
 * from the UiTopicGame singleton, so that game must exist before any entity is built.
 */
package com.obmebex.lms.assessment.ui.topic.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.iap.IapHandler;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lms.assessment.bundle.BundleResolver;
import com.obmebex.lms.assessment.ui.topic.UiTopicAsset;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;
import com.obmebex.lms.assessment.ui.topic.UiTopicWorld;

import app.engine.base.plugin.PluginManager;
import app.touch.click.ClickTouchHandler;

public class UiTopicEntity extends ButtonEntity {

    private UiTopicWorld world;
    private UiTopicAsset asset;

    private String subjectId;
    private String topicId;
    private IapUnit iapUnit;

    private TextureRegion lockRegion;
    private TextureRegion downloadRegion;

    private SpriteEntity statusEntity;

    public UiTopicEntity(String subjectId, String topicId, final IapHandler callback) {
        this.world = UiTopicGame.getInstance().getWorld();
        this.asset = UiTopicGame.getInstance().getAsset();
        this.subjectId = subjectId;
        this.topicId = topicId;

        // topicId must already be assigned at this point, because releasePress reads it to name
        // the bundle passed as both string arguments.
        this.iapUnit = new IapUnit("assessment", releasePress(), releasePress(), callback) {
            @Override
            public void requestPurchase() {
                // When an assessment bundle plugin is registered, the current bundle goes to the
                // handler along with the product and module ids; otherwise only the two ids are
                // sent.
                if (PluginManager.instance.find("assessment", "bundle") != null) {
                    callback.purchase(this.getProductId(), BundleResolver.getModuleId(), BundleResolver.currentBundle());
                } else {
                    callback.purchase(this.getProductId(), BundleResolver.getModuleId());
                }
            }

            // A successful purchase enters the topic at once, with no second tap.
            @Override
            public void onSuccess(String msg, String paymentId) {
                UiTopicEntity.this.enterTopic();
            }
        };

        // 题目图标
        setImage(asset.getTextureRegion(asset.topicDir + "/" + subjectId + "/" + topicId + ".png"));

        setGravity(17);

        setPadding(25.0F);

        setPressAnimation(0.8f, 0.2f);

        world.bindTouchSounds(this, 0.2f);

        // 锁定状态
        lockRegion = asset.findRegion("icon_lock");
        downloadRegion = asset.findRegion("icon_download");
        statusEntity = new SpriteEntity();
        statusEntity.setVisibility(1);

        // 点击打开题目
        addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                // Each tap hands control to the IapUnit, and touch stays off until the world's 0.5
                // delay has run, so rapid repeat taps are ignored in the meantime.
                iapUnit.trigger();

                disableTouch();
                world.runDelayed(() -> enableTouch(), 0.5f);

            }

        });

        refreshStatus();
    }

    /**
     * Passes topicId to the world's showInstruction for every subjectId.
     */
    private void enterTopic() {
        if (this.subjectId.equals("test")) {
            world.showInstruction(this.topicId);
        } else {
            world.showInstruction(this.topicId);
        }
    }

    public String releasePress() {
        return BundleResolver.topicBundle(topicId);
    }

    /**
     * draw paints the overlay only when its visibility is 0, so a ready unit hides it. Otherwise
     * an unpurchased unit gets the lock icon and a purchased but undownloaded one gets the
     * download icon. If both flags hold but the unit is not ready, the previous image stays.
     */
    public void refreshStatus() {
        if (iapUnit.isReady()) {
            statusEntity.setVisibility(1);
        } else {
            statusEntity.setVisibility(0);
            if (!iapUnit.isPurchased()) {
                statusEntity.setImage(lockRegion);
            } else if (!iapUnit.isDownloaded()) {
                statusEntity.setImage(downloadRegion);
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // 更新图标状态
        if (iapUnit != null && statusEntity != null) {
            refreshStatus();
        }

        // 绘制状态图标
        if (statusEntity.getVisibility() == 0) {
            statusEntity.setScale(getScale());
            statusEntity.setPosition(getX(), getY());
            statusEntity.draw(batch);
        }
    }
}
