/*
 * A Serializable row holder with the same shape as Balgeet: id, then text, then title.
 */
package com.norvirel.marathi_katta.pojo;

import java.io.Serializable;

public class Sant implements Serializable {
    public int id;
    public String text;
    public String title;

    public Sant(int id, String text, String title) {
        this.id = id;
        this.text = text;
        this.title = title;
    }
}
