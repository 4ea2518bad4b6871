// Stand-in for the Bukkit server API: Minecraft's colour codes, written as '§' and a code character.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of the server's colours and formats.
	 */
	GREEN('a'), RED('c'), GOLD('6'), GRAY('7');

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}

	public static String stripColor(String s) {
		return s.replaceAll("§[0-9a-fk-orA-FK-OR]", "");
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
				c[i] = '§';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
