/*
 * Holds int identifiers for raw resources; instances are never created.
 */
package com.example.liusheng.painboard;

/**
 * Raw resource IDs.
 */
public final class R$raw {
	public static final int beep = 0x7f0d0000;
	public static final int music = 0x7f0d0001;

	private R$raw() {
	}
}
