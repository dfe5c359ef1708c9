/*
 * Holds int identifiers for four XML resources, numbered upward by one from 0x7f110000; the class
 * is never instantiated.
 */
package com.example.liusheng.painboard;

/**
 * XML resource IDs.
 */
public final class R$xml {
	public static final int bd_file_path = 0x7f110000;
	public static final int file_paths = 0x7f110001;
	public static final int filepaths = 0x7f110002;
	public static final int gdt_file_path = 0x7f110003;

	private R$xml() {
	}
}
