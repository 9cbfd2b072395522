/*
 * Type that declares no fields or methods, only a package-private no-argument constructor.
 */
package com.solsatra.android.GAND.GloftEPHP;

final class EmptyStub
{

    EmptyStub()
    {
    }
}
