// Stand-in for the host (Minecraft): the pose a renderer draws with; keeps the scale applied so far.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public float scaleX = 1, scaleY = 1, scaleZ = 1;

    public void scale(float x, float y, float z) { scaleX *= x; scaleY *= y; scaleZ *= z; }
}
