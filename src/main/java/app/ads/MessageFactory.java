package app.ads;

/** Marks a message that builds its instances, builders and layout through dynamicMethod. */
public interface MessageFactory {
}
