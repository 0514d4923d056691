/*
 * Exercises login, logout and cdkey redemption against a GameServerStub started for each test.
 * Setup maps the release environment to the stub's address, registers a product, adds an event bus
 * listener that records login and logout events, and installs a UserAccountService as the
 * session's account. Helpers turn the asynchronous callbacks into futures that wait at most ten
 * seconds.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;
import app.net.callback.Callback2;
import app.net.payment.CdkeyApi;
import app.net.payment.UserApi;
import app.net.payment.impl.CdkeyApiImpl;
import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.gdx.event.object.UserLogoutEvent;
import com.obmebex.lib.gdx.core.ServerEnvironment;
import com.obmebex.lib.gdx.core.data.web.StringResponse;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.GameServerStub;

public class AccountAndCdkeyTest {

    private GameServerStub server;
    /**
     * Shared with the bus listener, which may record events from another thread, hence the
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private UserAccountService account;
    private LazyServiceLocator apis;

    @Before
    public void startServer() throws Exception {
        server = GameServerStub.start();
        // release is mapped to the stub's address, so API calls made under that environment go to
        // the stub.
        ServerEnvironment.setBaseUrl("release", server.getBaseUrl());
        ServerEnvironment.setEnvironment("release");
        server.addProduct("assessment", "math", "p_math", "Maths", "9.90");
        EventBus bus = new EventBus();
        // One listener object with an onEvent per event type; the order of the strings it records
        // is what the logout test checks.
        bus.register(new Object() {
            public void onEvent(UserLoginEvent e) { events.add("login"); }
            public void onEvent(UserLogoutEvent e) { events.add("logout"); }
        });
        apis = new LazyServiceLocator();
        account = new UserAccountService(apis.get(UserApi.class), bus, "assessment", "dev1", "tv");
        UserSession.setAccount(account);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private UserInfo login() throws Exception {
        CompletableFuture<UserInfo> f = new CompletableFuture<>();
        // Completes the future from either callback, so a login failure surfaces as an exception
        // from get.
        LoginServices.account.login("13800000000", "tel", "13800000000", new AccountService.UserInfoCallback() {
            public void onSuccess(UserInfo u) { f.complete(u); }
            public void onFailure(Throwable t) { f.completeExceptionally(t); }
        });
        return f.get(10, TimeUnit.SECONDS);
    }

    /**
     * Generic bridge: the lambda receives a Callback2 and passes it to the API call; success
     * completes the future, and failure makes get throw after at most ten seconds.
     */
    private static <T> T await(Consumer<Callback2<T>> call) throws Exception {
        CompletableFuture<T> f = new CompletableFuture<>();
        call.accept(new Callback2<T>() {
            public void onSuccess(T t) { f.complete(t); }
            public void onFailure(Throwable t) { f.completeExceptionally(t); }
        });
        return f.get(10, TimeUnit.SECONDS);
    }

    /**
     * The same bridge for Syncable.sync, which reports no value.
     */
    private static void sync(Syncable s) throws Exception {
        CompletableFuture<Void> f = new CompletableFuture<>();
        s.sync(new SyncCallback() {
            public void onSuccess() { f.complete(null); }
            public void onFailure(Throwable e) { f.completeExceptionally(e); }
        });
        f.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void loginAndLogoutChangeTheSession() throws Exception {
        UserInfo user = login();
        assertTrue(account.isLoggedIn());
        assertEquals(String.valueOf(user.getUserId()), UserSession.getInstance().getUserId());

        CompletableFuture<String> out = new CompletableFuture<>();
        UserSession.account.logout(new AccountService.ResultCallback() {
            public void onSuccess() { out.complete("ok"); }
            // A failure completes the future with a message instead of throwing, so assertEquals
            // shows what went wrong.
            public void onFailure(Throwable t) { out.complete("fail " + t); }
        });
        assertEquals("ok", out.get(10, TimeUnit.SECONDS));
        assertFalse(account.isLoggedIn());
        // Exactly one login and one logout event must have arrived, in that order.
        assertEquals(List.of("login", "logout"), events);
    }

    @Test
    public void cdkeyIsRedeemedOnceListedAndAWrongOneRefused() throws Exception {
        UserInfo user = login();
        // The stub issues a key tied to the logged-in user and to the product registered in setup.
        String key = server.issueCdkey(user.getUserId(), "p_math", "promo");
        CdkeyApiImpl cdkeys = new CdkeyApiImpl();

        StringResponse valid = await(cb -> cdkeys.redeemCdkey(key, cb));
        assertEquals(0, valid.errorCode);
        StringResponse wrong = await(cb -> cdkeys.redeemCdkey("WRONG", cb));
        // An unknown key must come back as a normal response with error code 1 rather than as a
        // failed call.
        assertEquals(1, wrong.errorCode);

        UserCdkeyStore store = new UserCdkeyStore(apis.get(CdkeyApi.class), account, "1");
        // Syncing fetches the user's keys from the server; the list must hold only the key
        // redeemed above.
        sync(store);
        assertEquals(1, store.getCdkeys().size());
        assertEquals(key, store.getCdkeys().get(0).cdkey);
    }
}
