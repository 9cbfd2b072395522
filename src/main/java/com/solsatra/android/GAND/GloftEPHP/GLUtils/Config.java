package com.solsatra.android.GAND.GloftEPHP.GLUtils;

/** The configuration a billing model hands to the billing service's client. */
public interface Config {
}
