// Stand-in for the Bukkit 1.8 API, written for EarthQuakeRpg from its calls.
package org.bukkit;

public final class Color {
    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        for (int v : new int[] {red, green, blue})
            if (v < 0 || v > 255) throw new IllegalArgumentException("Colour value " + v + " is not between 0 and 255");
        this.red = red; this.green = green; this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) { return new Color(red, green, blue); }
    public static Color fromRGB(int rgb) { return new Color(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255); }

    public int getRed() { return red; }
    public int getGreen() { return green; }
    public int getBlue() { return blue; }
    public int asRGB() { return red << 16 | green << 8 | blue; }

    @Override public boolean equals(Object o) { return o instanceof Color && ((Color) o).asRGB() == asRGB(); }
    @Override public int hashCode() { return asRGB() ^ Color.class.hashCode(); }
    @Override public String toString() { return "Color:[rgb0x" + String.format("%06X", asRGB()) + "]"; }
}
