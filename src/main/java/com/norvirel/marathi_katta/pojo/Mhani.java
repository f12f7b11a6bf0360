/*
 * Holds one entry with an int id, its text and an is_shown string, all public and assigned once by
 * the constructor, with getters for id and text.
 */
package com.norvirel.marathi_katta.pojo;

public class Mhani {
    public int id;
    public String text;
    public String is_shown;

    @Override
    public String toString() {
        return "Mhani{"+
                "date="+id
                +"text="+text+"is_shown="+is_shown+"}";
    }

    public Mhani(int id, String text, String is_shown) {
        this.id = id;
        this.text=text;
        this.is_shown=is_shown;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
