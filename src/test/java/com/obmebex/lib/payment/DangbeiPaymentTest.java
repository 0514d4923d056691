package com.obmebex.lib.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.net.payment.DangbeitvApi;
import app.net.payment.UserApi;
import app.net.payment.impl.ClientProductApiImpl;
import app.plugin.*;
import app.engine.core.data.SyncCallback;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.obmebex.lib.gdx.core.ServerEnvironment;

import com.obmebex.lib.payment.handler.DangbeitvIAPHandler;
import com.obmebex.lib.payment.view.pay.DangbeitvPaymentPayActivity;
import com.obmebex.ws.payment.data.v2_0.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.GameServerStub;
import java.util.concurrent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DangbeiPaymentTest {
    static void sync(app.engine.core.data.Syncable s) throws Exception {
        CompletableFuture<Void> f = new CompletableFuture<>();
        s.sync(new SyncCallback() { public void onSuccess() { f.complete(null); } public void onFailure(Throwable e) { f.completeExceptionally(e); } });
        f.get(10, TimeUnit.SECONDS);
    }
    static void waitFor(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle(); }
        assertTrue(c.getAsBoolean());
    }
    @Test public void dangbeiOrderStaysUnpaidUntilServerMarksIt() throws Exception {
        GameServerStub s = GameServerStub.start();
        try {
            ServerEnvironment.setBaseUrl("release", s.getBaseUrl());
            ServerEnvironment.setEnvironment("release");
            s.addProduct("assessment", "math", "p_math", "Maths", "9.90");
            LazyServiceLocator apis = new LazyServiceLocator();
            UserAccountService acc = new UserAccountService(apis.get(UserApi.class), new EventBus(), "assessment", "dev", "tv");
            CompletableFuture<UserInfo> f = new CompletableFuture<>();
            acc.login("13800000000", "tel", "", new AccountService.UserInfoCallback() { public void onSuccess(UserInfo u) { f.complete(u); } public void onFailure(Throwable t) { f.completeExceptionally(t); } });
            int uid = f.get(10, TimeUnit.SECONDS).getUserId();
            UserProductStore store = new UserProductStore(new ClientProductApiImpl(), apis.get(UserApi.class), acc, "assessment", "DATV");
            sync(store);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            PaymentManager pm = PaymentManager.getInstance();
            pm.setActivity(host); pm.setUserApi(apis.get(UserApi.class));
            pm.setHandler(new DangbeitvIAPHandler(apis.get(DangbeitvApi.class), "assessment"));
            final String[] result = new String[1];
            store.purchase("p_math", "math", new ProductStore.ProductCallback() { public void onSuccess() { result[0] = "ok"; } public void onFailure(String m) { result[0] = "fail " + m; } });
            waitFor(() -> !s.getOrders(uid).isEmpty());
            String orderId = s.getOrders(uid).get(0).orderId;
            waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent payIntent = shadowOf(host).getNextStartedActivity();
            assertEquals(DangbeitvPaymentPayActivity.class.getName(), payIntent.getComponent().getClassName());
            assertEquals(orderId, payIntent.getStringExtra(DalsaRiaPayActivity.EXTRA_ORDER));
            DangbeitvPaymentPayActivity pay = Robolectric.buildActivity(DangbeitvPaymentPayActivity.class, payIntent).setup().get();
            ShadowActivity.IntentForResult sdk = shadowOf(pay).getNextStartedActivityForResult();
            assertEquals(DalsaRiaPayActivity.class.getName(), sdk.intent.getComponent().getClassName());
            // the SDK stand-in answers unpaid
            DalsaRiaPayActivity sdkActivity = Robolectric.buildActivity(DalsaRiaPayActivity.class, sdk.intent).setup().get();
            assertEquals(Activity.RESULT_CANCELED, shadowOf(sdkActivity).getResultCode());
            shadowOf(pay).receiveResult(sdk.intent, Activity.RESULT_CANCELED, new Intent());
            waitFor(() -> result[0] != null);
            assertTrue(result[0].startsWith("fail"));
            assertFalse(s.getOrder(orderId).isPaid());
            sync(store);
            assertFalse(store.isPurchased("p_math", "math"));
            s.markPaid(orderId);
            sync(store);
            assertTrue(store.isPurchased("p_math", "math"));
        } finally { s.stop(); }
    }
}
