/*
 * Concrete TextHolder that adds nothing to its parent and only passes the text through.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class SimpleTextHolder extends TextHolder
{

    public SimpleTextHolder(String s)
    {
        super(s);
    }
}
