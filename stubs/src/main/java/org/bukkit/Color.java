// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }

    public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }
    public static Color fromRGB(int rgb) { return new Color(rgb); }

    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
    @Override public int hashCode() { return rgb; }
}
