/*
 * Hands out one lazily created instance per supported API interface, keyed by the exact Class
 * object passed to get. Each interface has its own cache slot. The first request builds the
 * matching implementation and stores it, and later requests return that same object until clear
 * empties every slot. Requests for any other class return null.
 */
package app.plugin;

import app.net.payment.AccountApi;
import app.net.payment.AlipayQrApi;
import app.net.payment.BaiduSpeakerApi;
import app.net.payment.CdkeyApi;
import app.net.payment.DangbeitvApi;
import app.net.payment.HisensetvApi;
import app.net.payment.HuantvApi;
import app.net.payment.HuaweitvApi;
import app.net.payment.MiApi;
import app.net.payment.MisoundApi;
import app.net.payment.MitvApi;
import app.net.payment.NonceApi;
import app.net.payment.OppoApi;
import app.net.payment.PaymentQueryApi;
import app.net.payment.SkyworthtvApi;
import app.net.payment.TmallspeakerApi;
import app.net.payment.TmalltvApi;
import app.net.payment.UserApi;
import app.net.payment.VivoApi;
import app.net.payment.impl.AccountApiImpl;
import app.net.payment.impl.AlipayQrApiImpl;
import app.net.payment.impl.BaiduSpeakerApiImpl;
import app.net.payment.impl.CdkeyApiImpl;
import app.net.payment.impl.DangbeitvApiImpl;
import app.net.payment.impl.HisensetvApiImpl;
import app.net.payment.impl.HuantvApiImpl;
import app.net.payment.impl.HuaweitvApiImpl;
import app.net.payment.impl.MiApiImpl;
import app.net.payment.impl.MisoundApiImpl;
import app.net.payment.impl.MitvApiImpl;
import app.net.payment.impl.NonceApiImpl;
import app.net.payment.impl.OppoApiImpl;
import app.net.payment.impl.PaymentQueryApiImpl;
import app.net.payment.impl.SkyworthtvApiImpl;
import app.net.payment.impl.TmallspeakerApiImpl;
import app.net.payment.impl.TmalltvApiImpl;
import app.net.payment.impl.UserApiImpl;
import app.net.payment.impl.VivoApiImpl;

public class LazyServiceLocator implements ServiceLocator {
    /**
     * Slots are numbered in declaration order, which differs from the order of the checks in get;
     * each stays null until its interface is first requested.
     */
    private NonceApiImpl cachedService01 = null;

    private UserApiImpl cachedService02 = null;

    private AccountApiImpl cachedService03 = null;

    private CdkeyApiImpl cachedService04 = null;

    private PaymentQueryApiImpl cachedService05 = null;

    private OppoApiImpl cachedService06 = null;

    private VivoApiImpl cachedService07 = null;

    private MiApiImpl cachedService08 = null;

    private MitvApiImpl cachedService09 = null;

    private HuantvApiImpl cachedService10 = null;

    private DangbeitvApiImpl cachedService11 = null;

    private HuaweitvApiImpl cachedService12 = null;

    /**
     * Typed by the interface rather than the implementation, as are the next slot and
     * cachedService18. get still stores an implementation instance here, so these slots behave
     * like the rest.
     */
    private HisensetvApi cachedService13 = null;

    private SkyworthtvApi cachedService14 = null;

    private TmalltvApiImpl cachedService15 = null;

    private BaiduSpeakerApiImpl cachedService16 = null;

    private TmallspeakerApiImpl cachedService17 = null;

    private AlipayQrApi cachedService18 = null;

    private MisoundApiImpl cachedService19 = null;


