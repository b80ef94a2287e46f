/*
 * Marker type whose shared instance the tests match by identity.
 */
package app.ads;

public final class FieldType {
  /** Stands in a message layout for the check of an enum field's values. */
  public static final FieldType ENUM_VERIFIER = new FieldType();
}
