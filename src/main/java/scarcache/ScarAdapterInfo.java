package scarcache;

/** What is stored for one ad unit before its ad is loaded. */
public final class ScarAdapterInfo {
}
