/*
 * A row holder with just a public id and text, both set in the constructor.
 */
package com.norvirel.marathi_katta.pojo;

public class NationalAnthem {
    public int id;
    public String text;

    public NationalAnthem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
