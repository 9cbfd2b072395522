/*
 * Wraps an int that can be parsed from text; equals compares the value alone.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class IndexedValue
{
  protected int value;

  public IndexedValue(int value)
  {
    this.value = value;
  }

  public IndexedValue(String text)
  {
    // Only the part before the first slash is parsed, so "12/34" yields 12; a non-numeric part
    // throws NumberFormatException.
    this.value = Integer.parseInt(text.split("/")[0]);
  }

  public final int getValue()
  {
    return this.value;
  }

  public final boolean equals(Object other)
  {
    boolean equal = false;
    if ((other instanceof IndexedValue))
    {
      IndexedValue otherValue = (IndexedValue)other;
      if (otherValue.value == this.value)
        equal = true;
    }
    return equal;
  }
}
