/*
 * Stands in for the pay activity of the Dangbei TV store's pay SDK (not served by any package
 * registry). It shows nothing and charges nothing: it answers "not paid" (RESULT_CANCELED) to the
 * activity that started it; only the game's server tells the app that an order is paid.
 */
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DalsaRiaPayActivity extends Activity {

    /** Intent extras of a pay request: product id, name, price, description, channel, order, extra. */
    public static final String EXTRA_PID = "PID";
    public static final String EXTRA_NAME = "Pname";
    public static final String EXTRA_PRICE = "Pprice";
    public static final String EXTRA_DESC = "Pdesc";
    public static final String EXTRA_CHANNEL = "Pchannel";
    public static final String EXTRA_ORDER = "order";
    public static final String EXTRA_EXTRA = "extra";

    private static DalsaRiaPayActivity instance;

    private String channel;

    public static DalsaRiaPayActivity getInstance() {
        return instance;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent request = getIntent();
        channel = request != null ? request.getStringExtra(EXTRA_CHANNEL) : null;
        Intent result = new Intent();
        if (request != null) {
            result.putExtra(EXTRA_ORDER, request.getStringExtra(EXTRA_ORDER));
        }
        setResult(RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
