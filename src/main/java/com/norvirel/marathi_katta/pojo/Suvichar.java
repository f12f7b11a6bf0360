/*
 * Holds one entry with an int id, its text, a person and an is_shown string, all public and
 * assigned by the constructor; getters expose id, text and person.
 */
package com.norvirel.marathi_katta.pojo;

public class Suvichar {
    public int id;
    public String text,person;
    public String is_shown;

    /**
     * person is not part of this string.
     */
    @Override
    public String toString() {
        return "Suvichar{"+
                "date="+id
                +"text="+text+"is_shown="+is_shown+"}";
    }

    public Suvichar(int id, String text,String person, String is_shown) {
        this.id = id;
        this.text=text;
        this.person=person;
        this.is_shown=is_shown;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getPerson() {
        return person;
    }
}
