/*
 * Plain holder for one saved entry with public id, text, type, fav and table fields, all set by
 * the constructor; only id has a getter and a setter.
 */
package com.norvirel.marathi_katta.pojo;

public class Bookmark {
    public String id;
    public String text;
    public String fav,table;
    public int type;

    /**
     * toString reports only id, fav and table, leaving text and type out.
     */
    @Override
    public String toString() {
        return "Bookmark{" +
                "id=" + id +
                ", fav='" + fav + '\'' +
                ", table='" + table + '\'' +
                '}';
    }

    public Bookmark(String id, String text, int type,String fav,String table) {
        this.id = id;
        this.text=text;
        this.type = type;
        this.fav=fav;
        this.table=table;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
