package com.norsalix.art.model;

/**
 * One achievement (honour) of the user, by id, with the name its badge shows.
 */
public final class Achievement {

    public final int id;
    public final String name;

    public Achievement(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
