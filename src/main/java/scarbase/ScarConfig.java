package scarbase;

/** The configuration an adapter and its loaders share. */
public final class ScarConfig {
}
