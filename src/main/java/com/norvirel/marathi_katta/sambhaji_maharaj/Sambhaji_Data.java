/*
 * Pairs a title with its story; the list adapter shows the title and the pager adapter shows the
 * story.
 */
package com.norvirel.marathi_katta.sambhaji_maharaj;

public class Sambhaji_Data {
    public String story,title;

    @Override
    public String toString() {
        return "Sambhaji_Data{"+
                "title="+title
                +", story='"+story+'\'' +
                '}';
    }

    /**
     * Arguments come title first, then story.
     */
    public Sambhaji_Data(String title, String story) {
        this.story = story;
        this.title=title;
    }
}
