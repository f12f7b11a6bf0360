/*
 * A row holder with id, title, text and type1; this constructor takes title before text, unlike
 * Balgeet's.
 */
package com.norvirel.marathi_katta.pojo;

public class Goshti {
    public int id;
    public String title;
    public String text;
    public String type1;

    public Goshti(int id, String title, String text, String type1) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.type1 = type1;
    }
}
