/*
 * Base for messages that keep a per-class default instance in a shared map and route every
 * operation through dynamicMethod by an int code.
 */
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

/** A generated message: its default instance is registered by class, and its work goes through dynamicMethod. */
public abstract class ProtoMessage {

  public static final ConcurrentHashMap<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

  /**
   * A second call for the same class replaces the first; ConcurrentHashMap rejects null keys and
   * values.
   */
  public static void registerDefaultInstance(Class<?> type, ProtoMessage defaultInstance) {
    DEFAULT_INSTANCES.put(type, defaultInstance);
  }

  public abstract Object dynamicMethod(int opCode, Object info);
}
