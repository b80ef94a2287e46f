/*
 * Keeps the AdapterStorage it is built with, shared rather than copied.
 */
package scarcache;

import scarstorage.AdapterStorage;

/** Loads into the adapter's storage. */
public final class ScarStorageLoader {
    public final AdapterStorage storage;

    public ScarStorageLoader(AdapterStorage storage) {
        this.storage = storage;
    }
}
