package com.normevik.englishdictionary.realm;

import android.app.Activity;

import com.normevik.englishdictionary.model.des;
import com.normevik.englishdictionary.model.key;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * Reads the dictionary from the default Realm, which MainActivity sets up. Each query opens the
 * Realm and closes it again, so with may be called before the activity has its Application.
 */
public class RealmController {

    private static RealmController instance;

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController();
        }
        return instance;
    }

    /**
     * The meanings of the word with this key id, in the order of the file.
     */
    public ArrayList<des> getDescription(int id) {
        Realm realm = Realm.getDefaultInstance();
        ArrayList<des> list = new ArrayList<>(realm.where(des.class).equalTo("id", id).findAll());
        realm.close();
        return list;
    }

    /**
     * The words that begin with text.
     */
    public ArrayList<key> searchWord(String text) {
        Realm realm = Realm.getDefaultInstance();
        ArrayList<key> list = new ArrayList<>(realm.where(key.class).beginsWith("word", text).findAll());
        realm.close();
        return list;
    }
}
