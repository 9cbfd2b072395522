/*
 * Abstract base that keeps one text string, set in its constructor and returned by getText.
 */
package com.solsatra.android.GAND.GloftEPHP;

abstract class TextHolder
{

    protected String text;

    public TextHolder(String s)
    {
        text = s;
    }

    public final String getText()
    {
        return text;
    }
}
