package com.obmebex.lms.assessment.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import app.engine.core.asset.remote.RemoteImage;
import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;
import app.plugin.AccountService;
import app.plugin.WebLauncher;
import app.touch.GameTouchHandler;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lib.gdx.core.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.lib.gdx.core.ui.dialog.complaint.UiDialogComplaintGame;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.obmebex.lib.gdx.core.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.lib.gdx.core.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.lib.gdx.core.ui.dialog.deleteaccount.UiDialogDeleteaccountGame;
import com.obmebex.lib.gdx.core.ui.dialog.faq.UiDialogFaqGame;
import com.obmebex.lib.gdx.core.ui.dialog.login.UiDialogLoginGame;
import com.obmebex.lib.gdx.core.ui.dialog.login.UiDialogLoginWorld;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketData;
import com.obmebex.lib.gdx.core.ui.dialog.market.data.MarketDataFetcher;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.ui.moreapps.UiMoreappsGame;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.TextFieldEntity;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lib.gdx.core.ui.dialog.listcdkey.entity.UiDialogListcdkeyEntity;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.lib.gdx.core.ui.dialog.usercenter.UiDialogUsercenterGame;
import com.obmebex.lms.assessment.ui.subject.UiSubjectGame;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import stubs.server.GameServerStub;

/**
 * The library screens opened from where the app opens them, from the start on a TV: the home
 * screen's buttons (user centre, contact, complaint after the parental check) and the dialogs
 * that these open (faq, delete account, login, cdkeys, logout confirm). Buttons are pressed with
 * the remote (arrow keys, then OK) or through their own touch listeners (down, then up); the
 * account and the cdkeys come from the server stand-in that StartHost runs.
 */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the login, channel and games it leaves behind would carry over
@Config(instrumentedPackages = {"com.obmebex.lms.assessment.android.library"})
public class LibraryDialogsTest {

    private StartHost host;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        host = new StartHost();
        host.setTotalMemory(2048L * 1024L * 1024L);
        // the device's id, under which the server keeps the logins of this device, and its network
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv0001");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        host.start();
        assertTrue("home screen not reached: " + StartHost.currentGame(),
                host.runUntil(() -> StartHost.currentGame() instanceof UiSubjectGame, 1200));
        // the switch to the home screen ends with its transition
        assertTrue("home screen still in transition",
                host.runUntil(() -> !WebLauncher.launcher.isInTransition(), 900));
        settle();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Lets entry tweens end and input come on. */
    private void settle() {
        host.runUntil(() -> false, 60);
    }

    private static List<JadeGame> popups() {
        return WebLauncher.launcher.getPopupGames();
    }

    private static JadeGame top() {
        List<JadeGame> popups = popups();
        return popups.isEmpty() ? StartHost.currentGame() : popups.get(popups.size() - 1);
    }

    private boolean waitForTop(JadeGame game) {
        boolean on = host.runUntil(() -> top() == game && game.getWorld() != null, 300);
        settle();
        return on;
    }

    /** A tap on a button of the top game: its own touch listeners, down then up. */
    private void choose(Entity target) {
        assertNotNull(target);
        tap(target);
    }