    /**
     * Compares with ==, so only the exact interface types tested below are recognised; an
     * implementation class or a subinterface falls through to null. The unchecked cast holds
     * because each slot stores an implementation of the interface its branch matched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(Class<T> klass) {
        // Example: two calls to get(NonceApi.class) construct NonceApiImpl once and return the
        // same object; after clear, a third call constructs a second instance.
        if (klass == NonceApi.class) {
            if (null == cachedService01) {
                cachedService01 = new NonceApiImpl();
            }
            return (T) cachedService01;
        }

        if (klass == UserApi.class) {
            // If a constructor throws, the exception leaves get and the slot stays null, so the
            // next request tries again.
            if (null == cachedService02) {
                cachedService02 = new UserApiImpl();
            }
            return (T) cachedService02;
        }

        if (klass == OppoApi.class) {
            if (null == cachedService06) {
                cachedService06 = new OppoApiImpl();
            }
            return (T) cachedService06;
        }

        if (klass == VivoApi.class) {
            if (null == cachedService07) {
                cachedService07 = new VivoApiImpl();
            }
            return (T) cachedService07;
        }

        if (klass == MitvApi.class) {
            if (null == cachedService09) {
                cachedService09 = new MitvApiImpl();
            }
            return (T) cachedService09;
        }

        if (klass == HuantvApi.class) {
            if (null == cachedService10) {
                cachedService10 = new HuantvApiImpl();
            }
            return (T) cachedService10;
        }

        if (klass == DangbeitvApi.class) {
            if (null == cachedService11) {
                cachedService11 = new DangbeitvApiImpl();
            }
            return (T) cachedService11;
        }

        if (klass == HuaweitvApi.class) {
            if (null == cachedService12) {
                cachedService12 = new HuaweitvApiImpl();
            }
            return (T) cachedService12;
        }

        // Branches do not follow slot numbering, but at most one branch can match a given class,
        // so their order changes no result.
        if (klass == AccountApi.class) {
            if (null == cachedService03) {
                cachedService03 = new AccountApiImpl();
            }
            return (T) cachedService03;
        }

        if (klass == CdkeyApi.class) {
            if (null == cachedService04) {
                cachedService04 = new CdkeyApiImpl();
            }
            return (T) cachedService04;
        }

        if (klass == MiApi.class) {
            if (null == cachedService08) {
                cachedService08 = new MiApiImpl();
            }
            return (T) cachedService08;
        }

        if (klass == PaymentQueryApi.class) {
            if (null == cachedService05) {
                cachedService05 = new PaymentQueryApiImpl();
            }
            return (T) cachedService05;
        }

        if (klass == HisensetvApi.class) {
            if (null == cachedService13) {
                cachedService13 = new HisensetvApiImpl();
            }
            return (T) cachedService13;
        }
        if (klass == SkyworthtvApi.class) {
            if (null == cachedService14) {
                cachedService14 = new SkyworthtvApiImpl();
            }
            return (T) cachedService14;
        }
        if (klass == TmalltvApi.class) {
            if (null == cachedService15) {
                cachedService15 = new TmalltvApiImpl();
            }
            return (T) cachedService15;
        }
        if (klass == BaiduSpeakerApi.class) {
            if (null == cachedService16) {
                cachedService16 = new BaiduSpeakerApiImpl();
            }
            return (T) cachedService16;
        }
        if (klass == TmallspeakerApi.class) {
            if (null == cachedService17) {
                cachedService17 = new TmallspeakerApiImpl();
            }
            return (T) cachedService17;
        }
        if (klass == AlipayQrApi.class) {
            if (null == cachedService18) {
                cachedService18 = new AlipayQrApiImpl();
            }
            return (T) cachedService18;
        }
        if (klass == MisoundApi.class) {
            if (null == cachedService19) {
                cachedService19 = new MisoundApiImpl();
            }
            return (T) cachedService19;
        }
        // Unknown types give null rather than an exception, so callers must check the result
        // before using it.
        return null;
    }

    /**
     * Only the cached references are dropped: instances already handed out stay usable by their
     * holders, are not closed or notified, and each later get builds a fresh one.
     */
    @Override
    public void clear() {
        cachedService01 = null;

        cachedService02 = null;

        cachedService03 = null;

        cachedService04 = null;

        cachedService05 = null;

        cachedService06 = null;

        cachedService07 = null;

        cachedService08 = null;

        cachedService09 = null;

        cachedService10 = null;

        cachedService11 = null;

        cachedService12 = null;

        cachedService13 = null;

        cachedService14 = null;

        cachedService15 = null;

        cachedService16 = null;

        cachedService17 = null;

        cachedService18 = null;

        cachedService19 = null;
    }
}
