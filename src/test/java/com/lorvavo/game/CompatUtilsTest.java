/*
 * Checks CompatUtils' reflective calls as the assertions show them. With null parameter types, the
 * method is matched from the argument values, with boxed values standing for primitives. A failed
 * lookup or a null target yields null instead of an exception.
 */
package com.lorvavo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CompatUtilsTest {
  @Test
  public void invokeMethodInfersPrimitivesAndGivesNullWhenMissing() {
    // Integer 1 matches charAt(int), and the char result comes back boxed as 'b'.
    assertEquals('b', CompatUtils.invokeMethod("abc", "charAt", null, 1));
    assertEquals(3, CompatUtils.invokeMethod("abc", "length", null));
    // With explicit types substring(int, int) is picked, so indexes 0 to 2 give "ab".
    assertEquals("ab", CompatUtils.invokeMethod("abc", "substring", new Class[] {int.class, int.class}, 0, 2));
    // A String argument matches no charAt overload, so null comes back.
    assertNull(CompatUtils.invokeMethod("abc", "charAt", null, "1"));
    assertNull(CompatUtils.invokeMethod(null, "length", null));
  }

  @Test
  public void invokeStaticInfersPrimitivesAndGivesNullWhenMissing() {
    assertEquals("true", CompatUtils.invokeStatic("java.lang.Boolean", "toString", true));
    assertEquals(7L, CompatUtils.invokeStatic("java.lang.Long", "valueOf", 7L));
    // Long has no valueOf(double), so a Double argument finds nothing and gives null.
    assertNull(CompatUtils.invokeStatic("java.lang.Long", "valueOf", 7.0));
    // An unknown class name also gives null rather than throwing.
    assertNull(CompatUtils.invokeStatic("no.such.Target", "call", true));
  }
}