    private static Entity homeButton(String field) throws Exception {
        java.lang.reflect.Field f = RadWorld.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Entity) f.get(UiSubjectGame.getInstance().getWorld());
    }

    /** Answers the parental question shown on top by remote: the right answer, or a wrong one. */
    private void answerParental(boolean right) {
        UiDialogParentalWorld world = UiDialogParentalGame.getInstance().getWorld();
        for (int i = 0; i < UiDialogParentalWorld.ANSWER_COUNT; i++) {
            if ((world.getAnswer(i) == world.getCorrectAnswer()) == right) {
                ok(UiDialogParentalGame.getInstance(), world.findEntity("answer" + (i + 1)));
                return;
            }
        }
    }

    /** Closes the top dialog with its close button and waits until it is gone. */
    private void close(JadeGame dialog, String closeId) {
        choose(dialog.getWorld().findEntity(closeId));
        assertTrue("still open: " + dialog, host.runUntil(() -> !popups().contains(dialog), 180));
        settle();
    }

    /**
     * The static singletons of the games survive between tests in one Robolectric sandbox, so the
     * screens are walked in one run from one start, each step back on the home screen.
     */
    @Test
    public void libraryScreensOpenFromWhereTheAppOpensThem() throws Exception {
        contactAndComplaintOpenFromHomeByRemote();
        complaintSentInAppModeReachesTheServer();
        contactOpensFromHome();
        faqOpensFromContactAndTurnsItsPages();
        wrongParentalAnswerAsksAgainAndCloseCancels();
        complaintOpensAfterTheParentalCheck();
        userCentreOpensFromHomeAndDeleteAccountFromIt();
        loginDialogOpensFromUserCentreAndRefusesAnEmptyName();
        UserInfo user = logIn();
        okOnTheUserButtonReopensTheLogoutConfirmAfterItsCancel();
        cdkeyListOpensFromUserCentreAndAnUnusedKeyOpensTheCdkeyDialog(user);
        logoutAsksFirstAndCancelKeepsTheUser();
        moreAppsStayHiddenOnTvAndTheCatalogueComesFromTheServer();
        moreAppsFreesTheIconTexturesItMadeWhenLeft();
    }

    /** OK on the button the remote's focus rests on (the focus is moved there with the arrow keys). */
    private void ok(JadeGame game, Entity target) {
        host.focusOn(game, target);
        host.press(Input.Keys.DPAD_CENTER);
    }

    private void contactAndComplaintOpenFromHomeByRemote() throws Exception {
        UiSubjectGame home = UiSubjectGame.getInstance();
        ok(home, homeButton("contactButton"));
        UiDialogContactGame contact = UiDialogContactGame.getInstance();
        assertTrue("top: " + top(), waitForTop(contact));
        host.press(Input.Keys.BACK);
        assertTrue(host.runUntil(() -> popups().isEmpty(), 180));
        settle();

        ok(home, homeButton("complaintButton"));
        UiDialogParentalGame parental = UiDialogParentalGame.getInstance();
        assertTrue("top: " + top(), waitForTop(parental));
        answerParental(true);
        UiDialogComplaintGame complaint = UiDialogComplaintGame.getInstance();
        assertTrue("top: " + top(), waitForTop(complaint));
        host.press(Input.Keys.BACK);
        assertTrue(host.runUntil(() -> popups().isEmpty(), 180));
        settle();
    }

    /** In an app launch the complaint dialog takes a phone number and details and posts them. */
    private void complaintSentInAppModeReachesTheServer() throws Exception {
        GameConfig.launchType = LaunchType.App;
        try {
            ok(UiSubjectGame.getInstance(), homeButton("complaintButton"));
            assertTrue("top: " + top(), waitForTop(UiDialogParentalGame.getInstance()));
            answerParental(true);
        } finally {
            GameConfig.launchType = LaunchType.TV;
        }
        UiDialogComplaintGame complaint = UiDialogComplaintGame.getInstance();
        assertTrue("top: " + top(), waitForTop(complaint));
        assertEquals("app", complaint.getArguments()[0]);
        List<Entity> fields = new ArrayList<Entity>();
        collect(complaint.getWorld().getRoot(), TextFieldEntity.class, fields);
        type((TextFieldEntity) fields.get(0), "13800000000");
        type((TextFieldEntity) fields.get(1), "nosound");
        java.lang.reflect.Field confirm = complaint.getWorld().getClass().getDeclaredField("confirmButton");
        confirm.setAccessible(true);
        ok(complaint, (Entity) confirm.get(complaint.getWorld()));
        assertTrue(host.runUntil(() -> server().getComplaints().size() == 1, 300));
        assertEquals("13800000000", server().getComplaints().get(0).get("phone_number"));
        assertEquals("nosound", server().getComplaints().get(0).get("details"));
        assertTrue("still open: " + complaint, host.runUntil(() -> popups().isEmpty(), 300));
        settle();
    }

    private void contactOpensFromHome() throws Exception {
        choose(homeButton("contactButton"));
        UiDialogContactGame contact = UiDialogContactGame.getInstance();
        assertTrue("top: " + top(), waitForTop(contact));
        assertEquals("home", contact.getArguments()[0]);

        close(contact, "cancel");
        assertTrue(popups().isEmpty());

        // the back key closes the dialog on top and leaves the home screen current
        choose(homeButton("contactButton"));
        assertTrue("top: " + top(), waitForTop(contact));
        WebLauncher.inputHandler.keyDown(Input.Keys.BACK);
        host.frame();
        WebLauncher.inputHandler.keyUp(Input.Keys.BACK);
        assertTrue("still open: " + contact, host.runUntil(() -> !popups().contains(contact), 180));
        assertSame(UiSubjectGame.getInstance(), StartHost.currentGame());
        settle();
    }

    private void wrongParentalAnswerAsksAgainAndCloseCancels() throws Exception {
        choose(homeButton("complaintButton"));
        UiDialogParentalGame parental = UiDialogParentalGame.getInstance();
        assertTrue("top: " + top(), waitForTop(parental));

        answerParental(false);
        settle();
        assertSame(parental, top());
        assertFalse(popups().contains(UiDialogComplaintGame.getInstance()));

        close(parental, "cancel");
        host.runUntil(() -> false, 30);
        assertTrue("popups: " + popups(), popups().isEmpty());
    }

    private void complaintOpensAfterTheParentalCheck() throws Exception {
        choose(homeButton("complaintButton"));
        UiDialogParentalGame parental = UiDialogParentalGame.getInstance();
        assertTrue("top: " + top(), waitForTop(parental));

        answerParental(true);
        UiDialogComplaintGame complaint = UiDialogComplaintGame.getInstance();
        assertTrue("top: " + top(), waitForTop(complaint));
        assertFalse(popups().contains(parental));
        // a TV launch opens it in "tv" mode
        assertEquals("tv", complaint.getArguments()[0]);

        // in "tv" mode the dialog only holds its confirm button, which goes back
        java.lang.reflect.Field confirm = complaint.getWorld().getClass().getDeclaredField("confirmButton");
        confirm.setAccessible(true);
        choose((Entity) confirm.get(complaint.getWorld()));
        assertTrue("still open: " + complaint, host.runUntil(() -> !popups().contains(complaint), 180));
        settle();
        assertTrue("popups: " + popups(), popups().isEmpty());
    }

    private void userCentreOpensFromHomeAndDeleteAccountFromIt() throws Exception {
        UiDialogUsercenterGame centre = openUserCentre();
        // not logged in: no cdkey page
        assertEquals(0, centre.getArguments().length);

        choose(centre.getWorld().findEntity("delete_account"));
        UiDialogDeleteaccountGame delete = UiDialogDeleteaccountGame.getInstance();
        assertTrue("top: " + top(), waitForTop(delete));

        close(delete, "cancel");
        assertSame(centre, top());
        close(centre, "cancel");
        assertTrue("popups: " + popups(), popups().isEmpty());
    }

    // ------------------------------------------------------------------ logged in

    private GameServerStub server() {
        return host.server();
    }

    /** Runs frames until the call's future completes. */
    private <T> T await(Consumer<CompletableFuture<T>> call) {
        CompletableFuture<T> f = new CompletableFuture<T>();
        call.accept(f);
        assertTrue("no answer", host.runUntil(f::isDone, 600));
        return f.join();
    }

    private void sync(Syncable store) {
        await((CompletableFuture<Object> f) -> store.sync(new SyncCallback() {
            public void onSuccess() { f.complete("ok"); }
            public void onFailure(Throwable e) { f.completeExceptionally(e); }
        }));
    }

    /** A catalogue product, a user logged in by phone, the stores synced. */
    private UserInfo logIn() throws Exception {
        server().addProduct(DebugConfig.appName, "math", "p_math", "Maths", "9.90");
        UserInfo user = await((CompletableFuture<UserInfo> f) -> UserSession.account.login("13800000000", "tel", "13800000000",
                new AccountService.UserInfoCallback() {
                    public void onSuccess(UserInfo u) { f.complete(u); }
                    public void onFailure(Throwable t) { f.completeExceptionally(t); }
                }));
        assertTrue(UserSession.account.isLoggedIn());
        sync(WebLauncher.productManager);
        assertTrue(WebLauncher.productManager.getProducts().size() > 0);
        return user;
    }

    private static void collect(Entity entity, Class<?> type, List<Entity> out) {
        if (type.isInstance(entity)) {
            out.add(entity);
        }
        if (entity instanceof ContainerEntity) {
            for (Entity child : ((ContainerEntity) entity).getChildren()) {
                collect(child, type, out);
            }
        }
    }

    /** A tap on the entity: its own touch listeners, down then up on its centre. */
    private void tap(Entity entity) {
        float x = entity.getCenterX();
        float y = entity.getCenterY();
        assertTrue(entity.dispatchTouch(GameTouchHandler.ACTION_DOWN, x, y, 0, 0));
        host.frame();
        entity.dispatchTouch(GameTouchHandler.ACTION_UP, x, y, 0, 0);
        host.frame();
    }

    private UiDialogUsercenterGame openUserCentre() throws Exception {
        ok(UiSubjectGame.getInstance(), homeButton("userCenterButton"));
        UiDialogUsercenterGame centre = UiDialogUsercenterGame.getInstance();
        assertTrue("top: " + top(), waitForTop(centre));
        return centre;
    }

    /**
     * By remote: the list shows the user's keys on its first opening (nobody synced them before)
     * and closes with back; OK on an unused key opens the cdkey dialog, which shows its finish
     * once the key is redeemed on the server (it polls after 30 s, then every 5 s).
     */
    private void cdkeyListOpensFromUserCentreAndAnUnusedKeyOpensTheCdkeyDialog(UserInfo user) throws Exception {
        String unused = server().issueCdkey(user.getUserId(), "p_math", "promo");
        String used = server().issueCdkey(user.getUserId(), "p_math", "promo");
        assertTrue(server().redeemCdkey(used, user.getUserId()));

        UiDialogUsercenterGame centre = openUserCentre();
        assertEquals("cdkey", centre.getArguments()[0]);
        ok(centre, centre.getWorld().findEntity("coupon"));
        UiDialogListcdkeyGame list = UiDialogListcdkeyGame.getInstance();
        assertTrue("top: " + top(), waitForTop(list));
        List<Entity> entries = new ArrayList<Entity>();
        collect(list.getWorld().getRoot(), UiDialogListcdkeyEntity.class, entries);
        assertEquals(2, entries.size());
        // p_math has no title of its own (cdkey_title_p): the generic title shows
        assertTrue(((ContainerEntity) entries.get(0)).getChildren().get(2).isVisible());
        // the used key's status takes no tap: nothing opens
        assertFalse(((ContainerEntity) entries.get(1)).getChildren().get(3).hasTouchListener());

        host.press(Input.Keys.BACK);
        assertTrue("still open: " + list, host.runUntil(() -> !popups().contains(list), 180));
        assertSame(centre, top());
        settle();

        ok(centre, centre.getWorld().findEntity("coupon"));
        assertTrue("top: " + top(), waitForTop(list));
        entries.clear();
        collect(list.getWorld().getRoot(), UiDialogListcdkeyEntity.class, entries);
        ok(list, ((ContainerEntity) entries.get(0)).getChildren().get(3));
        UiDialogCdkeyGame cdkey = UiDialogCdkeyGame.getInstance();
        assertTrue("top: " + top(), waitForTop(cdkey));
        assertEquals(unused, cdkey.getArguments()[1]);

        Entity finish = cdkey.getWorld().findEntity("finish_dialog");
        assertFalse(finish.isVisible());
        assertTrue(server().redeemCdkey(unused, user.getUserId()));
        assertTrue("no finish", host.runUntil(finish::isVisible, 40 * 1000 / StartHost.FRAME_MILLIS));
        settle();
        ok(cdkey, cdkey.getWorld().findEntity("confirm"));
        assertTrue("still open: " + cdkey, host.runUntil(() -> !popups().contains(cdkey), 180));
        settle();
        close(list, "cancel");
        close(centre, "cancel");
        assertTrue("popups: " + popups(), popups().isEmpty());
    }

    /** The contact dialog shows its faq button in the channels that have a faq (aienglish). */
    private void faqOpensFromContactAndTurnsItsPages() throws Exception {
        String channel = DebugConfig.channel;
        DebugConfig.channel = "aienglish";
        try {
            choose(homeButton("contactButton"));
            UiDialogContactGame contact = UiDialogContactGame.getInstance();
            assertTrue("top: " + top(), waitForTop(contact));
            Entity faqButton = contact.getWorld().findEntity("faq");
            assertTrue(faqButton.isVisible());
            choose(faqButton);
            UiDialogFaqGame faq = UiDialogFaqGame.getInstance();
            assertTrue("top: " + top(), waitForTop(faq));

            LevelListEntity nav = (LevelListEntity) faq.getWorld().findEntity("button");
            assertEquals(1, nav.getLevel());
            assertTrue(faq.getWorld().findEntity("content1").isVisible());
            choose(nav);
            assertEquals(2, nav.getLevel());
            assertFalse(faq.getWorld().findEntity("content1").isVisible());
            assertTrue(faq.getWorld().findEntity("content2").isVisible());
            settle();
            choose(nav);
            assertEquals(1, nav.getLevel());
            assertTrue(faq.getWorld().findEntity("content1").isVisible());

            close(faq, "cancel");
            assertSame(contact, top());
            close(contact, "cancel");
            assertTrue("popups: " + popups(), popups().isEmpty());
        } finally {
            DebugConfig.channel = channel;
        }
    }

    /** Taps the field, which takes the keyboard, and types the text through the game's input. */
    private void type(TextFieldEntity field, String text) {
        tap(field);
        for (char c : text.toCharArray()) {
            WebLauncher.inputHandler.keyTyped(c);
        }
        host.frame();
        assertEquals(text, field.getText());
    }

    /**
     * Logged out, the user centre's user button opens the login page: the login dialog. An empty
     * name is refused by the server and the dialog stays; a number logs the user in.
     */
    private void loginDialogOpensFromUserCentreAndRefusesAnEmptyName() throws Exception {
        UiDialogUsercenterGame centre = openUserCentre();
        choose(centre.getWorld().findEntity("user"));
        UiDialogLoginGame login = UiDialogLoginGame.getInstance();
        assertTrue("top: " + top(), waitForTop(login));
        assertFalse(popups().contains(centre));
        UiDialogLoginWorld world = login.getWorld();
        // the confirm button is the dialog's only unnamed button
        Entity confirm = null;
        for (Entity e : world.getRoot().getChildren()) {
            if (e instanceof ButtonEntity && e.getName() == null) {
                confirm = e;
            }
        }
        choose(confirm);
        assertTrue(host.runUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()), 300));
        assertFalse(UserSession.account.isLoggedIn());
        assertSame(login, top());

        type(world.getAccountField(), "13800000000");
        type(world.getPasswordField(), "123456");
        choose(confirm);
        assertTrue(host.runUntil(() -> !popups().contains(login), 300));
        assertTrue(UserSession.account.isLoggedIn());
        assertEquals("13800000000", UserSession.account.getUserInfo().getAccountInfo().getAccountId());
        settle();
        assertTrue("popups: " + popups(), popups().isEmpty());
    }

    /** By remote: cancel on the logout confirm, then OK on the user button asks again. */
    private void okOnTheUserButtonReopensTheLogoutConfirmAfterItsCancel() throws Exception {
        UiDialogUsercenterGame centre = openUserCentre();
        ok(centre, centre.getWorld().findEntity("user"));
        UiDialogConfirmGame confirm = UiDialogConfirmGame.getInstance();
        assertTrue("top: " + top(), waitForTop(confirm));
        ok(confirm, confirm.getWorld().findEntity("cancel"));
        assertTrue(host.runUntil(() -> top() == centre, 180));
        host.press(Input.Keys.DPAD_CENTER);
        assertTrue("top: " + top(), waitForTop(confirm));
        ok(confirm, confirm.getWorld().findEntity("cancel"));
        assertTrue(host.runUntil(() -> top() == centre, 180));
        close(centre, "cancel");
    }

    /** Logged in, the user button asks first: cancel keeps the user, confirm logs out. */
    private void logoutAsksFirstAndCancelKeepsTheUser() throws Exception {
        UiDialogUsercenterGame centre = openUserCentre();
        choose(centre.getWorld().findEntity("user"));
        UiDialogConfirmGame confirm = UiDialogConfirmGame.getInstance();
        assertTrue("top: " + top(), waitForTop(confirm));
        assertEquals(UiDialogConfirmGame.LOGOUT, confirm.getArguments()[0]);

        close(confirm, "cancel");
        assertSame(centre, top());
        assertTrue(UserSession.account.isLoggedIn());

        choose(centre.getWorld().findEntity("user"));
        assertTrue("top: " + top(), waitForTop(confirm));
        choose(confirm.getWorld().findEntity("confirm"));
        assertTrue(host.runUntil(() -> !UserSession.account.isLoggedIn(), 300));
        assertTrue(host.runUntil(() -> popups().isEmpty(), 300));
    }

    /**
     * On a TV the home screen hides its more-apps button (the more-apps screen's only way in);
     * the maker's catalogue, which the home screens of other launches fetch, comes from the server.
     */
    private void moreAppsStayHiddenOnTvAndTheCatalogueComesFromTheServer() throws Exception {
        assertFalse(homeButton("moreAppsButton").isVisible());

        server().addMarketApp("p_more", "More", "com.obmebex.more");
        List<MarketData> apps = await((CompletableFuture<List<MarketData>> f) -> new MarketDataFetcher().fetch(
                new MarketDataFetcher.MarketDataCallback() {
                    public void onSuccess(List<MarketData> result) { f.complete(result); }
                    public void onFailure() { f.completeExceptionally(new AssertionError("no catalogue")); }
                }));
        assertEquals(1, apps.size());
        assertEquals("com.obmebex.more", apps.get(0).getPackageName());
    }

    /**
     * The more-apps screen makes a texture of each app's icon fetched from its URL (here from a
     * loopback server that answers the catalogue too); leaving the screen frees it.
     */
    private void moreAppsFreesTheIconTexturesItMadeWhenLeft() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        HttpServer market = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + market.getAddress().getPort();
        market.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png.toByteArray() : ("{\"apps\":[{\"app_key\":\"k\","
                    + "\"category\":\"ai\",\"package_name\":\"com.obmebex.more\",\"icon_url\":\"" + url + "/icon.png\"}]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        market.start();
        ServerEnvironment.setBaseUrl("release", url);
        UiMoreappsGame moreApps = UiMoreappsGame.getInstance();
        WebLauncher.scheduler.startGame(moreApps);
        List<Entity> icons = new ArrayList<Entity>();
        assertTrue(host.runUntil(() -> {
            icons.clear();
            if (moreApps.getWorld() != null) {
                collect(moreApps.getWorld().getContent(), SpriteEntity.class, icons);
                icons.removeIf(e -> !(((SpriteEntity) e).getSprite() instanceof RemoteImage && ((RemoteImage) ((SpriteEntity) e).getSprite()).isLoaded()));
            }
            return !icons.isEmpty() && !WebLauncher.launcher.isInTransition();
        }, 900));
        ServerEnvironment.setBaseUrl("release", server().getBaseUrl());
        market.stop(0);
        Texture icon = ((SpriteEntity) icons.get(0)).getTexture();
        assertTrue(icon.getTextureObjectHandle() != 0);

        WebLauncher.launcher.goBack();
        assertTrue(host.runUntil(() -> moreApps.getWorld() == null, 900));
        assertEquals(0, icon.getTextureObjectHandle());
    }
}
