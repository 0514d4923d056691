/*
 * Holds a user id and two lists of id strings, one for products and one for modules.
 */
package com.obmebex.ws.payment.data.v2_0;

import com.obmebex.gdx.proguard.Duplicable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user has bought, as the server answers for the modules asked about: the ids of the
 * products and of the modules that are paid.
 */
public class UserPaymentInfo implements Duplicable {

    private int userId;

    /**
     * Both lists start empty rather than null. The getters return the live lists, so any change a
     * caller makes alters this object.
     */
    private List<String> products = new ArrayList<String>();

    private List<String> modules = new ArrayList<String>();

    public UserPaymentInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public List<String> getProducts() {
        return products;
    }

    public List<String> getModules() {
        return modules;
    }

}
