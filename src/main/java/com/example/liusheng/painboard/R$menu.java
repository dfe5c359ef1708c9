/*
 * Holds int identifiers for menu resources; the class is never instantiated.
 */
package com.example.liusheng.painboard;

/**
 * Menu resource IDs.
 */
public final class R$menu {
	public static final int picker_map = 0x7f0b0000;
	public static final int ucrop_menu_activity = 0x7f0b0001;

	private R$menu() {
	}
}
