/*
 * A message type with one shared default instance, registered with ProtoMessage when the class
 * loads; dynamicMethod returns that instance, fresh instances, a builder, a layout or a byte by
 * operation code.
 */
package app.ads;

public final class AdConfigMessage extends ProtoMessage implements MessageFactory {
  private static final AdConfigMessage DEFAULT_INSTANCE = new AdConfigMessage();
  private int zze;
  private long zzf = -1L;
  private int zzg = 1000;

  static {
    ProtoMessage.registerDefaultInstance(AdConfigMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int opCode, Object info) {
    // Any code not listed, such as 0 or 2, falls through to return null.
    switch (opCode) {
      case 1:
        return Byte.valueOf((byte) 1);
      case 3:
        Object[] os = {"", "", "", FieldType.ENUM_VERIFIER};
        AdConfigMessage defaultInstance = DEFAULT_INSTANCE;
        return new MessageLayout(defaultInstance, "", os);
      case 4:
        return new AdConfigMessage();
      case 5:
        return new AdConfigMessageBuilder();
      case 6:
        return DEFAULT_INSTANCE;

    }
    return null;
  }

  public static AdConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
