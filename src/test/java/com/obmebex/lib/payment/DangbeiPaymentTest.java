package com.obmebex.lib.payment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.plugin.*;
import app.engine.core.data.SyncCallback;
import app.engine.core.service.CoinService;
import app.engine.core.service.NoCoinService;
import app.engine.core.service.Services;
import app.touch.GameTouchHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.AnalyticsConfig;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.iap.IapUnit;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.payment.view.pay.DangbeitvPaymentPayActivity;
import com.obmebex.lms.assessment.android.LmsAssessmentActivity;
import com.obmebex.lms.assessment.bundle.BundleResolver;
import com.obmebex.lms.assessment.ui.dialog.instruction.UiDialogInstructionGame;
import com.obmebex.lms.assessment.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.assessment.ui.dialog.payment.entity.DiscountSwitchEntity;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.lms.assessment.ui.topic.TopicCatalog;
import com.obmebex.lms.assessment.ui.topic.UiTopicGame;
import com.obmebex.lms.assessment.ui.topic.entity.UiTopicEntity;
import com.obmebex.ws.payment.data.v2_0.UserInfo;
import javax.microedition.khronos.opengles.GL10;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import stubs.server.GameServerStub;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying from the start of the Dangbei build (the build's flavour): a locked topic opens the
 * payment dialog, whose buy button makes the order on the server stand-in and starts the TV
 * store's pay page; the store's SDK stand-in answers unpaid, so the order stays unpaid and the
 * topic's purchase check fails until the test marks the order paid on the server; then the topic
 * opens, with nothing placed on disk. An order of the whole subject after a paid one stays unpaid
 * likewise, and once paid opens every topic of the subject. The run does
 * the GL thread's part as StartHost does (renderer callbacks, a draw per frame); keys and taps go
 * through the game's own input.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the start leaves the games' singletons behind
@Config(instrumentedPackages = {"com.obmebex.lib.payment.start"})
public class DangbeiPaymentTest {

    /** GL10 of the renderer callbacks: only glGetString matters (GL version parsing). */
    static final GL10 GL = (GL10) java.lang.reflect.Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (p, m, a) -> m.getName().equals("glGetString") ? ((Integer) a[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : m.getReturnType() == int.class ? 0 : null);

    static void sync(app.engine.core.data.Syncable s) throws Exception {
        CompletableFuture<Void> f = new CompletableFuture<>();
        s.sync(new SyncCallback() { public void onSuccess() { f.complete(null); } public void onFailure(Throwable e) { f.completeExceptionally(e); } });
        f.get(10, TimeUnit.SECONDS);
    }

    /** Frames (a draw, then the main looper's due messages) until the condition holds. */
    static boolean frames(BooleanSupplier until, int max) throws Exception {
        for (int i = 0; i < max && !until.getAsBoolean(); i++) {
            Thread.sleep(17);
            ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        return until.getAsBoolean();
    }

    static void press(int key) throws Exception {
        WebLauncher.inputHandler.keyDown(key);
        frames(() -> false, 1);
        WebLauncher.inputHandler.keyUp(key);
        frames(() -> false, 1);
    }

    static void tap(Entity e) throws Exception {
        e.dispatchTouch(GameTouchHandler.ACTION_DOWN, e.getCenterX(), e.getCenterY(), 0, 0);
        frames(() -> false, 1);
        e.dispatchTouch(GameTouchHandler.ACTION_UP, e.getCenterX(), e.getCenterY(), 0, 0);
        frames(() -> false, 1);
    }

    static boolean settled(Class<?> game) {
        return game.isInstance(WebLauncher.launcher.getCurrentGame()) && !WebLauncher.launcher.isInTransition();
    }

    @After
    public void clearGdx() {
        Gdx.app = null; Gdx.graphics = null; Gdx.audio = null; Gdx.input = null; Gdx.files = null; Gdx.net = null;
        Gdx.gl = null; Gdx.gl20 = null; Gdx.gl30 = null;
    }

    GameServerStub s;

    LmsAssessmentActivity activity;

    int uid;

    /** From the start to the maths topics, logged in by phone; its topics and the whole subject are for sale. */
    void startOnMathsTopics() throws Exception {
        AnalyticsConfig.gaTrackingId = null; AnalyticsConfig.umengAppKey = null; AnalyticsConfig.analyticsKey = null; AnalyticsConfig.appId = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 2048L << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        s = GameServerStub.start();
        ServerEnvironment.setBaseUrl("release", s.getBaseUrl());
        String module = BundleResolver.getModuleId();
        for (String topic : TopicCatalog.MATH_SUBJECTS) {
            s.addProduct(module, module, "practice.math." + topic, topic, "9.90");
        }
        s.addProduct(module, module, BundleResolver.MATH_BUNDLE, "Maths", "29.90");
        activity = Robolectric.buildActivity(LmsAssessmentActivity.class).setup().get();
        ((AndroidGraphics) Gdx.graphics).onSurfaceCreated(GL, null);
        ((AndroidGraphics) Gdx.graphics).onSurfaceChanged(GL, 1920, 1080);
        assertTrue(frames(() -> settled(UiSubjectGame.class), 1500));
        CompletableFuture<UserInfo> f = new CompletableFuture<>();
        UserSession.account.login("13800000000", "tel", "13800000000", new AccountService.UserInfoCallback() { public void onSuccess(UserInfo u) { f.complete(u); } public void onFailure(Throwable t) { f.completeExceptionally(t); } });
        uid = f.get(10, TimeUnit.SECONDS).getUserId();
        frames(() -> false, 60);
        press(Input.Keys.DPAD_CENTER);
        assertTrue(frames(() -> settled(UiTopicGame.class), 600));
        frames(() -> false, 60);
    }

    /**
     * The topic, locked, opens its payment dialog, which offers the topic (buy_left) and the whole
     * subject (buy_right); the buy button makes the order on the server and starts the store's pay
     * page, whose SDK answers unpaid; the pay page then asks the server and closes. Returns the order.
     */
    String buyUnpaid(UiTopicEntity topic, String button) throws Exception {
        tap(topic);
        UiDialogPaymentGame dialog = UiDialogPaymentGame.getInstance();
        assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().contains(dialog) && dialog.getWorld().priceTextMap.size() == 2, 600));
        assertArrayEquals(new String[] {topic.releasePress(), BundleResolver.MATH_BUNDLE}, dialog.getPaymentModes());
        frames(() -> false, 90);
        int before = s.getOrders(uid).size();
        tap(dialog.getWorld().findEntity(button));
        assertFalse(WebLauncher.launcher.getPopupGames().contains(dialog));

        // the order, then the store's pay page with it, whose SDK answers unpaid
        assertTrue(frames(() -> s.getOrders(uid).size() > before && shadowOf(activity).peekNextStartedActivity() != null, 300));
        String orderId = s.getOrders(uid).get(before).orderId;
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DangbeitvPaymentPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(orderId, payIntent.getStringExtra(DalsaRiaPayActivity.EXTRA_ORDER));
        DangbeitvPaymentPayActivity pay = Robolectric.buildActivity(DangbeitvPaymentPayActivity.class, payIntent).setup().get();
        ShadowActivity.IntentForResult sdk = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(DalsaRiaPayActivity.class.getName(), sdk.intent.getComponent().getClassName());
        DalsaRiaPayActivity sdkActivity = Robolectric.buildActivity(DalsaRiaPayActivity.class, sdk.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sdkActivity).getResultCode());
        ShadowToast.reset();
        shadowOf(pay).receiveResult(sdk.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(frames(pay::isFinishing, 300));
        frames(() -> ShadowToast.getLatestToast() != null, 120);
        return orderId;
    }

    /** A tap on the topic opens its instruction dialog, which the back key closes. */
    void opens(Entity topic) throws Exception {
        tap(topic);
        assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().contains(UiDialogInstructionGame.getInstance()), 300));
        frames(() -> false, 60);
        press(Input.Keys.BACK);
        assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().isEmpty() && !WebLauncher.launcher.isInTransition(), 300));
    }

    @Test
    public void orderFromThePaymentDialogStaysUnpaidUntilServerMarksIt() throws Exception {
        try {
            startOnMathsTopics();
            UiTopicEntity shape = UiTopicGame.getInstance().getWorld().topicEntities.get(0);
            String orderId = buyUnpaid(shape, "buy_left");
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
            assertFalse(s.getOrder(orderId).isPaid());
            sync(WebLauncher.productManager);
            assertFalse(new IapUnit(BundleResolver.getModuleId(), shape.releasePress(), shape.releasePress(), null).isPurchased());
            s.markPaid(orderId);
            sync(WebLauncher.productManager);
            // its content ships with the app: the topic opens from a clean install
            assertFalse(Gdx.files.local("practice").exists());
            opens(shape);
        } finally {
            s.stop();
        }
    }

    /**
     * After a paid order (a topic), an order of the whole subject that the store's SDK answers
     * unpaid is reported unpaid and leaves the other topics locked; once the server marks it paid,
     * every topic of the subject opens.
     */
    @Test
    // a sandbox of its own, apart from the other test's start
    @Config(instrumentedPackages = {"com.obmebex.lib.payment.subject"})
    public void subjectOrderAfterAPaidOneStaysUnpaidUntilServerMarksItThenEveryTopicOpens() throws Exception {
        try {
            startOnMathsTopics();
            List<UiTopicEntity> topics = UiTopicGame.getInstance().getWorld().topicEntities;
            s.markPaid(buyUnpaid(topics.get(0), "buy_left"));
            sync(WebLauncher.productManager);
            String orderId = buyUnpaid(topics.get(1), "buy_right");
            assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
            assertFalse(s.getOrder(orderId).isPaid());
            sync(WebLauncher.productManager);
            tap(topics.get(1));
            UiDialogPaymentGame dialog = UiDialogPaymentGame.getInstance();
            assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().contains(dialog) && dialog.getWorld().priceTextMap.size() == 2, 600));
            press(Input.Keys.BACK);
            assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().isEmpty() && !WebLauncher.launcher.isInTransition(), 300));

            s.markPaid(orderId);
            sync(WebLauncher.productManager);
            for (int i = 0; i < TopicCatalog.MATH_SUBJECTS.length; i++) {
                opens(topics.get(i));
            }
        } finally {
            s.stop();
        }
    }

    /**
     * With a coin balance each product of the dialog has a coin switch: it starts on (coins
     * applied) showing its on picture, switch_1, and a tap turns it off showing switch_2.
     */
    @Test
    // a sandbox of its own, apart from the other tests' starts
    @Config(instrumentedPackages = {"com.obmebex.lib.payment.coins"})
    public void coinSwitchShowsThePictureOfItsState() throws Exception {
        try {
            startOnMathsTopics();
            Services.coinService = new CoinService() {
                public boolean isLoaded() { return true; }
                public CoinAccount getAccount() { return () -> 5; }
                public void sync(SyncCallback callback) { callback.onSuccess(); }
            };
            tap(UiTopicGame.getInstance().getWorld().topicEntities.get(0));
            UiDialogPaymentGame dialog = UiDialogPaymentGame.getInstance();
            assertTrue(frames(() -> WebLauncher.launcher.getPopupGames().contains(dialog) && dialog.getWorld().priceTextMap.size() == 2, 600));
            frames(() -> false, 90);
            DiscountSwitchEntity coins = (DiscountSwitchEntity) dialog.getWorld().getRoot().getChildren().stream()
                    .filter(DiscountSwitchEntity.class::isInstance).findFirst().get();
            String dir = dialog.getAsset().getDirectory();
            assertTrue(coins.isEnable());
            assertSame(dialog.getAsset().getRegion(dir + "/switch_1.png").getTexture(), coins.getTexture());
            tap(coins);
            assertFalse(coins.isEnable());
            assertSame(dialog.getAsset().getRegion(dir + "/switch_2.png").getTexture(), coins.getTexture());
        } finally {
            Services.coinService = new NoCoinService();
            s.stop();
        }
    }
}
