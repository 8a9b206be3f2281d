// Stand-in for the Bukkit API, not Bukkit itself: colour codes in chat texts.
package org.bukkit;

public final class ChatColor {

	private static final String Codes = "0123456789abcdefklmnor";

	private ChatColor() {
	}

	/** The given char before a colour or format code becomes the section sign; anything else stays. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i + 1 < text.length; i++) {
			if (text[i] == altColorChar && Codes.indexOf(text[i + 1]) >= 0) {
				text[i] = '\u00A7';
			}
		}
		return new String(text);
	}
}
