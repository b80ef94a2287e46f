package app.ads;

/** The builder that AdConfigMessage hands out. */
public final class AdConfigMessageBuilder {
}
