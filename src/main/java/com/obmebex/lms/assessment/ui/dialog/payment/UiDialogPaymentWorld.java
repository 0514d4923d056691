/*
 * Builds and animates the purchase dialog, which shows one product, two products side by side, or
 * a single full-screen product, chosen by the first game argument. init lays out the frame and
 * cancel button, then calls showProducts. That call first loads product data (and coin data, when
 * the coin service is already loaded) through PurchaseCallback. On success the callback calls
 * showProducts again on the render thread, which builds the price, coin-discount and buy widgets
 * for the layout plus any remote promotion art, then starts playEnterAnimation. Everything that
 * slides in is collected in panel, while entities and priceTexts hold what the landing animation
 * scales up; buy buttons report the purchase to the event tracker and close the dialog.
 */
package com.obmebex.lms.assessment.ui.dialog.payment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.text.FontSpec;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.handler.ScaleValueTouchHandler;
import com.obmebex.gdx.tv.manager.TVSelectManager;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.FontConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ProductStrings;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.lms.assessment.ui.dialog.payment.entity.DiscountSwitchEntity;

import app.engine.core.asset.remote.RemoteImage;
import lib.framework.core.scene.AudioClip;
import app.engine.core.effect.motion.BounceMotion;
import app.engine.core.effect.motion.MotionEffect;
import com.obmebex.gdx.game.load.LoadCallback;
import app.engine.core.data.Syncable;
import app.engine.core.load.Loader;
import app.plugin.DeviceService;
import app.engine.core.service.Services;
import app.plugin.WebLauncher;
import app.touch.click.ClickTouchHandler;
import app.core.util.text.CharSupport;
import app.engine.core.util.LocaleHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import lib.framework.core.tween.accessor.EntityAccessor;

public class UiDialogPaymentWorld extends DialogWorld<UiDialogPaymentGame, UiDialogPaymentAsset> {

    public static final String TAG = "UiDialogPaymentWorld";

    /**
     * Seconds the background dim takes to fade in after the panel has landed; MAX_DIM is the level
     * it fades to.
     */
    public static final float DURATION_DIM = 1f;
    public static final float MAX_DIM = .8f;

    /**
     * Base address for promotion art; showProducts appends "/<promotionId>_banner.png" and
     * "/<promotionId>_stamp.png" to it.
     */
    public static final String PROMOTION_URL_PATH =  ServerEnvironment.baseUrl + "/academy/v1.0/promotion";

    /**
     * Price font sizes for the one and two layouts, picked by locale in getPriceTextSize and
     * getOriginalPriceTextSize; the full layout uses fixed sizes of 50 and 40 instead.
     */
    public static final int PRICE_TEXT_SIZE_EN = 22;
    public static final int PRICE_TEXT_SIZE_ZH = 24;
    public static final int ORIGINAL_PRICE_TEXT_SIZE_EN = 18;
    public static final int ORIGINAL_PRICE_TEXT_SIZE_ZH = 20;

    public static final int COIN_TEXT_SIZE = 30;

    public static final int Z_ORDER_PROMOTION_BANNER = 0;

    public static final int Z_ORDER_FRAME = 0;
    public static final int Z_ORDER_PRODUCT = 1;
    public static final int Z_ORDER_PRODUCT_LABEL = 2;
    public static final int Z_ORDER_PRICE_BACKGROUND = 3;
    public static final int Z_ORDER_PRICE_TEXT = 4;
    public static final int Z_ORDER_PRICE_LINE = 5;

    public static final int Z_ORDER_PROMOTION_STAMP = 10;
    public static final int Z_ORDER_PROMOTION_RIBBON = 11;

    public static final int Z_ORDER_BUTTON = 2;
    /**
     * Packed RGBA8888 colours: the first for coin counts, the second for the per-product coin cap.
     */
    public static final int COLOR_COIN_NUMBER_TEXT = 0xFDB52BFF;
    public static final int COLOR_MAX_USE_NUMBER_TEXT = 0xCC0614FF;

    /**
     * Font used for every text entity this dialog creates.
     */
    public static FontSpec FONT_CONFIG = FontConfig.sourceSansProFont;


    /**
     * Parent set for everything that slides in with the bounce; playEnterAnimation measures it and
     * moves it as one unit.
     */
    private EntitySet panel;

    /**
     * Entities created at scale 0 that the landing timeline tweens to scale 1: the cancel button,
     * each price background and the buy buttons added here.
     */
    private List<Entity> entities = new ArrayList<Entity>();
    /**
     * Price and original-price texts; the landing timeline shrinks each to 0.01, tweens it back to
     * 1 and sets the visibility of any linked strike line.
     */
    private List<TextEntity> priceTexts = new ArrayList<TextEntity>();
    private List<Entity> touchEntities = new ArrayList<Entity>();
    /**
     * Buy buttons in creation order; index 0 becomes the TV default entity and gets focus when the
     * landing timeline completes, and index 1 is the right-hand button in the two layout.
     */
    private List<Entity> buyButtons = new ArrayList<Entity>();
    public SpineAnimationEntity promotionRibbon;
    /**
     * Either "one", "two" or "full", read from the first game argument in init; any other value
     * skips the frame and the coin image paths.
     */
    public String layoutType;
    public SpriteEntity promotionBanner;
    public SpriteEntity promotionStamp;
    private SpriteEntity frame;
    private SpriteEntity cancelButton;
    /**
     * Coin widget image paths, set by loadImagePaths for the one and two layouts only; the full
     * layout never reads them.
     */
    private String currentUseImagePath;
    private String maxUseImagePath;
    private String totalImagePath;
    /**
     * Clip for the full layout, loaded only when a matching file exists and played when the panel
     * lands.
     */
    private AudioClip music;
    /**
     * Prefix for mode-specific asset names, such as "<mode>_frame_two.png" or
     * "<mode>_product_<id>.png".
     */
    private String paymentMode;
    /**
     * Maps each shown product to its current price text, which the coin switch rewrites.
     */
    public Map<ProductInfo, TextEntity> priceTextMap = new HashMap<ProductInfo, TextEntity>();
    /**
     * Set by PurchaseCallback after a successful load; while it is false, showProducts only starts
     * a load instead of building product widgets.
     */
    boolean purchaseSucceeded;

