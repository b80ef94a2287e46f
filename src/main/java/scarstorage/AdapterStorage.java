/*
 * Maps ad unit ids to stored info; get returns null for an id that is missing.
 */
package scarstorage;

import java.util.HashMap;

import scarcache.ScarAdapterInfo;

/** The stored adapter info, by ad unit id. */
public final class AdapterStorage {
    public final HashMap<String, ScarAdapterInfo> adapters = new HashMap<>();
}
