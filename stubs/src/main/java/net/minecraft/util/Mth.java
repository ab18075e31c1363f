// Stand-in for the host (Minecraft): math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;

    /**
     * Exact, not Minecraft's table lookup.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }

    /** Interpolates between two angles in degrees along the shorter way round. */
    public static float rotLerp(float t, float from, float to) {
        float d = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + t * d;
    }

    private Mth() {}
}
