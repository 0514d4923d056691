/*
 * Builds one row of the cdkey list, sized to the frame texture, with the key text, a type title
 * chosen by the product id prefix, and a status sprite on top. A key whose consumerId is zero gets
 * a tappable status that opens the cdkey dialog with its promotion id and key. Any other key gets
 * the second, inert status image. Asset lookups go through the list world taken from the list
 * game's singleton.
 */
package com.obmebex.lib.gdx.core.ui.dialog.listcdkey.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.lib.gdx.core.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.UiDialogListcdkeyWorld;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import app.touch.click.ClickTouchHandler;

/**
 * 兑换码列表中的一项
 */
public class UiDialogListcdkeyEntity extends AbsoluteLayout {

    /**
     * Set during field initialization, before the constructor body runs, so the list world must
     * already exist when a row is built.
     */
    private UiDialogListcdkeyWorld world = UiDialogListcdkeyGame.getInstance().getWorld();

    private SpriteEntity frame;
    private SpriteEntity cdkeyStatus;
    private SpriteEntity title;
    private TextEntity cdkey;

    public UiDialogListcdkeyEntity(TextureRegion frameImage, TextureRegion titleIamge, TextureRegion[] statsImage, final CdkeyInfo cdkeyInfo) {
        super(frameImage.getRegionWidth(), frameImage.getRegionHeight());
        // The text before the first underscore picks the title image, so "vip_30" gives "vip". An
        // id with no underscore is used whole.
        String[] string = cdkeyInfo.productId.split("_");
        String  id = string[0];
        // 兑换码框
        frame = new SpriteEntity(frameImage);
        addChild(frame);
        frame.setProperty("layout_x", 0F);
        frame.setProperty("layout_y", 0F);

        // 兑换码
        cdkey = new TextEntity(cdkeyInfo.cdkey, 40, Color.BLACK, FontConfig.defaultFont);
        addChild(cdkey);
        // Centres the text on x 178, minus 5. For example, a text 100 wide starts at x 123.
        cdkey.setProperty("layout_x", 178 - cdkey.getWidth()/2 - 5);
        cdkey.setProperty("layout_y", frameImage.getRegionHeight() / 2.0f - cdkey.getHeight() / 2 - 22);

        // 兑换码类型
        title = new SpriteEntity(titleIamge);
        addChild(title);
        title.setProperty("layout_x", 178 - title.getWidth()/2 - 5);
        title.setProperty("layout_y", frameImage.getRegionHeight() / 2.0f + 2);

        // The title's x was computed from the default region's width, so a replacement image of a
        // different width is not recentred.
        if (world.getAsset().exists(world.getAsset()
                .getDirectory() + "/cdkey_title_"+id+".png")) {
            title.setImage(world.getAsset().getTextureRegion(world.getAsset()
                    .getDirectory() +"/cdkey_title_"+id+".png"));
        }else {
            title.setVisibility(0);
        }

        // 兑换码状态
        if (cdkeyInfo.consumerId == 0) {
            // statsImage needs at least two regions: index 0 for keys with no consumer and index 1
            // for the rest.
            cdkeyStatus = new SpriteEntity(statsImage[0]);
            cdkeyStatus.addTouchListener(new ScaleValueTouchHandler(0.9f, 0.2f).block(0.5f));
            cdkeyStatus.addTouchListener(new ClickTouchHandler() {
                @Override
                public void onClick(Entity entity) {
                    UiDialogCdkeyGame.getInstance().setArguments(new String[]{cdkeyInfo.promotionId, cdkeyInfo.cdkey});
                    UiDialogCdkeyGame.getInstance().show();
                }
            });
        } else {
            cdkeyStatus = new SpriteEntity(statsImage[1]);
        }

        addChild(cdkeyStatus);
        // Centres the sprite on x 471 and on the frame's mid height. For example, a frame 120 high
        // and a sprite 50 high give y 35.
        cdkeyStatus.setProperty("layout_x", 471 - cdkeyStatus.getWidth() / 2);
        cdkeyStatus.setProperty("layout_y", frameImage.getRegionHeight() / 2.0f - cdkeyStatus.getHeight() / 2);
    }
}
