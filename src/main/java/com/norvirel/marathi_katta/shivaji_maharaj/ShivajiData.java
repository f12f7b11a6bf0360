/*
 * Plain holder for one entry: a title, its text in data and a category; toString prints the title
 * and text but leaves the category out.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

public class ShivajiData {
    public String data, title, category;

    @Override
    public String toString() {
        return "ShivajiData{" +
                "title=" + title +
                ", story='" + data + '\'' +
                '}';
    }

    public ShivajiData(String title, String data, String category) {
        this.data = data;
        this.title = title;
        this.category=category;
    }

}
