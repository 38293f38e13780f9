/*
 * A Realm row pairing a word with the id that its des meanings share.
 */
package com.normevik.englishdictionary.model;

import io.realm.RealmObject;

/**
 * One word of the dictionary.
 */
public class key extends RealmObject {
    private int id;
    private String word;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
