package com.normevik.englishdictionary.model;

import io.realm.RealmObject;

/**
 * One meaning of a word: id is the id of its key, cat its type (a, r, n or v), def its definition,
 * and syn, ant, hyp and exa its synonym, antonym, hypernym and example texts, which may be empty.
 */
public class des extends RealmObject {
    private int id;
    private String cat;
    private String def;
    private String syn;
    private String ant;
    private String hyp;
    private String exa;

    public int getId() {
        return id;
    }

    public String getCat() {
        return cat;
    }

    public String getDef() {
        return def;
    }

    public String getSyn() {
        return syn;
    }

    public String getAnt() {
        return ant;
    }

    public String getHyp() {
        return hyp;
    }

    public String getExa() {
        return exa;
    }
}
