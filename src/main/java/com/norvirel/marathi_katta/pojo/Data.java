/*
 * Plain holder for one entry with public id, text, type and fav fields set by the constructor; id
 * alone has a getter and setter pair.
 */
package com.norvirel.marathi_katta.pojo;

public class Data {
   public String id;
   public String text;
   public String fav;
   public int type;

    /**
     * toString prints id and fav only.
     */
    @Override
    public String toString() {
        return "Data{" +
                "id=" + id +
                ", fav='" + fav + '\'' +
                '}';
    }

    public Data(String id,String text,int type,String fav) {
        this.id = id;
        this.text=text;
        this.type = type;
        this.fav=fav;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
