/*
 * Holds one level entry: its id, page rank, level number and star count.
 */
package com.prirevex.utility;

public class Category {
    public int no_level, no_star;
    int id_level, page_rank;

    public Category(int id_level, int page_rank, int no_level, int no_star) {
        this.id_level = id_level;
        this.page_rank = page_rank;
        this.no_level = no_level;
        this.no_star = no_star;
    }

    public Category() {

    }

    // getting ID
    public int getId() {
        return this.id_level;
    }

    // setting id
    public void setId(int id_level) {
        this.id_level = id_level;
    }

    // getting name
    public String getName() {
        return String.valueOf(this.no_level);
    }

    // setting name
    public void setName(String name) {
        // Integer.valueOf throws NumberFormatException when name is not a whole number, and that
        // includes null.
        this.no_level = Integer.valueOf(name);
    }

}
