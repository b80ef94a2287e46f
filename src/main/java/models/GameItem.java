/*
 * Plain mutable record of one game's feed fields; strings that are never set stay null.
 */
package models;

/**
 * One entry of the games feed, as DataActivity fills it.
 */
public final class GameItem {
    public String name;
    public String ico;
    public String link;
    public String cat;
    public String orientation;
    public float rating;
    public int installs;
}
