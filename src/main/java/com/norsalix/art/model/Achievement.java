package com.norsalix.art.model;

/**
 * One achievement (honour) of the user, by id, with the name its badge shows: reached once the
 * count of its kind ("finish", "unlock" or "collect" pictures) comes to the goal.
 */
public final class Achievement {

    public final int id;
    public final String name;
    public final String kind;
    public final int goal;
    public final int progress;

    public Achievement(int id, String name, String kind, int goal, int progress) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.goal = goal;
        this.progress = progress;
    }

    public boolean isAchieved() {
        return progress >= goal;
    }
}
