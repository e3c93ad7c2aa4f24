// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

/** The colour and format codes the plug-in uses; each shows as the section sign and its code. */
public enum ChatColor {
    BLACK('0'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    BOLD('l'), STRIKETHROUGH('m'), ITALIC('o'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }

    /** The text without its colour codes: each section sign is dropped with the character after it. */
    public static String stripColor(String input) { return input == null ? null : input.replaceAll("\u00a7.", ""); }

    /** The text with altChar written before any of these codes turned into that colour. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        for (ChatColor c : values()) text = text.replace("" + altChar + c.code, c.toString());
        return text;
    }
}
