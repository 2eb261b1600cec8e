/*
 * An immutable pair set once in the constructor. The adapter filters and shows both fields and
 * saves both as the selected currency on a tap.
 */
package com.cyrilix.ocn.model;

/**
 * One currency: its code, such as "INR", and its name, such as "Indian Rupee".
 */
public class CurrencyItem {
    private final String shortName;
    private final String longName;

    public CurrencyItem(String shortName, String longName) {
        this.shortName = shortName;
        this.longName = longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }
}