    public UiDialogPaymentWorld(UiDialogPaymentAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * With a zero coin balance, adds 30 to the Y of every panel child except the frame and cancel
     * button, because the setup methods create coin widgets only when the balance is non-zero.
     */
    private void shiftContentUp() {
        int coinCount = getCoinCount();
        if (coinCount == 0) {
            for (Entity entity : panel.getChildren()) {
                if (entity == frame || entity == cancelButton) {
                    continue;
                }
                entity.setY(entity.getY() + 30);
            }
        }
    }

    /**
     * Builds the three coin image paths from the layout; for example, layout "two" gives
     * "<dir>/img_current_use_two.png". For "full" the method returns early and the paths stay
     * null.
     */
    private void loadImagePaths() {
        String modePrefix = null;
        if (layoutType.equals("one")) {
            modePrefix = "one";
        } else if (layoutType.equals("two")) {
            modePrefix = "two";
        }
        if (modePrefix == null) {
            return;
        }

        currentUseImagePath = asset.getDirectory() + "/img_current_use_" + modePrefix + ".png";
        maxUseImagePath = asset.getDirectory() + "/img_max_use_" + modePrefix + ".png";
        totalImagePath = asset.getDirectory() + "/img_total_" + modePrefix + ".png";
    }

    /**
     * Uses "<dir>/<mode>_frame_<layout>.png" when it exists, otherwise "<dir>/frame_<layout>.png";
     * for mode "english" and layout "two", it tries english_frame_two.png and then frame_two.png.
     */
    private void addFrame() {
        String frameName = null;
        if (layoutType.equals("one")) {
            frameName = "frame_one";
        } else if (layoutType.equals("two")) {
            frameName = "frame_two";
        } else if (layoutType.equals("full")) {
            frameName = "frame_full";
        }
        if (frameName == null) {
            return;
        }

        String framePath = asset.getDirectory() + "/" + paymentMode + "_" + frameName + ".png";
        String defaultFramePath = asset.getDirectory() + "/" + frameName + ".png";
        TextureRegion frameRegion = null;
        if (asset.exists(framePath)) {
            frameRegion = asset.getRegion(framePath);
        } else if (asset.exists(defaultFramePath)) {
            frameRegion = asset.getRegion(defaultFramePath);
        }

        if (frameRegion != null) {
            frame = new SpriteEntity(frameRegion);
        }
        // The frame is centred 600 and 400 units past the world offset and joins panel so it moves
        // with the bounce.
        frame.setCenterPosition(getOffsetX() + 600, getOffsetY() + 400);
        frame.setZOrder(Z_ORDER_FRAME);
        addEntity(frame);
        panel.add(frame);
    }

    /**
     * Original price size: 40 for full; otherwise 20 when the locale is the Locale.CHINESE
     * instance (compared by identity), else 18.
     */
    private int getOriginalPriceTextSize() {
        if (layoutType.equals("full")) {
            return 40;
        }
        if (LocaleHelper.getLocale() == Locale.CHINESE) {
            return ORIGINAL_PRICE_TEXT_SIZE_ZH;
        }
        return ORIGINAL_PRICE_TEXT_SIZE_EN;
    }

    /**
     * Current price size: 50 for full; otherwise 24 for Chinese and 22 elsewhere, using the same
     * identity check on the locale.
     */
    private int getPriceTextSize() {
        if (layoutType.equals("full")) {
            return 50;
        }
        if (LocaleHelper.getLocale() == Locale.CHINESE) {
            return PRICE_TEXT_SIZE_ZH;
        }
        return PRICE_TEXT_SIZE_EN;
    }

    /**
     * Coin balance, or 0 while the coin service is not loaded; a zero here suppresses every coin
     * widget and triggers shiftContentUp.
     */
    private int getCoinCount() {
        return (Services.coinService.isLoaded() ? Services.coinService.getAccount().getCoins() : 0);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        activate();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Banner and stamp are created together in showProducts, so a non-null banner means both
        // wrap RemoteImage sprites that need disposing.
        if (promotionBanner != null) {
            ((RemoteImage) promotionBanner.getSprite()).dispose();
            ((RemoteImage) promotionStamp.getSprite()).dispose();
        }
    }

    @Override
    public void init() {
        super.init();
        // Reset so the first showProducts call always loads product data before building widgets.
        this.purchaseSucceeded = false;
        if (WebLauncher.logWriter != null) {
            WebLauncher.logWriter.a(TAG);
        }
        // layoutType and paymentMode must be set before addFrame and loadImagePaths, which both
        // build asset paths from them.
        layoutType = this.game.getArguments()[0];
        paymentMode = UiDialogPaymentGame.getInstance().getPaymentMode();
        panel = new EntitySet();
        addFrame();
        loadImagePaths();

        cancelButton = (SpriteEntity) findEntity("cancel");
        cancelButton.setZOrder(Z_ORDER_BUTTON);
        // Starts at scale 0; the landing timeline grows it because it is added to entities below.
        cancelButton.setScale(0f);
        // A mode-specific cancel image replaces the layout's default when
        // "<dir>/<mode>_cancel.png" exists.
        String cancelButtonPath = this.asset.getDirectory() + "/" + paymentMode + "_cancel.png";
        if (this.asset.exists(cancelButtonPath))  {
            cancelButton.setImage(this.asset.getRegion(cancelButtonPath));
        }
        cancelButton.addTouchListener(new ClickTouchHandler() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                UiDialogPaymentWorld.this.game.dismiss();
            }

        });
        entities.add(cancelButton);
        panel.add(cancelButton);

