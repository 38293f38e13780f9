/*
 * Stand-in for the in-app billing helper's inventory, whose store is not here. Unpaid: it owns
 * nothing.
 */
package com.normevik.englishdictionary.util;

public class Inventory {

    public Purchase getPurchase(String sku) {
        return null;
    }
}
