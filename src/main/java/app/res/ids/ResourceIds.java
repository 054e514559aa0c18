/*
 * Holds a set of integer identifiers as static final fields that are assigned once, when the class
 * is first initialized.
 */
package app.res.ids;

/** A collection of resource IDs. */
public final class ResourceIds {

  public static final int newId;
  public static final int doId;
  public static final int forId;
  public static final int ifId;
  public static final int tryId;
  public static final int elseId;
  public static final int caseId;
  public static final int gotoId;
  public static final int thisId;
  public static final int breakId;
  public static final int catchId;

  static {
    // Because these are assigned here and not at their declarations, they are not compile-time
    // constants, so other classes read the values at run time instead of copying them in.
    newId = 2131231298;
    doId = 2131231142;
    forId = 2131231160;
    ifId = 2131231144;
    tryId = 2131231383;
    elseId = 2131231465;
    caseId = 2131231464;
    gotoId = 2131231466;
    thisId = 2131231468;
    breakId = 2131231469;
    catchId = 2131231470;
  }
}