        // The payment mode array from the game serves as the product id list; with
        // purchaseSucceeded false, this call only starts loading.
        showProducts(UiDialogPaymentGame.getInstance().getPaymentModes());

    }

    public void playEnterAnimation(final String promotion) {

        // Dim starts clear and fades to MAX_DIM only once the bounce finishes.
        setDim(0f);

        // Must run before updateBounds so the measured height and Y include the 30-unit shift.
        shiftContentUp();

        panel.updateBounds();
        // Starts the panel one full height below its laid-out Y. With height 500 and Y 100, it
        // starts at -500 and the bounce covers 600 units over 0.75 seconds.
        float fromY = panel.getHeight() * -1;
        float toY = panel.getY();

        panel.setY(fromY);
        MotionEffect tween = new BounceMotion(toY - fromY, 30f, 0.150f).duration(0.750f);

        // When the bounce ends, this starts the music, fades in the dim and runs one parallel
        // timeline that grows buttons and prices and brings in the promotion art.
        panel.runAnimation(tween).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                if (UiDialogPaymentWorld.this.music != null) {
                    UiDialogPaymentWorld.this.music.play();
                }
                fadeDim(MAX_DIM, DURATION_DIM);

                Timeline timeline = Timeline.createParallel();
                for (Entity entity : UiDialogPaymentWorld.this.entities) {
                    timeline.push(Tween.to(entity, EntityAccessor.SCALE, 0.200f).target(1));
                }
                for (TextEntity entity : UiDialogPaymentWorld.this.priceTexts) {
                    if (entity != null) {
                        // Price texts restart at 0.01 and grow with the other entities; a strike
                        // line linked to an original price gets the same visibility value as its
                        // text.
                        entity.setVisibility(0);
                        entity.setScale(0.01f);
                        timeline.push(Tween.to(entity, EntityAccessor.SCALE, 0.200f).target(1));
                        if (entity.getLinkedEntity() instanceof LineEntity) {
                            ((LineEntity) entity.getLinkedEntity()).setVisibility(0);
                        }
                    }
                }

                // Banner, stamp and ribbon exist only when showProducts found a promotion id,
                // which is the same value passed here.
                if (promotion != null) {
                    promotionRibbon.setFrameRate(0.75f);
                    promotionRibbon.setStartTime(0.5f);
                    promotionRibbon.setAnimation("effect");
                    promotionRibbon.play();
                    // The banner was parked below by its own height; this slides it to the Y of
                    // the layout's "promotion_banner" marker.
                    timeline.push(Tween.to(promotionBanner, EntityAccessor.Y, 0.75f).target(findEntity("promotion_banner").getY()));
                    timeline.push(Tween.to(promotionStamp, EntityAccessor.SCALE, 0.25f).target(1));
                }

                // Tween Engine callbacks fire on completion by default, so focus moves to the
                // first buy button only after every tween in the timeline ends.
                timeline.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        buyButtons.get(0).requestFocus();
                    }
                });
                timeline.start(getTweenManager());
            }
        });
    }


    /**
     * Shown after a failed load: confirming retries loadProducts with the same ids, and cancelling
     * closes the dialog on the render thread through postRunnable.
     */
    private void startPurchase(final String[] productIds) {
        WebLauncher.inputDialog.showDialog(ProductStrings.productInfoErrorText, "", ProductStrings.retryText, ProductStrings.cancelText, new DeviceService.CancelableCallback() {
            @Override
            public void onConfirm() {
                loadProducts(productIds);
            }

            @Override
            public void onCancel() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        UiDialogPaymentWorld.this.game.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Works in two phases. Before a successful load, or while a requested product is still missing
     * from the product service, it sets content visibility to 1 and loads again. Afterwards it
     * sets visibility to 0, builds widgets for the layout and starts the enter animation. A second
     * id is checked only when the array has more than one entry.
     */
    private void showProducts(final String[] productIds) {

        if (!this.purchaseSucceeded || Services.productService.getProduct(productIds[0], paymentMode) == null || (productIds.length > 1 && Services.productService.getProduct(productIds[1], paymentMode) == null)) {
            for (Entity entity : getContent().getChildren()) {
                entity.setVisibility(1);
            }

            loadProducts(productIds);
        } else {
            for (Entity entity : getContent().getChildren()) {
                entity.setVisibility(0);
            }

            ProductInfo[] infos;
            String promotionId = null;
            if (productIds.length == 2) {
                // Exactly two ids give two infos; any other length uses only the first id.
                infos = new ProductInfo[]{Services.productService.getProduct(productIds[0], paymentMode), Services.productService.getProduct(productIds[1], paymentMode)};
            } else {
                infos = new ProductInfo[]{Services.productService.getProduct(productIds[0], paymentMode)};
            }

            // A missing product shows the product error message and stops before any widget or
            // animation is created.
            for (int i = 0; i < infos.length; i++) {
                if (infos[i] == null) {
                    WebLauncher.inputDialog.showMessage(ProductStrings.productInfoErrorText);
                    return;
                }
            }

            // A layout other than one, two or full builds no product widgets.
            if (layoutType.equals("one")) {
                this.setupSingleProduct(infos[0]);
            } else if (layoutType.equals("two")) {
                this.setupTwoProducts(infos[0], infos[1]);
                // On TV launches, the right-hand buy button is selected and highlighted at once.
                if (GameConfig.launchType == LaunchType.TV) {
                    if(buyButtons.size()>1&&buyButtons.get(1)!=null)
                    {
                      ( (TVSelectManager) getManager(TVSelectable.class)).selectEntity(buyButtons.get(1));
                        ( (TVSelectManager) getManager(TVSelectable.class)).highlight(buyButtons.get(1));
                    }

                }
            } else if (layoutType.equals("full")) {
                this.setupFullProduct(infos[0]);
            }

            // The first buy button is marked as the TV default and unfocused here; the landing
            // timeline gives it focus later.
            buyButtons.get(0).setProperty("tv_default_entity", true);
            buyButtons.get(0).setFocused(false);

            // The first product's non-empty promotion wins; the second product's is used only when
            // the first has none.
            if (infos.length > 0 && infos[0] != null && infos[0].getPromotion() != null && !infos[0].getPromotion().equals("")) {
                promotionId = infos[0].getPromotion();
            } else if (infos.length > 1 && infos[1] != null && infos[1].getPromotion() != null && !infos[1].getPromotion().equals("")) {
                promotionId = infos[1].getPromotion();
            }

            if (promotionId != null) {
                // Layout marker entities carry the banner and stamp sizes in their positions; each
                // sprite is cut from the asset texture at that size and wrapped with its remote
                // URL.
                Vector2 bannerSize = findEntity("promotion_banner_size").getPosition();
                Vector2 bannerPosition = findEntity("promotion_banner").getPosition();

                Sprite bannerRegion = new Sprite(this.asset.getTexture(), (int)bannerSize.x, (int)bannerSize.y);
                String bannerPath = PROMOTION_URL_PATH + "/" + promotionId + "_banner.png";
                RemoteImage bannerAsset = new RemoteImage(this.asset, bannerPath, bannerRegion);
                promotionBanner = new SpriteEntity(bannerAsset);
                promotionBanner.setZOrder(Z_ORDER_PROMOTION_BANNER);
                // Parked below the screen by its own height; playEnterAnimation slides it up.
                promotionBanner.setCenterPosition(bannerPosition.x, -promotionBanner.getHeight());
                addEntity(promotionBanner);

                Vector2 stampSize = findEntity("promotion_stamp_size").getPosition();
                Vector2 stampPosition = findEntity("promotion_stamp").getPosition();

                Sprite stampRegion = new Sprite(this.asset.getTexture(), (int)stampSize.x, (int)stampSize.y);
                String stampPath = PROMOTION_URL_PATH + "/" + promotionId + "_stamp.png";
                RemoteImage stampAsset = new RemoteImage(this.asset, stampPath, stampRegion);
                promotionStamp = new SpriteEntity(stampAsset);
                promotionStamp.setZOrder(Z_ORDER_PROMOTION_STAMP);
                promotionStamp.setPosition(stampPosition);
                // Scaled to 0 so the landing timeline can pop it in over 0.25 seconds.
                promotionStamp.setScale(0f);
                addEntity(promotionStamp);

                promotionRibbon = new SpineAnimationEntity(this.asset.getSkeleton(this.asset.getDirectory() + "/promotion_ribbon.skel"));
                promotionRibbon.setZOrder(Z_ORDER_PROMOTION_RIBBON);
                promotionRibbon.setPosition(findEntity("promotion_ribbon").getPosition());
                addEntity(promotionRibbon);
            }

            // Null when there is no promotion, which tells the animation to skip the banner, stamp
            // and ribbon.
            playEnterAnimation(promotionId);

        }
    }
    /**
     * The coin total display is added only with a non-zero balance; the product widgets then use
     * the single-layout marker names.
     */
    public void setupSingleProduct(ProductInfo info) {
        if (getCoinCount() != 0) {
            this.addCoinDisplay("img_total_one", "txt_total");
        }

        this.setupProductEntities(info, "product", "buy", "price", "img_current_use", "txt_current_use", "img_max_use", "txt_max_use", "img_total", "txt_total", "switch");
    }
    /**
     * Adds the total-coins image and a size-30 text showing the balance at the named layout
     * markers, both inside panel so they move with the bounce.
     */
    private void addCoinDisplay(String totalImgName, String totalTextName) {
        Entity currentUseEntity = new SpriteEntity(this.asset.getRegion(this.totalImagePath));
        currentUseEntity.setPosition(findEntity(totalImgName).getPosition());
        currentUseEntity.setZOrder(1);
        addEntity(currentUseEntity);
        panel.add(currentUseEntity);
        int current = (Services.coinService.isLoaded() ? Services.coinService.getAccount().getCoins() : 0);
        Entity currentNumber = new TextEntity(String.valueOf(current), 30, COLOR_COIN_NUMBER_TEXT, FONT_CONFIG);
        currentNumber.setPosition(findEntity(totalTextName).getPosition());
        currentNumber.setZOrder(1);
        addEntity(currentNumber);
        panel.add(currentNumber);
    }
    /**
     * Small horizontal nudge for centred price text: 0 under the Locale.CHINESE instance,
     * otherwise 1 for texts of up to four characters and 2 for longer ones. For example, "¥ 12"
     * gives 1 and "¥ 12.50" gives 2.
     */
    private int getTextOffsetX(String text)
    {
        if (LocaleHelper.getLocale() == Locale.CHINESE)
        {

        }
        else
        {
            if (text.length()<=4)
            {
                return 1;

            }
            else
            {
                return 2;
            }
        }
        return 0;
    }
    /**
     * Fixed vertical nudge of -2 applied to every centred price text.
     */
    private int getTextOffsetY(String text)
    {
        return -2;
    }
    private Vector2 getOffsetPosition(Entity entity,String text) {
        return new Vector2(entity.getCenterX() + getTextOffsetX(text), entity.getCenterY() + getTextOffsetY(text));
    }
    /**
     * Same offsets as the price text plus 20 in Y; callers use the result as the original price's
     * position, not its centre.
     */
    private Vector2 getPriceOffsetPosition(Entity entity,String text) {
        return new Vector2(entity.getCenterX() + getTextOffsetX(text), entity.getCenterY() + getTextOffsetY(text)+20);
    }
    /**
     * Normalises a price string. A trailing ".00" or ",00" is dropped, and strings already
     * starting with "¥" keep that form; for example, "¥9.00" becomes "¥9". Numeric strings and
     * strings ending in ".0" lose their decimals and gain a "¥ " prefix, so "20.0" becomes "¥ 20".
     * Anything else is parsed as a float and printed with two decimals, and Float.parseFloat
     * throws NumberFormatException for text it cannot parse.
     */
    private String formatPrice(String price)
    {
        String temp=price;
        if (price.endsWith(".00"))
        {
            temp=temp.substring(0,temp.length()-3);
        }
        else if (price.endsWith(",00"))
        {
            temp=temp.substring(0,temp.length()-3);
        }

        if (price.startsWith("¥"))
        {
            price=temp;
        }
        else if (CharSupport.isNumeric(temp)||temp.endsWith(".0"))
        {
            // Keeps only the part before the first dot, so "20.0" becomes "20".
            temp=temp.split("\\.")[0];
            price="¥ "+temp;
        }
        else
        {
            DecimalFormat format = new DecimalFormat("######0.00");//保留2位小数
            temp = format.format(Float.parseFloat(temp));//将String转为float类型再转为String类型
            price="¥ "+temp;
        }

        return  price;
    }
    /**
     * Shows a loading message, then syncs the product service, plus the coin service when that has
     * already loaded.
     */
    private void loadProducts(final String[] productIds) {
        WebLauncher.inputDialog.showLoading(ProductStrings.productInfoLoadingText);
        Syncable[] sources;
        if (Services.coinService.isLoaded()) {
            sources = new Syncable[]{Services.productService, Services.coinService};
        } else {
            sources = new Syncable[]{Services.productService};
        }
        // The callback carries this world and the same ids, so a retry or a rebuild uses the same
        // product list.
        Loader.loadAll(new PurchaseCallback(this, productIds), 5, sources);
    }

    /**
     * The coin total uses the two-layout marker; left and right products are built in that order,
     * so buyButtons holds the left button at 0 and the right at 1.
     */
    public void setupTwoProducts(ProductInfo info1, ProductInfo info2) {
        if (getCoinCount() != 0) {
            this.addCoinDisplay("img_total_two", "txt_total");
        }
        this.setupProductEntities(info1, "product_left", "buy_left", "price_left", "img_current_use_left", "txt_current_use_left", "img_max_use_left", "txt_max_use_left", "img_total_left", "txt_total_left", "switch_left");
        this.setupProductEntities(info2, "product_right", "buy_right", "price_right", "img_current_use_right", "txt_current_use_right",
                "img_max_use_right", "txt_max_use_right", "img_total_right", "txt_total_right", "switch_right");
    }

    /**
     * Builds one product's widgets from layout markers named by the arguments: product art, an
     * optional label, the price background and text, a struck-through original price, coin widgets
     * with a discount switch, and the buy button, all joined to panel.
     */
    private void setupProductEntities(final ProductInfo productInfo, String productImgName, String button_buyName, String priceBackgroundName,
                                      String imgCurrentUseName, String txtCurrentUseName,
                                      String imgMaxUseName, String txtMaxUseName,
                                      String imgTotalName, String txtTotalName,
                                      String btnSwitchName) {
        TextureRegion productRegion = null;

        // Product art prefers "<dir>/<mode>_product_<id>.png", then
        // "<dir>/<mode>_product_default.png"; with neither present, no product sprite is added.
        String productPath = this.asset.getDirectory() + "/" + this.paymentMode + "_product_" + productInfo.getId() + ".png";
        String defaultProductPath = this.asset.getDirectory() + "/" + this.paymentMode + "_product_default.png";

        if (this.asset.exists(productPath)) {
            productRegion = this.asset.getRegion(productPath);
        } else if (this.asset.exists(defaultProductPath)) {
            productRegion = this.asset.getRegion(defaultProductPath);
        }

        if (productRegion != null) {
            Entity product = new SpriteEntity(productRegion);
            product.setZOrder(Z_ORDER_PRODUCT);
            product.setPosition(findEntity(productImgName).getPosition());
            // Only these payment modes, and only in the single layout, enlarge the product art to
            // 1.2.
            if ((this.paymentMode.equals("english") || this.paymentMode.equals("assessment")||this.paymentMode.equals("zhzombie")||this.paymentMode.equals("zhcourse")||this.paymentMode.equals("ccjump")||this.paymentMode.equals("ccmountain")) && layoutType.equals("one")) {
                product.setScale(1.2f);
            }
            this.addEntity(product);
            panel.add(product);
        }

        String labelPath = this.asset.getDirectory() + "/" + this.paymentMode + "_label_" + productInfo.getId() + ".png";

        if (this.asset.exists(labelPath)) {
            TextureRegion labelRegion = this.asset.getRegion(labelPath);
            Entity labelEntity = new SpriteEntity(labelRegion);
            labelEntity.setZOrder(Z_ORDER_PRODUCT_LABEL);
            // The label is centred at a fixed point from the world offset rather than at a layout
            // marker.
            labelEntity.setCenterPosition(getOffsetX()+339f,getOffsetY()+291.5f);
            addEntity(labelEntity);
            panel.add(labelEntity);
        }

        final SpriteEntity priceBackground = (SpriteEntity)findEntity(priceBackgroundName);
        priceBackground.setZOrder(Z_ORDER_PRICE_BACKGROUND);
        // Stays at scale 0 until the landing timeline, which reaches it through entities.
        priceBackground.setScale(0);
        entities.add(priceBackground);
        panel.add(priceBackground);

        final String priceActual=formatPrice(productInfo.getPrice());
        final TextEntity txtPrice = new TextEntity(priceActual, getPriceTextSize(), Color.WHITE, FONT_CONFIG);
        txtPrice.setZOrder(Z_ORDER_PRICE_TEXT);
        // Centred on the price background with the locale and length nudges; outside a Chinese
        // locale, "¥ 12" sits 1 unit right of centre and 2 units lower.
        txtPrice.setCenterPosition(priceBackground.getCenterX() + getTextOffsetX(txtPrice.getText()), priceBackground.getCenterY() + getTextOffsetY(txtPrice.getText()));
        txtPrice.setVisibility(1);
        this.addEntity(txtPrice);
        this.priceTexts.add(txtPrice);
        // Keyed by the ProductInfo object, so the map holds one price text per product shown.
        this.priceTextMap.put(productInfo, txtPrice);
        panel.add(txtPrice);

        // The struck-through original price appears only for discounted products whose id differs
        // from the first entry of the payment mode array.
        if (productInfo.isDiscounted() && !UiDialogPaymentGame.getInstance().getPaymentModes()[0].equals(productInfo.getId())) {
            final String originalPrice=formatPrice(productInfo.getOriginalPrice());
            TextEntity originalPriceText = new TextEntity(originalPrice, getOriginalPriceTextSize(), Color.BLACK, FONT_CONFIG);
            originalPriceText.setZOrder(Z_ORDER_PRICE_TEXT);
            originalPriceText.setPosition(getPriceOffsetPosition(priceBackground,originalPriceText.getText()));
            originalPriceText.setVisibility(1);
            this.addEntity(originalPriceText);
            panel.add(originalPriceText);

            this.priceTexts.add(originalPriceText);

            // The strike line spans the text's full width at half its height, 2 units thick, and
            // is linked to the text so the landing animation sets its visibility along with the
            // text.
            LineEntity lineEntity = new LineEntity(originalPriceText.getX(), originalPriceText.getY() + originalPriceText.getHeight() / 2,
                    originalPriceText.getX() + originalPriceText.getWidth(), originalPriceText.getY() + originalPriceText.getHeight() / 2, 2f);
            lineEntity.setZOrder(Z_ORDER_PRICE_LINE);
            lineEntity.setVisibility(1);
            this.addEntity(lineEntity);
            panel.add(lineEntity);

            originalPriceText.setLinkedEntity(lineEntity);
        }

        DiscountSwitchEntity switchEntity = null;
        // Coin widgets exist only with a non-zero balance.
        if (getCoinCount() != 0) {
            TextureRegion imgCurrentUseRegion = this.asset.getRegion(this.currentUseImagePath);
            Entity currentUseEntity = new SpriteEntity(imgCurrentUseRegion);
            currentUseEntity.setPosition(findEntity(imgCurrentUseName).getPosition());
            currentUseEntity.setZOrder(1);
            this.addEntity(currentUseEntity);
            panel.add(currentUseEntity);

            // The coins shown are the balance capped at the product's maximum, and a null maximum
            // counts as 0. With 150 coins and a maximum of "100", the text shows 100; a maximum
            // that is not an integer string makes Integer.parseInt throw.
            int current = getCoinCount();
            int max = 0;
            if (productInfo.getMaxCoins() != null)
            {
                max = Integer.parseInt(productInfo.getMaxCoins());
            }
            if (current > max)
            {
                current = max;
            }

            Entity currentNumberText = new TextEntity(String.valueOf(current), 30, COLOR_COIN_NUMBER_TEXT, FONT_CONFIG);
            currentNumberText.setPosition(findEntity(txtCurrentUseName).getPosition());
            currentNumberText.setZOrder(1);
            this.addEntity(currentNumberText);
            panel.add(currentNumberText);


            TextureRegion imgMaxUseRegion = this.asset.getRegion(this.maxUseImagePath);
            Entity maxUseEntity = new SpriteEntity(imgMaxUseRegion);
            maxUseEntity.setPosition(findEntity(imgMaxUseName).getPosition());
            maxUseEntity.setZOrder(1);
            this.addEntity(maxUseEntity);
            panel.add(maxUseEntity);

            Entity maxNumberText = new TextEntity(String.valueOf(max), 20, COLOR_MAX_USE_NUMBER_TEXT, FONT_CONFIG);
            maxNumberText.setPosition(findEntity(txtMaxUseName).getPosition());
            maxNumberText.setZOrder(1);
            this.addEntity(maxNumberText);
            panel.add(maxNumberText);

            TextureRegion imgSwitchSelectedRegion = this.asset.getRegion(this.asset.getDirectory() + "/switch_1.png");
            TextureRegion imgSwitchRegion = this.asset.getRegion(this.asset.getDirectory() + "/switch_2.png");
            // Takes switch_1 and switch_2 as its two images; onToggled rewrites the price text for
            // the new state.
            switchEntity = new DiscountSwitchEntity(imgSwitchSelectedRegion, imgSwitchRegion) {
                @Override
                public void onToggled() {
                    // switched on shows the price with coins applied
                    if (isEnable()) {
                        txtPrice.setText(formatPrice(productInfo.getPriceWithCoins()));
                    } else {
                        // Round-trips through Float so "20" becomes "20.0", which formatPrice
                        // renders as "¥ 20".
                        txtPrice.setText(formatPrice(String.valueOf(Float.parseFloat(productInfo.getPriceWithoutCoins()))));
                    }
                    // Re-centres the price text because the nudge depends on the new text's
                    // length.
                    txtPrice.setCenterPosition(priceBackground.getCenterX() + getTextOffsetX(txtPrice.getText()), priceBackground.getCenterY() + getTextOffsetY(txtPrice.getText()));
                }
            };
            switchEntity.setPadding(10f);
            switchEntity.setPosition(findEntity(btnSwitchName).getPosition());
            switchEntity.setZOrder(1);
            this.addEntity(switchEntity);
            panel.add(switchEntity);
            // Called once by hand so the price text matches the switch's initial state before any
            // touch.
            switchEntity.onToggled();
            touchEntities.add(switchEntity);
        }
        // Effectively final copy for the click handler; it stays null without coins, so the
        // purchase event then reports false.
        final DiscountSwitchEntity selectedSwitch = switchEntity;

        final ButtonEntity buyButton = (ButtonEntity) this.findEntity(button_buyName);
        buyButton.setZOrder(2);
        buyButton.setScale(0.0f);
        this.entities.add(buyButton);
        this.touchEntities.add(buyButton);
        this.buyButtons.add(buyButton);
        buyButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // Reports the mode, the product id and whether coins were enabled, then closes the
                // dialog.
                WebLauncher.eventTracker.purchase(UiDialogPaymentWorld.this.paymentMode, productInfo.getId(), selectedSwitch != null && selectedSwitch.isEnable());
                UiDialogPaymentWorld.this.game.dismiss();
            }

        });
        panel.add(buyButton);
    }

    /**
     * Full-screen layout: loops an idle lighting animation, loads optional music, adds label and
     * product art with fallbacks, a contact button, the price texts and the buy button, all inside
     * panel.
     */
    public void setupFullProduct(final ProductInfo info) {
        final SpineAnimationEntity frameLightning = (SpineAnimationEntity) findEntity("frame_full_lighting");
        frameLightning.setAnimation("idle", true);
        frameLightning.play();
        panel.add(frameLightning);

        // The music file "<dir>/<mode>_music_<id>.mp3" is optional; playEnterAnimation plays it
        // when the bounce ends.
        String musicPath = this.asset.getDirectory() + "/" + this.paymentMode + "_music_" + info.getId() + ".mp3";
        if (this.asset.exists(musicPath)) {
            this.music = this.asset.loadClip(musicPath, true);
        }


        String labelPath = this.asset.getDirectory() + "/"+ paymentMode +"_label_" + info.getId() + ".png";
        // Unlike the product art, the label fallback has no mode prefix.
        String defaultLabelPath = this.asset.getDirectory() + "/full_label_default.png";

        TextureRegion labelRegion = null;

        if (this.asset.exists(labelPath)) {
            labelRegion = this.asset.getRegion(labelPath);
        } else if (this.asset.exists(defaultLabelPath)) {
            labelRegion = this.asset.getRegion(defaultLabelPath);
        }

        if (labelRegion != null) {
            Entity labelEntity = new SpriteEntity(labelRegion);
            labelEntity.setZOrder(1);
            labelEntity.setPosition(findEntity("label").getPosition());
            this.addEntity(labelEntity);
            panel.add(labelEntity);
        }

        TextureRegion productRegion = null;

        String productPath = this.asset.getDirectory() + "/"+ paymentMode +"_product_" + info.getId() + ".png";
        String defaultProductPath = this.asset.getDirectory() + "/"+ paymentMode +"_product_default.png";

        if (this.asset.exists(productPath)) {
            productRegion = this.asset.getRegion(productPath);
        } else if (this.asset.exists(defaultProductPath)) {
            productRegion = this.asset.getRegion(defaultProductPath);
        }

        if (productRegion != null) {
            Entity product = new SpriteEntity(productRegion);
            product.setZOrder(1);
            product.setPosition(findEntity("product").getPosition());
            this.addEntity(product);
            panel.add(product);
        }

        //Contact
        SpriteEntity contactEntity = (SpriteEntity) findEntity("contact");
        // Touch scale feedback is added before the click handler; a click opens the contact dialog
        // with the single argument "payment".
        contactEntity.addTouchListener(new ScaleValueTouchHandler(0.8f, 0.2f));
        contactEntity.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                UiDialogContactGame instance = UiDialogContactGame.getInstance();
                instance.setArguments(new String[]{"payment"});
                instance.show();
            }
        });
        contactEntity.setZOrder(2);
        panel.add(contactEntity);

        Entity frameDiscount = (SpriteEntity) findEntity("discount_frame");
        frameDiscount.setZOrder(2);
        panel.add(frameDiscount);

        Vector2 priceActualPosition = findEntity("price_actual").getCenterPosition();
        final String  priceActual =formatPrice(info.getPrice());
        // Packed RGBA colour for the current price in this layout.
        TextEntity priceActualText = new TextEntity(priceActual, getPriceTextSize(), new Color(0xFCD130FF), FONT_CONFIG);
        priceActualText.setZOrder(Z_ORDER_PRICE_TEXT);
        priceActualText.setCenterPosition(priceActualPosition.x + getTextOffsetX(priceActualText.getText()), priceActualPosition.y + getTextOffsetY(priceActualText.getText()));
        priceActualText.setVisibility(1);
        this.addEntity(priceActualText);
        this.priceTexts.add(priceActualText);
        this.priceTextMap.put(info, priceActualText);
        panel.add(priceActualText);

        // Here any discounted product shows its original price, without the first-id check used by
        // setupProductEntities.
        if (info.isDiscounted()) {
            Vector2 originalPricePosition = findEntity("price_original").getCenterPosition();
            final String originalPrice=formatPrice(info.getOriginalPrice());
            TextEntity originalPriceText = new TextEntity(originalPrice, getOriginalPriceTextSize(), Color.WHITE, FONT_CONFIG);
            originalPriceText.setZOrder(Z_ORDER_PRICE_TEXT);
            originalPriceText.setCenterPosition(originalPricePosition.x + getTextOffsetX(originalPriceText.getText()), originalPricePosition.y + getTextOffsetY(originalPriceText.getText()));
            originalPriceText.setVisibility(1);
            this.addEntity(originalPriceText);
            panel.add(originalPriceText);
            this.priceTexts.add(originalPriceText);

            LineEntity lineEntity = new LineEntity(originalPriceText.getX(), originalPriceText.getY() + originalPriceText.getHeight() / 2,
                    originalPriceText.getX() + originalPriceText.getWidth(), originalPriceText.getY() + originalPriceText.getHeight() / 2, 2f);
            lineEntity.setZOrder(Z_ORDER_PRICE_LINE);
            lineEntity.setVisibility(1);
            lineEntity.setColor(Color.WHITE);
            this.addEntity(lineEntity);
            panel.add(lineEntity);
            originalPriceText.setLinkedEntity(lineEntity);
        }
        final ButtonEntity buyButton = (ButtonEntity) findEntity("buy");
        buyButton.setZOrder(2);
        buyButton.setScale(0f);

        buyButton.addTouchListener(new ClickTouchHandler() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // Coins are not applied in this layout, so the event reports false.
                WebLauncher.eventTracker.purchase(paymentMode, info.getId(),false);
                game.dismiss();
            }

        });
        entities.add(buyButton);
        panel.add(buyButton);
    }

    /**
     * Static nested callback that holds its world explicitly: success flags the world and rebuilds
     * through showProducts, and failure opens the retry dialog.
     */
    private static class PurchaseCallback implements LoadCallback {
        final UiDialogPaymentWorld world;
        final String[] productIds;

        PurchaseCallback(UiDialogPaymentWorld world, String[] productIds) {
            this.world = world;
            this.productIds = productIds;
        }

        @Override
        public void onFailure(Throwable e) {
            WebLauncher.inputDialog.dismiss();
            world.startPurchase(productIds);
        }

        @Override
        public void onSuccess() {
            world.purchaseSucceeded = true;
            WebLauncher.inputDialog.dismiss();
            // postRunnable runs the task on the render thread at the next frame, so showProducts
            // creates its entities there.
            Gdx.app.postRunnable(new PurchaseRetryTask(this));
        }

        /**
         * Runnable that carries the callback so the posted work can reach the world and the
         * original product ids.
         */
        static class PurchaseRetryTask implements Runnable {
            final PurchaseCallback callback;

            PurchaseRetryTask(PurchaseCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.world.showProducts(callback.productIds);
            }
        }
    }

}
